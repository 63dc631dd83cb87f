/*
 * Robolectric tests for the entry flow. home builds SplashScreen, lets 3 s pass on the main looper
 * so its delayed start fires, and starts the home it asked for. The tests then rewrite
 * "homephotos" and watch the home pager, read the popup dialog shown on start, click category
 * buttons and menu items and check the intents they start, and submit the register form and read
 * "Registros" back.
 */
package belnolio.moka.com.belnolio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.firebase.database.FirebaseDatabase;
import com.moka.morelos.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belnolio.moka.com.belnolio.Activities.MenuLocationEspecialidades;
import belnolio.moka.com.belnolio.Activities.SearchableActivity;
import belnolio.moka.com.belnolio.Activities.SplashScreen;
import belnolio.moka.com.belnolio.Activities.TownHallActivity;
import belnolio.moka.com.belnolio.Activities.regFormPacienteActivity;

/** The start, the home, its popup, buttons and menu, the town hall and the form. */
public class HomeTest extends AppTest {

    private MenuLocationEspecialidades home() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Three seconds of looper time, the splash delay that the next test pins down.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(splash);
    }

    @Test
    public void splashOpensTheHomeAfterThreeSeconds() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 2900 ms and then 100 ms more bracket the delay: nothing may start before 3 s, and the
        // home must start at 3 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        // peek leaves the intent queued; get would take it.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MenuLocationEspecialidades.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homePagerShowsEachPhotoOnceAfterAChange() throws Exception {
        String url = IMAGE_URL;
        Map<String, Object> photos = new HashMap<>();
        photos.put("foto1", url);
        // Written before home() so the pager's first load already holds this one photo.
        FirebaseDatabase.getInstance().getReference("homephotos").setValue(photos);
        ViewPager pager = home().findViewById(R.id.imageButton);
        assertEquals(Collections.singletonList(url), Start.pages(pager));
        ImageView page = (ImageView) pager.getChildAt(0);
        // Picasso loads off the main thread, so this polls up to 50 × 20 ms = 1 s, idling the
        // looper each time so the result can be delivered.
        for (int i = 0; i < 50 && page.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull("Picasso shows the photo", page.getDrawable());

        photos.put("foto2", "file:///second.png");
        FirebaseDatabase.getInstance().getReference("homephotos").setValue(photos);
        idle();
        // Adding foto2 to a pager that holds foto1 must give two pages, not three, so the pages
        // are rebuilt from the new value instead of added to the old ones.
        assertEquals(2, pager.getAdapter().getCount());
        // Map values have no fixed order, so containment is checked rather than order.
        assertTrue(Start.pages(pager).toString(), ((List<?>) Start.pages(pager)).containsAll(photos.values()));

        // Paging to the last of 3 photos removes the first page's view; a home destroyed on
        // rotation takes no more changes.
        photos.put("foto3", "file:///third.png");
        // A second home is built before the write so it listens too; it is recreated later in
        // place of a rotation.
        ActivityController<MenuLocationEspecialidades> rotated = Robolectric.buildActivity(MenuLocationEspecialidades.class).setup();
        FirebaseDatabase.getInstance().getReference("homephotos").setValue(photos);
        idle();
        pager.setCurrentItem(2, false);
        // Item 2 of 3 with ViewPager's default offscreen limit of 1 keeps pages 1 and 2, so two
        // children remain.
        assertEquals(2, pager.getChildCount());
        // The old instance's pager, kept so that after recreate its adapter can be shown to stay
        // at 3 while the new one drops to 2 once foto3 is removed.
        ViewPager before = rotated.get().findViewById(R.id.imageButton);
        rotated.recreate();
        photos.remove("foto3");
        FirebaseDatabase.getInstance().getReference("homephotos").setValue(photos);
        idle();
        assertEquals(3, before.getAdapter().getCount());
        assertEquals(2, ((ViewPager) rotated.get().findViewById(R.id.imageButton)).getAdapter().getCount());
    }

    @Test
    public void popupShowsItsPagesWithDotsAndCloses() throws Exception {
        home();
        // The popup must already be showing once the home has started.
        AlertDialog popup = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        ViewPager pager = popup.findViewById(R.id.imageButton);
        // Sorted because the page order is not fixed.
        assertEquals(Arrays.asList("https://example.com/morelos/popup/carnaval.jpg",
                "https://example.com/morelos/popup/feria.jpg"), sorted(Start.pages(pager)));
        assertEquals(2, ((TabLayout) popup.findViewById(R.id.tabDots)).getTabCount());
        popup.findViewById(R.id.buttonCancel).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void categoryButtonsOpenTheirListAndTownHall() throws Exception {
        MenuLocationEspecialidades home = home();
        // Each of these buttons must start SearchableActivity with the static searchValue set to
        // the button's own label.
        for (int id : new int[]{R.id.btn_cat1, R.id.btn_cat2, R.id.btn_cat4, R.id.btn_cat6, R.id.btn_cat7,
                R.id.btn_cat9, R.id.btn_cat10}) {
            Button button = home.findViewById(id);
            button.performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(SearchableActivity.class.getName(), intent.getComponent().getClassName());
            // searchValue is static, so each click overwrites it just before this check.
            assertEquals(button.getText(), SearchableActivity.searchValue);
        }
        home.findViewById(R.id.btn_cat11).performClick();
        TownHallActivity townHall = next(home);
        WebView page = townHall.findViewById(R.id.webview);
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertEquals("https://www.facebook.com/ComunicacionSocialJMMQROO/", shadowOf(page).getLastLoadedUrl());
        // The client returns true and loads the URL itself, so a tapped link stays in this
        // WebView.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/b"));
        assertEquals("https://example.com/b", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void menuOpensTheFormAndTheContactDialog() throws Exception {
        MenuLocationEspecialidades home = home();
        // Menu item 2 opens the form; item 3 opens the contact dialog.
        shadowOf(home).clickMenuItem(R.id.menuOpcion2);
        assertEquals(regFormPacienteActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        shadowOf(home).clickMenuItem(R.id.menuOpcion3);
        AlertDialog contact = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        contact.findViewById(R.id.btnFace).performClick();
        assertEquals("https://www.facebook.com/example-page/", shadowOf(home).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.btnWhats).performClick();
        assertEquals("https://wa.me/+5215550000000", shadowOf(home).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.btnCerrar).performClick();
        assertFalse(contact.isShowing());
    }

    @Test
    public void formWritesARecordOnlyWithAnEmail() throws Exception {
        // A name and spinner item 1 are set but the email is left blank, which must be refused.
        regFormPacienteActivity form = start(regFormPacienteActivity.class, null);
        ((EditText) form.findViewById(R.id.edtxtFormNombre)).setText("Panaderia Sol");
        ((Spinner) form.findViewById(R.id.spinnerLaboratorio)).setSelection(1);
        form.findViewById(R.id.btnFormSend).performClick();
        idle();
        assertEquals("Ingrese el correo", ShadowToast.getTextOfLatestToast());
        // A refused send writes nothing, so read gives null for "Registros".
        assertNull(read("Registros"));

        ((EditText) form.findViewById(R.id.edtxtFormCorreo)).setText("sol@example.com");
        ((EditText) form.findViewById(R.id.edtxtFormWeb)).setText("N/A");
        form.findViewById(R.id.btnFormSend).performClick();
        // A send with an email returns to the home screen.
        assertEquals(MenuLocationEspecialidades.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        Map<?, ?> records = (Map<?, ?>) read("Registros");
        // Exactly one record is stored; its id equals its key, spinner item 1 is saved as
        // "Hoteles", and the typed "N/A" is saved as it is.
        assertEquals(1, records.size());
        Map.Entry<?, ?> record = records.entrySet().iterator().next();
        Map<?, ?> fields = (Map<?, ?>) record.getValue();
        assertEquals(record.getKey(), fields.get("id"));
        assertEquals("sol@example.com", fields.get("email"));
        assertEquals("Panaderia Sol", fields.get("name"));
        assertEquals("Hoteles", fields.get("category"));
        assertEquals("N/A", fields.get("web"));
    }

    @SuppressWarnings("unchecked")
    static List<String> sorted(Object list) {
        // Copies the list, so the one passed in keeps its order.
        List<String> copy = new ArrayList<>((List<String>) list);
        Collections.sort(copy);
        return copy;
    }
}
