/*
 * Collects a business registration typed by the user, stores it under a new key in the Firebase
 * "Registros" node, and then opens the MenuLocationEspecialidades screen. onCreate fills the
 * category spinner from the arCategory array, binds the save button and the database reference,
 * and calls init to bind the remaining fields. The click handler relies on all of these being
 * bound first. writeExam reads every field at click time, so the record reflects what is on screen
 * at that moment.
 */
package belnolio.moka.com.belnolio.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.moka.morelos.R;

import belnolio.moka.com.belnolio.Data.requestExam;

public class regFormPacienteActivity extends AppCompatActivity{
    Spinner spinner,categorySpinner;
    EditText email,address, hours, web, name, phone;
    ArrayAdapter<CharSequence> adapter,categoryAdapter;
    Button save;
    private DatabaseReference ref;
    public static requestExam selectedExam;
    /**
     * Bound in init to the same spinnerLaboratorio view as categorySpinner, so the category read
     * in writeExam comes from the adapter set up in onCreate.
     */
    Spinner category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_register);

        categorySpinner = findViewById(R.id.spinnerLaboratorio);
        categoryAdapter = ArrayAdapter.createFromResource(this, R.array.arCategory, android.R.layout.simple_spinner_item);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);
        save = findViewById(R.id.btnFormSend);
        ref = FirebaseDatabase.getInstance().getReference("Registros");
        init();
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next screen opens only when writeExam reports a write; an empty email leaves
                // the user on the form with the typed fields intact.
                if (writeExam()) {
                    Intent intent = new Intent(regFormPacienteActivity.this, MenuLocationEspecialidades.class);
                    startActivity(intent);
                }
            }
        });



    }


    @Override
    public void onBackPressed(){
        finish();
    }


    public void init(){
        email = findViewById(R.id.edtxtFormCorreo);
        address = findViewById(R.id.edtxtFormDireccion);
        hours = findViewById(R.id.edtxtFormHorario);
        web = findViewById(R.id.edtxtFormWeb);
        category = findViewById(R.id.spinnerLaboratorio);
        name = findViewById(R.id.edtxtFormNombre);
        phone = findViewById(R.id.edtxtFormTelefono);
    }

    /**
     * Writes only when the email is non-empty, and says whether it wrote. Other fields may be empty
     * and are stored as typed.
     */
    private boolean writeExam() {
        String em = email.getText().toString();
        String ad = address.getText().toString();
        String hor = hours.getText().toString();
        String cat = category.getSelectedItem().toString();
        String nam = name.getText().toString();
        String phon = phone.getText().toString();
        String  wb = web.getText().toString();

        if (!TextUtils.isEmpty(em)){
            // push() generates a new unique key locally, so each accepted submission becomes a
            // separate child instead of overwriting an earlier one; the same key is also stored
            // inside the record itself.
            String id = ref.push().getKey();
            requestExam exm = new requestExam(em, ad, hor, cat, nam, phon,wb,id);
            ref.child(id).setValue(exm);
                Toast.makeText(this, "Negocio enviado, pronto nos comunicaremos con usted.", Toast.LENGTH_LONG).show();
                return true;
        }
        else{
            Toast.makeText(this,"Ingrese el correo", Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
