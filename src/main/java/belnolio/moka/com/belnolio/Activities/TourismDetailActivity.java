package belnolio.moka.com.belnolio.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.moka.morelos.R;

import belnolio.moka.com.belnolio.Adapters.CustomAdapter;
import belnolio.moka.com.belnolio.Data.Tiendas;

/**
 * Detail screen for tourism entries. It reads the static selectedDoctor, set by SearchableActivity
 * before launch.
 */
public class TourismDetailActivity extends AppCompatActivity{
    public static Tiendas selectedDoctor;
    TextView name, category, web, phone, address, email, horario, resume, key, longitude, latitud;
    ViewPager viewPager;
    CustomAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourism_detail);

        // ViewPager
        viewPager = findViewById(R.id.iv_photo);
        adapter = new CustomAdapter(this);
        adapter.setData(selectedDoctor.getPhoto());
        viewPager.setAdapter(adapter);

        ImageButton tvLocation = findViewById(R.id.btn_location);
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These are the same two map-disabled latitudes as the profile screen. The
                // category is passed on to MapsActivity as well.
                if (selectedDoctor.getLatitud() != 12.120322 && selectedDoctor.getLatitud() != 12.119289) {
                    Intent intent = new Intent(TourismDetailActivity.this, MapsActivity.class);
                    intent.putExtra("latitud", selectedDoctor.getLatitud());
                    intent.putExtra("longitud", selectedDoctor.getLongitude());
                    intent.putExtra("mapName", selectedDoctor.getMapName());
                    intent.putExtra("cat", selectedDoctor.getCategory());
                    startActivity(intent);
                } else {
                    Toast.makeText(TourismDetailActivity.this, "El mapa no se encuentra disponible", Toast.LENGTH_SHORT).show();
                }
            }
        });

        init();

        loadData();
    }

    public void init() {
        name = findViewById(R.id.tv_name2);
        category = findViewById(R.id.tv_speciality2);
        address = findViewById(R.id.tv_services2);
    }

    public void loadData() {
        name.setText(selectedDoctor.getName());
        category.setText(selectedDoctor.getCategory());
        // The services field shows the description, because tourism entries have no address.
        address.setText(selectedDoctor.getResume());

    }

   /**
    * A list of size 0 gives a toast instead of opening an empty 360 viewer.
    */
   public void openVR(View v){
        if (selectedDoctor.getPhoto360().size() == 0) {
            Toast.makeText(this, "Este local no tiene fotos 360", Toast.LENGTH_LONG).show();
        } else {
            VRImagesActivity.vrPhotos = selectedDoctor.getPhoto360();
            startActivity(new Intent(this, VRImagesActivity.class));
        }
    }
}
