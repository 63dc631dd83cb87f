package belnolio.moka.com.belnolio.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.moka.morelos.R;

import java.util.ArrayList;
import java.util.Map;

import belnolio.moka.com.belnolio.Adapters.CustomAdapter;
import belnolio.moka.com.belnolio.Data.calificacion;

public class MenuLocationEspecialidades extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    public static calificacion selectedCalif;

    Spinner spinner;
    ArrayAdapter<CharSequence> adapter, adapter2;
    MediaPlayer mp;
    ViewPager viewPager, popUpPager;
    Button btnClose, btnCerrar, btnContar;
    Dialog myDialog;
    ImageButton face,whats;
    CustomAdapter photosAdapter, popUpAdapter;
    TextView text;
    ImageView photo;
    /**
     * Field initialisers run when the activity object is constructed, before onCreate, so these
     * references exist by the time the listeners are attached; pop1Ref and pop1FotoRef are child
     * paths under "Popup".
     */
    final FirebaseDatabase database =FirebaseDatabase.getInstance();
    final DatabaseReference photosRef = database.getReference("homephotos");
    final DatabaseReference popUpRef= database.getReference("Popup");
    final DatabaseReference pop1Ref = popUpRef.child("pop1");
    final DatabaseReference pop1FotoRef = pop1Ref.child("foto");
    /**
     * Holds the URLs from "homephotos"; it is cleared on each delivery, so after a change it holds
     * the new set alone.
     */
    ArrayList<String> homePhotos = new ArrayList<>();
    /**
     * Holds the URLs for the launch dialog's pager under the same rule.
     */
    ArrayList<String> _popUp = new ArrayList<>();
    ValueEventListener photosListener, popUpListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_cat);
        viewPager = findViewById(R.id.imageButton);
        photosAdapter = new CustomAdapter(this);

        // addValueEventListener delivers the current data once and again on every change for as
        // long as it stays attached; onDestroy removes it.
        photosListener = photosRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Expects the node to map keys to URL strings; the key names are dropped and only
                // the values are kept.
                Map<String, Object> value = (Map<String, Object>) dataSnapshot.getValue();
                homePhotos.clear();
                for (Object o : value.values()) {
                    // Each child value is cast to String, so a child holding any other type throws
                    // ClassCastException here.
                    homePhotos.add((String) o);

                }

                // The adapter and pager are set again on every update, so the pager rebuilds from
                // the current list.
                photosAdapter.setData(homePhotos);
                viewPager.setAdapter(photosAdapter);



            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        //Popup anuncio inicio

        final AlertDialog dialogBuilder = new AlertDialog.Builder(MenuLocationEspecialidades.this).create();
        LayoutInflater inf = this.getLayoutInflater();
        final View v = inf.inflate(R.layout.activity_inflater, null);
        popUpPager = v.findViewById(R.id.imageButton);
        popUpAdapter = new CustomAdapter(this);

        //Dibujar puntos decorativos
        TabLayout tabs = v.findViewById(R.id.tabDots);
        // Ties the dot indicator to popUpPager so it shows one dot per page; true makes it refresh
        // when the pager's adapter is replaced on each update.
        tabs.setupWithViewPager(popUpPager, true);

        popUpListener = popUpRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                //dataSnapshot contiene los datos de firebase
                Map<String, Object> value = (Map<String, Object>) dataSnapshot.getValue();
                _popUp.clear();
                for (Object o : value.values()) {
                    _popUp.add((String) o);
                }

                popUpAdapter.setData(_popUp);
                popUpPager.setAdapter(popUpAdapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        btnClose = v.findViewById(R.id.buttonCancel);
        text=v.findViewById(R.id.textImg);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only the launch dialog; the "Popup" listener stays attached until
                // onDestroy and keeps feeding popUpAdapter.
                dialogBuilder.dismiss();
            }
        });

        dialogBuilder.setView(v);
        dialogBuilder.show();

       //fin
        init();

    }




    /**
     * getTransitionName exists only from API 21, which is why the method carries this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void btn(View view) {
        if (view.getId() == R.id.btn_cat1) {
            Button buttonClicked = (Button) view;
            // SearchableActivity gets the term only through this static field, since the intent
            // carries no extras, so the assignment must come before startActivity.
            SearchableActivity.searchValue =  buttonClicked.getTransitionName();
            startActivity(new Intent(this, SearchableActivity.class));
        }
        if (view.getId() == R.id.btn_cat2) {
            Button buttonClicked = (Button) view;
            SearchableActivity.searchValue =  buttonClicked.getTransitionName();
            startActivity(new Intent(this, SearchableActivity.class));
        } else if (view.getId() == R.id.btn_cat4) {
            Button buttonClicked = (Button) view;
            SearchableActivity.searchValue =  buttonClicked.getTransitionName();
            startActivity(new Intent(this, SearchableActivity.class));
        } else if (view.getId() == R.id.btn_cat6) {
            Button buttonClicked = (Button) view;
            SearchableActivity.searchValue =  buttonClicked.getTransitionName();
            startActivity(new Intent(this, SearchableActivity.class));
        } else if (view.getId() == R.id.btn_cat7) {
            Button buttonClicked = (Button) view;
            SearchableActivity.searchValue =  buttonClicked.getTransitionName();
            startActivity(new Intent(this, SearchableActivity.class));
        } else if (view.getId() == R.id.btn_cat9) {
            Button buttonClicked = (Button) view;
            SearchableActivity.searchValue =  buttonClicked.getTransitionName();
            startActivity(new Intent(this, SearchableActivity.class));
        } else if (view.getId() == R.id.btn_cat10) {
            Button buttonClicked = (Button) view;
            SearchableActivity.searchValue =  buttonClicked.getTransitionName();
            startActivity(new Intent(this, SearchableActivity.class));
        }else if (view.getId() == R.id.btn_cat11) {
            Button buttonClicked = (Button) view;
            startActivity(new Intent(this, TownHallActivity.class));
        }
    }




    public void init() {

    }

    //MENU

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.options_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as handled; any other id falls through to the superclass.
        switch (item.getItemId()) {
            case R.id.menuOpcion2:
                startActivity(new Intent(this, regFormPacienteActivity.class));
                return true;
            case R.id.menuOpcion3:{
                // A new contact dialog is inflated each time this item is chosen; its close button
                // dismisses only that instance.
                final android.app.AlertDialog dialogBuilder = new android.app.AlertDialog.Builder(MenuLocationEspecialidades.this).create();
                LayoutInflater inf = this.getLayoutInflater();
                final View v = inf.inflate(R.layout.activity_contact, null);

                btnCerrar = v.findViewById(R.id.btnCerrar);
                btnCerrar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                });

                face = v.findViewById(R.id.btnFace);
                face.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_VIEW on a web address lets the system pick an app, such as a
                        // browser, to open the page.
                        Intent facebook = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example-page/"));
                        startActivity(facebook);
                    }
                });

                whats = v.findViewById(R.id.btnWhats);
                whats.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same ACTION_VIEW pattern, here for a messaging link.
                        Intent whatsapp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/+5215550000000"));
                        startActivity(whatsapp);
                    }
                });



                dialogBuilder.setView(v);
                dialogBuilder.show();

                return true;
            }


            default:
                return super.onOptionsItemSelected(item);
        }
    }
    //FIN MENU




    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Short toast with the chosen item's text; it runs only when this activity is set as a
        // spinner's listener.
        Toast.makeText(this, adapterView.getItemAtPosition(i).toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        //Call the super class onResume
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        photosRef.removeEventListener(photosListener);
        popUpRef.removeEventListener(popUpListener);
        //Call the super class onDestroy
    }

    @Override
    public void onBackPressed() {
        // Finishes this activity directly without calling the superclass handler.
        finish();
    }
}
