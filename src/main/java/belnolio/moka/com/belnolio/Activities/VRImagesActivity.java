package belnolio.moka.com.belnolio.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.moka.morelos.R;

import java.util.ArrayList;
import java.util.List;

import belnolio.moka.com.belnolio.Adapters.vrAdapter;

/**
 * Lists 360 photos passed in through the static vrPhotos field, which the caller sets before
 * starting this activity.
 */
public class VRImagesActivity extends AppCompatActivity {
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

        List<String> fotos = new ArrayList<>();

        fotos.add("https://tmimages.tailbase.com/featlogo/26013.jpg");
        fotos.add("https://video.360cities.net/zitafilms/01550105_8K_aerial_drone_Zitafilms360_injected-1024x512.jpg");

        // The adapter is given vrPhotos. The local fotos list is not passed to it.
        adapter = new vrAdapter(vrPhotos, this);
        rv.setAdapter(adapter);
    }

    public void populateListView() {
        adapter.notifyDataSetChanged();
    }

}
