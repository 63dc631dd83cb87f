package belnolio.moka.com.belnolio.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.moka.morelos.R;

import java.util.ArrayList;

import belnolio.moka.com.belnolio.Adapters.HomeRVAdapter;
import belnolio.moka.com.belnolio.Data.Category;
import belnolio.moka.com.belnolio.Fragment.FragmentViewPager;

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {


    ArrayAdapter<CharSequence> adapter;
    Spinner spinner;
    /**
     * Set in init to the application context rather than the activity, so it can outlive this
     * screen.
     */
    public static Context mainContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        init();
    }

    /**
     * Fixed three-page adapter; every position, and any position outside 0 to 2 through default,
     * builds a FragmentViewPager from the same drawable.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        //Regresa el tamaño del contenedor
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {

            //Todos los casos usan la misma imagen
            switch (position) {
                case 0:
                    return FragmentViewPager.newInstance(R.drawable.lorena);
                case 1:
                    return FragmentViewPager.newInstance(R.drawable.lorena);
                case 2:
                    return FragmentViewPager.newInstance(R.drawable.lorena);
                default:
                    return FragmentViewPager.newInstance(R.drawable.lorena);
            }

        }
    }

    private void init(){
        mainContext = this.getApplicationContext();
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        // The adapter receives this list empty; no categories are added to it in this class.
        ArrayList<Category> categories = new ArrayList<>();

        rv.setAdapter(new HomeRVAdapter(categories, new HomeRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Category item)
            {
                // Logs the category value under the "Category" tag before navigating.
                Log.d("Category",item.getValue());
                // The search term reaches SearchableActivity only through this static field; the
                // intent carries no extras, so the assignment must come before startActivity.
                SearchableActivity.searchValue = item.getValue();
                Intent detail = new Intent(MainActivity.this, SearchableActivity.class);
                startActivity(detail);

            }

        }));

        Button btnSend = findViewById(R.id.search_button);
        //Adding listener to button
        btnSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent detail = new Intent(MainActivity.this, SearchActivity.class);
                startActivity(detail);
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Long toast built from the chosen item's text followed by "selected"; it fires only when
        // this activity is registered as a spinner's listener.
        Toast.makeText(getBaseContext(),adapterView.getItemAtPosition(i) + "selected",Toast.LENGTH_LONG).show();

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
