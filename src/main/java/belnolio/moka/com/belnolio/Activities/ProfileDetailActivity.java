/*
 * Shows one store's details from the static selectedTienda: a paged photo gallery with dot
 * indicators, name, category, schedule, web, email, address and a stored rating, plus buttons that
 * open a map, the dialer, a mail app, a browser or 360 photos. onCreate wires the button
 * listeners, then init binds the text views and loadData fills them, so init must run before
 * loadData. A rating dialog collects a name, a comment and a star value into fields that
 * writeCalific then pushes as a new record under the "Calificaciones" node, linked to the store by
 * its key.
 */
package belnolio.moka.com.belnolio.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.moka.morelos.R;

import belnolio.moka.com.belnolio.Adapters.CustomAdapter;
import belnolio.moka.com.belnolio.Data.Tiendas;
import belnolio.moka.com.belnolio.Data.requestCalific;

/**
 * Detail screen for one non-event, non-tourism store. It reads the static selectedTienda, so that
 * field must be set before this activity starts, as SearchableActivity.onClick does.
 */
public class ProfileDetailActivity extends AppCompatActivity {

  /**
   * Read by onCreate, loadData and every click handler; nothing in this class assigns it.
   */
  public static Tiendas selectedTienda;
  public static requestCalific selectedCalif;

  TextView name, category, web, phone, address, email, keyCl, longitude, latitud, horario, resume, key;
  /**
   * calificacion, emailCalific and nameCalific carry the dialog's values to writeCalific, which
   * takes no arguments, so they must be set just before it is called.
   */
  float calificacion;
  ViewPager viewPager;
  CustomAdapter adapter;


  RatingBar rbDefault;
  String emailCalific;
  String nameCalific;


