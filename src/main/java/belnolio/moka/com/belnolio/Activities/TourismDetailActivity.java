/*
 * Shows a tourism entry from the static selectedTienda: a paged photo gallery, name, category and
 * description, with buttons for a map and 360 photos. init binds the three text views and loadData
 * fills them, so init must come first. Compared with ProfileDetailActivity there are no contact
 * fields, rating or dot indicator, and the map intent also carries the category.
 */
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
 * Detail screen for tourism entries. It reads the static selectedTienda, set by SearchableActivity
 * before launch.
 */
public class TourismDetailActivity extends AppCompatActivity{
    public static Tiendas selectedTienda;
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
        // The list is the indexed gallery SearchableActivity builds, so its order follows the
        // photo keys.
        adapter.setData(selectedTienda.getPhoto());
        viewPager.setAdapter(adapter);

        ImageButton btnLocation = findViewById(R.id.btn_location);
        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same two latitude constants as the profile screen block the map; Turismo
                // coordinates come from the record, so they pass unless equal to either.
                if (selectedTienda.getLatitud() != 12.120322 && selectedTienda.getLatitud() != 12.119289) {
                    Intent intent = new Intent(TourismDetailActivity.this, MapsActivity.class);
                    intent.putExtra("latitud", selectedTienda.getLatitud());
                    intent.putExtra("longitud", selectedTienda.getLongitude());
                    intent.putExtra("mapName", selectedTienda.getMapName());
                    // Adds a "cat" extra that the profile screen's map intent does not send.
                    intent.putExtra("cat", selectedTienda.getCategory());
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
        resume = findViewById(R.id.tv_services2);
    }

    public void loadData() {
        name.setText(selectedTienda.getName());
        category.setText(selectedTienda.getCategory());
        resume.setText(selectedTienda.getResume());

    }

   public void openVR(View v){
        // An empty list shows a toast; otherwise vrPhotos must be set before startActivity, since
        // VRImagesActivity reads it when it builds its adapter.
        if (selectedTienda.getPhoto360().size() == 0) {
            Toast.makeText(this, "Este local no tiene fotos 360", Toast.LENGTH_LONG).show();
        } else {
            VRImagesActivity.vrPhotos = selectedTienda.getPhoto360();
            startActivity(new Intent(this, VRImagesActivity.class));
        }
    }
}
