/*
 * Shows a fixed layout when started; it reads no intent extras and sets up no views or listeners.
 */
package belnolio.moka.com.belnolio.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.moka.morelos.R;

public class DetalleMunicipio extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pruebacat);
    }
}
