package belnolio.moka.com.belnolio.Activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.moka.morelos.R;

import belnolio.moka.com.belnolio.Adapters.CustomAdapter;
import belnolio.moka.com.belnolio.Data.Tiendas;

public class EventDetailActivity extends AppCompatActivity {

    /**
     * Static and read only in onCreate, so it must be non-null when the activity starts; it keeps
     * its value after this activity closes.
     */
    public static Tiendas selectedTienda;
    ViewPager viewPager;


    TextView name,address,email,latitud,longitude,key,phone,web,resume,category;
    TextView horario;
    CustomAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);

        viewPager=findViewById(R.id.iv_photo);
        adapter=new CustomAdapter(this);
        adapter.setData(selectedTienda.getPhoto());
        viewPager.setAdapter(adapter);


        // init must run before loadData, because loadData writes into the TextViews that init
        // looks up; the other declared TextViews are never looked up.
        init();
        loadData();

    }

    public void init(){
        name = findViewById(R.id.tv_name);
        category = findViewById(R.id.tv_speciality);
        horario = findViewById(R.id.tv_schedule);
        resume = findViewById(R.id.tv_services);


    }

    public void loadData(){


        name.setText(selectedTienda.getName());
        category.setText(selectedTienda.getCategory());
        horario.setText(selectedTienda.getHorario());
        resume.setText(selectedTienda.getResume());

    }
}
