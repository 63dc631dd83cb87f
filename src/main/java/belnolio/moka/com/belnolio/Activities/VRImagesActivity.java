/*
 * Lists the 360 photo URLs from the static vrPhotos in a vertical RecyclerView through vrAdapter;
 * callers set vrPhotos before starting this activity, and init reads it once in onCreate.
 */
package belnolio.moka.com.belnolio.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.moka.morelos.R;

import java.util.ArrayList;

import belnolio.moka.com.belnolio.Adapters.vrAdapter;

public class VRImagesActivity extends AppCompatActivity {
    /**
     * Set by ProfileDetailActivity and TourismDetailActivity just before startActivity and read
     * when init builds the adapter.
     */
    public static ArrayList<String> vrPhotos;
    RecyclerView rv;
    vrAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vrimages);

        init();
    }

    private void init() {
        rv = findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        rv.setLayoutManager(llm);

        adapter = new vrAdapter(vrPhotos, this);
        rv.setAdapter(adapter);
    }

    public void populateListView() {
        adapter.notifyDataSetChanged();
    }

}
