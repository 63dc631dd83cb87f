/*
 * Runs a prefix search over the "Tiendas" node and lists matches in a RecyclerView. The query text
 * comes from a search intent, a suggestion id or the toolbar SearchView and lands in the static
 * searchValue that search() reads. search() matches on category first and, only when that finds
 * nothing, adds a second query on name; each result flows into getTiendasData, which rebuilds
 * Tiendas objects from the raw maps and installs a new adapter. Tapping an item stores it in the
 * matching detail activity's static field before starting that activity.
 */
package belnolio.moka.com.belnolio.Activities;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.moka.morelos.R;

import java.util.ArrayList;
import java.util.HashMap;

import belnolio.moka.com.belnolio.Adapters.DoctorRVAdapter;
import belnolio.moka.com.belnolio.Data.Tiendas;
import belnolio.moka.com.belnolio.Provider.SuggestionProvider;

public class SearchableActivity extends AppCompatActivity implements DoctorRVAdapter.OnItemClickListener, SearchView.OnQueryTextListener {

    /**
     * Holds the application context rather than the activity, so it does not keep this screen
     * alive after it closes.
     */
    public static Context context;
    RecyclerView rv;
    /**
     * Static, so it keeps its last value while the process lives; an intent with neither action
     * reuses the previous search.
     */
    public static String searchValue;
    DoctorRVAdapter adapter;
    /**
     * foundTiendas collects one result pass and tiendas is the list the adapter shows; both are
     * cleared at the start of every non-null result.
     */
    ArrayList<Tiendas> foundTiendas = new ArrayList<>();
    ArrayList<Tiendas> tiendas = new ArrayList<>();
    ArrayList<String> meds = new ArrayList<>();
    private DatabaseReference mDatabase;
    ProgressDialog progress;
    TextView tv_no_found;
    /** The current search's queries and listeners; a new search and onDestroy remove them. */
    Query categoryQuery, nameQuery;
    ValueEventListener categoryListener, nameListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchable);

        Intent intent = getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            searchValue = intent.getStringExtra(SearchManager.QUERY);
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // The suggestion URI's last segment is used as an index into
            // SuggestionProvider.cities; a non-numeric segment makes Integer.valueOf throw.
            String id = intent.getData().getLastPathSegment();
            searchValue = SuggestionProvider.cities.get(Integer.valueOf(id));

        }

        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setOnQueryTextListener(this);
        // Keeps the search field expanded rather than collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        return true;
    }

    private void goSearch() {
        Intent gotoSearch = new Intent(this, SearchActivity.class);
        startActivity(gotoSearch);
    }

    public void init() {
        context = getApplicationContext();
        rv = findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        rv.setLayoutManager(llm);
        tv_no_found = findViewById(R.id.tv_no_result);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // keepSynced on the root keeps every location under it synced and cached on the device.
        mDatabase.keepSynced(true);
        // Shown before search() so the spinner covers the first query; result and error callbacks
        // dismiss it.
        progress = ProgressDialog.show(SearchableActivity.this, "Cargando",
                "Cargando datos", true);
        // Query the stores matching the current search value
        search();
    }

    public void search() {

        // Detaching the previous listeners first means only the newest search can update the list;
        // on the first call both are null and nothing is removed.
        if (categoryListener != null) categoryQuery.removeEventListener(categoryListener);
        if (nameListener != null) nameQuery.removeEventListener(nameListener);
        final DatabaseReference tiendasRef = FirebaseDatabase.getInstance().getReference("Tiendas");

        categoryQuery = tiendasRef.orderByChild("Categoria").startAt(searchValue).endAt(searchValue + "\uf8ff");
        categoryListener = categoryQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                HashMap<String, Object> result = (HashMap<String, Object>) dataSnapshot.getValue();
                // The name query of an earlier delivery stops, so it neither piles up nor
                // overwrites this one's list.
                if (nameListener != null) nameQuery.removeEventListener(nameListener);

                // A null value means no category matched; the name query then reports through
                // getTiendasData with fromName true, the only path that shows the no-results
                // label.
                if (result == null) {

                    nameQuery = tiendasRef.orderByChild("Nombre").startAt(searchValue).endAt(searchValue + "\uf8ff");
                    nameListener = nameQuery.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            HashMap<String, Object> map = (HashMap<String, Object>) dataSnapshot.getValue();
                            getTiendasData(map, true);

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            progress.dismiss();
                            Toast.makeText(SearchableActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }

                // Runs even when result is null, so the progress dialog closes at once while the
                // name query is still pending.
                getTiendasData(result, false);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progress.dismiss();
                Toast.makeText(SearchableActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void getTiendasData(HashMap<String, Object> result, boolean fromName) {

        // On null the current list and adapter are left as they were; only the dialog is dismissed
        // and, for the name pass, the label shown.
        if (result == null) {
            progress.dismiss();
            if (fromName){
                tv_no_found.setVisibility(View.VISIBLE);
            }
            return;
        }

        progress.dismiss();


        String nombre, categoria, descripcion, horario, web, telefono, correo, direccion, key, calif;
        double longitud, latitud;

        tiendas.clear();
        foundTiendas.clear();

        // Each child of the snapshot is one store; remove() both reads a field and drops it from
        // that store's map.
        for (HashMap.Entry<String, Object> entry : result.entrySet()) {
            HashMap<String, Object> singleTienda = (HashMap<String, Object>) entry.getValue();

            key = (String) singleTienda.remove("key");
            nombre = (String) singleTienda.remove("Nombre");
            categoria = (String) singleTienda.remove("Categoria");
            descripcion = (String) singleTienda.remove("Descripcion");
            horario = (String) singleTienda.remove("Horario");
            HashMap<String, String> resultFotos = (HashMap<String, String>) singleTienda.remove("fotos");
            // Default score for categories whose record is not read for a rating; Eventos keeps
            // it, Turismo overwrites it below.
            calif = "1";
            HashMap<String, String> resultFotos360 = new HashMap<>();

            if (singleTienda.containsKey("360")) {
                resultFotos360 = (HashMap<String, String>) singleTienda.remove("360");
            }

            // Eventos and Turismo get empty contact fields and 0.0 coordinates; other categories
            // need Latitud and Longitud stored as fractional numbers, since casting a null, or the
            // Long the database returns for a whole number, to double throws.
            if ((categoria.equals("Eventos")) || (categoria.equals("Turismo"))) {
                web = "";
                telefono = "";
                correo = "";
                direccion = "";
                latitud = 0.0;
                longitud = 0.0;

            } else {
                calif = (String) singleTienda.remove("calificacion");
                latitud = (double) singleTienda.remove("Latitud");
                longitud = (double) singleTienda.remove("Longitud");
                web = (String) singleTienda.remove("Web");
                telefono = (String) singleTienda.remove("Telefono");
                correo = (String) singleTienda.remove("Correo");
                direccion = (String) singleTienda.remove("Direccion");
            }

            // Turismo keeps the empty contact fields set above but reads its own coordinates and
            // rating, replacing the 0.0 defaults and "1".
            if (categoria.equals("Turismo")) {
                latitud = (double) singleTienda.remove("Latitud");
                longitud = (double) singleTienda.remove("Longitud");
                calif = (String) singleTienda.remove("calificacion");
            }

            String mapName = "";

            if (singleTienda.containsKey("mapName")) {
                mapName = (String) singleTienda.remove("mapName");

            }


            Tiendas tienda = new Tiendas();
            tienda.setCategory(categoria);
            tienda.setName(nombre);
            tienda.setResume(descripcion);
            tienda.setHorario(horario);
            tienda.setWeb(web);
            tienda.setPhone(telefono);
            tienda.setEmail(correo);
            tienda.setResume(descripcion);
            ArrayList<String> photos = new ArrayList<String>();
            // This first loop only sizes the list to the photo count; the second places each URL
            // by its index, so keys must number 1 to n without gaps or set() throws. A key such as
            // "img_3" gives i = 3 and writes slot 2. A missing "fotos" map throws here.
            for (String s : resultFotos.values()) {
                photos.add(s);
            }

            // photo keys carry a 1-based index after a 4-character prefix
            for (String s : resultFotos.keySet()) {

                int i = Integer.parseInt(s.substring(4));
                photos.set(i - 1, resultFotos.get(s));
            }
            tienda.setPhoto(photos);
            // calif is text; parseFloat turns "4.5" into 4.5f and throws on null or non-numeric
            // text.
            tienda.setCalificTnd(Float.parseFloat(String.valueOf(calif)));

            tienda.setAddress(direccion);
            tienda.setLongitude(longitud);
            tienda.setLatitud(latitud);
            tienda.setKey(key);
            tienda.setMapName(mapName);

            ArrayList<String> photos360 = new ArrayList<String>();
            // 360 photos follow the map's iteration order, which HashMap does not define, unlike
            // the indexed gallery photos.
            for (String s : resultFotos360.values()) {
                photos360.add(s);
            }

            tienda.setPhoto360(photos360);

            foundTiendas.add(tienda);
        }

        tiendas.addAll(foundTiendas);

        // A new adapter is built on each result with this activity as its click listener, so taps
        // arrive in onClick below.
        adapter = new DoctorRVAdapter(tiendas, this);
        rv.setAdapter(adapter);
        populateListView();
        // Hides any label left visible by an earlier empty search.
        tv_no_found.setVisibility(View.INVISIBLE);

    }

    public void populateListView() {
        adapter.notifyDataSetChanged();
    }

    // opens the detail screen matching the selected item's category
    @Override
    public void onClick(RecyclerView.ViewHolder viewHolder, Tiendas tienda) {

        Log.d("Selecionado: ", tienda.getCategory());

        // Eventos and Turismo open their own screens and any other category falls through to
        // ProfileDetailActivity; each screen reads the store from its static field, so it is set
        // before startActivity.
        if (tienda.getCategory().equals("Eventos")) {

            Log.d("Selecionado: ", tienda.getCategory());
            EventDetailActivity.selectedTienda = tienda;
            startActivity(new Intent(this, EventDetailActivity.class));
        } else if (tienda.getCategory().equals("Turismo")) {

            Log.d("Selecionado: ", tienda.getCategory());
            TourismDetailActivity.selectedTienda = tienda;
            startActivity(new Intent(this, TourismDetailActivity.class));
        } else {

            ProfileDetailActivity.selectedTienda = tienda;
            startActivity(new Intent(this, ProfileDetailActivity.class));


        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.d("Query", query);
        // search() replaces the listeners of the earlier search.
        searchValue = query;
        search();

        // Returning false lets the SearchView also carry out its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        Log.d("MSJ", "texto cambio");

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // categoryListener is always set by search() during onCreate, unlike nameListener, which
        // exists only after an empty category result.
        categoryQuery.removeEventListener(categoryListener);
        if (nameListener != null) nameQuery.removeEventListener(nameListener);
    }

    @Override
    public void onBackPressed() {

        finish();
    }
}
