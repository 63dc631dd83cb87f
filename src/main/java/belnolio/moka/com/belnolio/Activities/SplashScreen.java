/*
 * Shows the splash layout for SPLASH_TIME_OUT milliseconds, then opens MenuLocationEspecialidades
 * and finishes itself so Back does not return here.
 */
package belnolio.moka.com.belnolio.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;
import com.moka.morelos.R;

public class SplashScreen extends AppCompatActivity {
    private static String TAG = "BaseActivity";


    /**
     * Delay in milliseconds: 3000 is three seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;
    static boolean isInitialized;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);


        if (FirebaseDatabase.getInstance()==null){
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        }



        /**** Introducimos un handler de postDelayed para abrir una actividad (Intent) despues de cierto tiempo (SPLASH_TIME_OUT) ****/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent i = new Intent(SplashScreen.this, MenuLocationEspecialidades.class);
                startActivity(i);
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
