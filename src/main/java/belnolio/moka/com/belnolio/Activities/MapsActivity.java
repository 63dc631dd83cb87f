package belnolio.moka.com.belnolio.Activities;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.moka.morelos.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {



    private GoogleMap mapa;
    private double longitud, latitud;
    private String mapName, cat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        Intent intent = getIntent();
        // A missing extra gives 0, so with no extras and no geocoder match the marker lands at
        // latitude 0, longitude 0.
        longitud = intent.getDoubleExtra("longitud", 0);
        latitud = intent.getDoubleExtra("latitud", 0);

        mapName = intent.getStringExtra("mapName");
        cat = intent.getStringExtra("cat");

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
            List<Address> addresses = null;


            if (!mapName.isEmpty()){
                Geocoder geo = new Geocoder(MapsActivity.this, Locale.getDefault());
                try {

                    // Asks for up to 5 matches but only the first is used; the geocoder lookup is
                    // synchronous, so the map callback waits for it.
                    addresses = geo.getFromLocationName(mapName,5);


                } catch (IOException e) {
                    // On an IO failure addresses stays null, so the coordinates from the intent are
                    // kept.
                    e.printStackTrace();
                }
                // Sin resultados se conservan las coordenadas recibidas
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    latitud = address.getLatitude();
                    longitud = address.getLongitude();
                }
            }

        this.mapa = googleMap;


        // Built after the optional geocoder step, so it uses either the matched or the received
        // coordinates.
        LatLng ubicacion = new LatLng(latitud, longitud);

        // Only TourismDetailActivity passes "cat"; a store profile passes none.
        mapa.addMarker(new MarkerOptions().position(ubicacion).title(("Turismo".equals(cat) ? TourismDetailActivity.selectedTienda : ProfileDetailActivity.selectedTienda).getName()));

        mapa.moveCamera(CameraUpdateFactory.newLatLng(ubicacion));

        // After centering, zooms to level 15 with a 2000 ms animation; null means no completion
        // callback.
        mapa.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);

    }
}
