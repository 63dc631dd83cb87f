/*
 * Launches the splash activity under Robolectric and advances the main looper three seconds so
 * that its timed work runs. It then takes the activity that next(splash) yields and prints that
 * activity's title, the photo URLs in its pager, the labels of eight category buttons, and the
 * latest alert dialog's state, caption and pager URLs.
 */
package belnolio.moka.com.belnolio;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import com.moka.morelos.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import belnolio.moka.com.belnolio.Activities.SplashScreen;

/**
 * The start (README): starts the launcher as a user does, lets its 3 s pass and prints what the
 * screen that opens shows. Robolectric is the host.
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Runs every main-looper task due within three seconds, delayed posts included; without
        // this, no delayed handover from the splash would happen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity home = next(splash);
        System.out.println("== " + home.getClass().getSimpleName() + " (" + home.getTitle() + ")");
        System.out.println("Photos: " + pages(home.findViewById(R.id.imageButton)));
        for (int id : new int[]{R.id.btn_cat1, R.id.btn_cat2, R.id.btn_cat4, R.id.btn_cat6, R.id.btn_cat7,
                R.id.btn_cat9, R.id.btn_cat10, R.id.btn_cat11}) {
            Button button = home.findViewById(id);
            System.out.println("Button: " + button.getText());
        }
        // ShadowAlertDialog yields null if no AlertDialog was shown, and the next line would then
        // throw.
        AlertDialog popup = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("== Popup, showing: " + popup.isShowing());
        System.out.println(((TextView) popup.findViewById(R.id.textImg)).getText() + ": "
                + pages(popup.findViewById(R.id.imageButton)));
    }

    /** The URLs that a pager's CustomAdapter shows. */
    static Object pages(ViewPager pager) {
        // Reads the adapter's field "photos" by reflection, so renaming that field breaks this at
        // run time.
        return ReflectionHelpers.getField(pager.getAdapter(), "photos");
    }
}