  /**
   * Points at the "Calificaciones" node from onCreate on; writeCalific creates each rating as a
   * new child of it.
   */
  private DatabaseReference ref;
  RatingBar rbCustom; // iniciamos RatingBar
  private TextView txtRatingValue;
  Button save;  // Agregamos un boton
  RatingBar rbDefaultRatingIndicator;  // Agregamos un RatingBar
  RatingBar rbCustomRatingIndicator;  // Agregamos un RatingBar
  Button openWebsite;
  private boolean existAdress;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile_detail);

    // ViewPager
    viewPager = findViewById(R.id.iv_photo);
    adapter = new CustomAdapter(this);
    // Assumes the photo list is already fully populated; a null selectedTienda here throws before
    // any view is bound.
    adapter.setData(selectedTienda.getPhoto());
    viewPager.setAdapter(adapter);

    TabLayout tabLayout = findViewById(R.id.tabDots);
    tabLayout.setupWithViewPager(viewPager, true);

    ImageButton btnLocation = findViewById(R.id.btn_location);
    btnLocation.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A latitude exactly equal to either constant shows a toast instead of opening
        // MapsActivity; any other value passes its coordinates and map name on as extras.
        if (selectedTienda.getLatitud() != 12.120322 && selectedTienda.getLatitud() != 12.119289) {
          Intent intent = new Intent(ProfileDetailActivity.this, MapsActivity.class);
          intent.putExtra("latitud", selectedTienda.getLatitud());
          intent.putExtra("longitud", selectedTienda.getLongitude());
          intent.putExtra("mapName", selectedTienda.getMapName());
          startActivity(intent);
        } else {
          Toast.makeText(ProfileDetailActivity.this, "El mapa no se encuentra disponible", Toast.LENGTH_SHORT).show();
        }
      }
    });


    ref = FirebaseDatabase.getInstance().getReference("Calificaciones");
    ImageButton opinion = findViewById(R.id.btn_calific);
    opinion.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A fresh dialog is built on each tap, so its inputs start empty; since no builder buttons
        // are set, the layout's own submit and cancel buttons must dismiss it.
        final AlertDialog dialogBuilder = new AlertDialog.Builder(ProfileDetailActivity.this).create();
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_dialog, null);

        final TextView nameInput = dialogView.findViewById(R.id.edt_name);
        final TextView commentInput = dialogView.findViewById(R.id.edt_comment);
        final RatingBar ratingBar = dialogView.findViewById(R.id.ratingBrID);
        final Button buttonSubmit = dialogView.findViewById(R.id.buttonSubmit);
        final Button buttonCancel = dialogView.findViewById(R.id.buttonCancel);

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            nameCalific = nameInput.getText().toString();
            // The comment field's text is stored as emailCalific, and writeCalific checks only this
            // value for emptiness.
            emailCalific = commentInput.getText().toString();
            // The star value is read as a float and stored unrounded in the record.
            calificacion = ratingBar.getRating();

            // Dismissed before writeCalific runs, so the dialog closes even when the empty-comment
            // toast is shown.
            dialogBuilder.dismiss();
            writeCalific();
          }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            dialogBuilder.dismiss();
          }
        });
        dialogBuilder.setView(dialogView);
        dialogBuilder.show();
      }
    });

    // initializing
    init();

    // loadData dereferences the views bound by init, so this order must stay.
    loadData();
  }

  public void init() {
    name = findViewById(R.id.tv_name);
    category = findViewById(R.id.tv_speciality);
    horario = findViewById(R.id.tv_schedule);
    web = findViewById(R.id.tv_web);
    email = findViewById(R.id.tv_email);
    address = findViewById(R.id.tv_services);
    rbDefaultRatingIndicator = findViewById(R.id.rtngBrDtasIndicat);
    // Reset here so loadData decides it from the current store's latitude.
    existAdress = false;
  }

  public void loadData() {
    name.setText(selectedTienda.getName());
    category.setText(selectedTienda.getCategory());
    horario.setText(selectedTienda.getHorario());
    web.setText(selectedTienda.getWeb());
    email.setText(selectedTienda.getEmail());
    address.setText(selectedTienda.getAddress());
    // Shows the store's own stored score; a rating sent from this screen does not change this
    // indicator.
    rbDefaultRatingIndicator.setRating(selectedTienda.getCalificTnd());

    // Unlike the location button, only the second constant is tested, so a latitude of 12.120322
    // still sets existAdress to true.
    if (selectedTienda.getLatitud() != 12.119289) {
      existAdress = true;
    }


  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Returns true without inflating anything, so no menu items are added.
    return true;
  }

  private void writeCalific() {

    //getting the values to save
    String key = selectedTienda.getKey().toString();   //key de la tienda elegida
    if (!TextUtils.isEmpty(emailCalific)) {

      //creating the rating with the given values
      String id = ref.push().getKey();   //key del registro calific
      requestCalific calif = new requestCalific(nameCalific, emailCalific, calificacion, key, id);

      //saving the rating
      ref.child(id).setValue(calif);

      //displaying a success toast
      Toast.makeText(this, "Calificación enviada", Toast.LENGTH_LONG).show();
    } else {
      //if the value is not given displaying a toast
      Toast.makeText(this, "Ingresa tu email", Toast.LENGTH_LONG).show();
    }

  }

  public void makeCall(View v) {
    // The phone string is appended as-is to "tel:"; ACTION_DIAL opens the dialer with the number
    // filled in but does not place the call.
    String uri = "tel:" + selectedTienda.getPhone();
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
    startActivity(intent);
  }

  public void openWebsite(View v) {
    // An empty value or the placeholder "N/A" is skipped with no feedback; any other text goes to
    // openLink, and a null value throws here.
    if (!selectedTienda.getWeb().isEmpty() && !selectedTienda.getWeb().equals("N/A")) {

      openLink(selectedTienda.getWeb());
    }
  }

  public void sendEmail(View v) {
    // Same empty and "N/A" checks as openWebsite; the subject and an empty body are prefilled and
    // the chooser lets the user pick the mail app.
    if (!selectedTienda.getEmail().isEmpty() && !selectedTienda.getEmail().equals("N/A")) {
      Intent email = new Intent(Intent.ACTION_SEND);
      email.setType("plain/text");
      email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{selectedTienda.getEmail()});
      email.putExtra(android.content.Intent.EXTRA_SUBJECT, "Consulta a travéz de belnolio");
      email.putExtra(android.content.Intent.EXTRA_TEXT, "");

      startActivity(Intent.createChooser(email, "Enviar Correo..."));
    }
  }

  public void openLink(String url) {
    // ACTION_VIEW hands the parsed URL to whichever installed app handles it.
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    startActivity(browserIntent);
  }

  public void openVR(View v){
    // An empty 360 list shows a toast; otherwise the list is handed over through the static
    // vrPhotos, which VRImagesActivity reads in onCreate, so it must be set before startActivity.
    if (selectedTienda.getPhoto360().size() == 0) {
      Toast.makeText(this, "Este local no tiene fotos 360", Toast.LENGTH_LONG).show();
    } else {
      VRImagesActivity.vrPhotos = selectedTienda.getPhoto360();
      startActivity(new Intent(this, VRImagesActivity.class));
    }
  }

}
