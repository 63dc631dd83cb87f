/*
 * Robolectric tests for the detail screens reached from the store list. open sets the search value
 * through SearchTest.list, taps the first card and starts the screen that the tap asked for, so
 * each test depends on the seeded entries. map taps the location button, starts MapsActivity and
 * requires exactly one marker at zoom 15 before handing back the map. The tests then check the
 * text views, the started intents, the toasts and what was written to the database.
 */
package belnolio.moka.com.belnolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.firebase.database.FirebaseDatabase;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.moka.morelos.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belnolio.moka.com.belnolio.Activities.DetalleMunicipio;
import belnolio.moka.com.belnolio.Activities.EventDetailActivity;
import belnolio.moka.com.belnolio.Activities.MapsActivity;
import belnolio.moka.com.belnolio.Activities.ProfileDetailActivity;
import belnolio.moka.com.belnolio.Activities.TourismDetailActivity;
import belnolio.moka.com.belnolio.Activities.VRImagesActivity;

/** The detail screens, rating, map, 360 photos and the town page. */
public class DetailTest extends AppTest {

    /** Opens the first card of the list for the search value, as a user taps it. */
    static <T extends Activity> T open(String searchValue) throws Exception {
        // The first child of rv is the first card laid out for that value, so the value must match
        // the wanted entry first.
        Activity list = SearchTest.list(searchValue);
        ((RecyclerView) list.findViewById(R.id.rv)).getChildAt(0).performClick();
        // next starts the class named in the last intent the list queued and casts it to the
        // caller's type.
        return next(list);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static GoogleMap map(Activity detail) throws Exception {
        detail.findViewById(R.id.btn_location).performClick();
        MapsActivity maps = next(detail);
        GoogleMap map = ((MapFragment) maps.getFragmentManager().findFragmentById(R.id.map)).map;
        // Every entry that opens a map must give one marker and zoom 15.
        assertEquals(1, map.markers.size());
        assertEquals(15f, map.zoom, 0);
        return map;
    }

    @Test
    public void profileShowsTheStoreAndStartsCallWebAndEmail() throws Exception {
        // The six text views show the seeded restaurant's name, category, hours, web, email and
        // address, in this order.
        ProfileDetailActivity profile = open("Restaurantes");
        assertEquals(List.of("La Cocina de Lorena", "Restaurantes", "Lun a Sab 8:00 - 22:00",
                "https://lacocina.example.com", "contacto@lacocina.example.com", "Calle 20 No. 115, Centro"),
                List.of(text(profile, R.id.tv_name), text(profile, R.id.tv_speciality), text(profile, R.id.tv_schedule),
                        text(profile, R.id.tv_web), text(profile, R.id.tv_email), text(profile, R.id.tv_services)));
        // The same 4.5 appears on the restaurant's card in SearchTest.
        assertEquals(4.5f, ((RatingBar) profile.findViewById(R.id.rtngBrDtasIndicat)).getRating(), 0);
        // Start.pages gives the URL of each pager page; two photos mean two pages and two tab
        // dots.
        assertEquals(List.of("https://example.com/morelos/tiendas/cocina1.jpg",
                "https://example.com/morelos/tiendas/cocina2.jpg"), Start.pages(profile.findViewById(R.id.iv_photo)));
        assertEquals(2, ((TabLayout) profile.findViewById(R.id.tabDots)).getTabCount());

        // The handlers take a View but are called with null, so they must not use it.
        profile.makeCall(null);
        // Each getNextStartedActivity call takes one queued intent, so the three checks pair with
        // the three calls in order.
        assertEquals("tel:9830000001", shadowOf(profile).getNextStartedActivity().getDataString());
        profile.openWebsite(null);
        assertEquals("https://lacocina.example.com", shadowOf(profile).getNextStartedActivity().getDataString());
        profile.sendEmail(null);
        // The email intent arrives wrapped in EXTRA_INTENT, as a chooser carries it, so the
        // address is read from the inner intent.
        Intent email = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contacto@lacocina.example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        ProfileDetailActivity hotel = open("Hoteles");
        hotel.openWebsite(null);
        hotel.sendEmail(null);
        // An intent from either call would stay queued, so one null check covers both.
        assertNull("no web (N/A) and no email", shadowOf(hotel).getNextStartedActivity());
    }

    @Test
    public void ratingIsWrittenOnlyWithAComment() throws Exception {
        ProfileDetailActivity profile = open("Restaurantes");
        profile.findViewById(R.id.btn_calific).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Submitting the empty dialog must show the toast and write nothing; read gives null for
        // the missing "Calificaciones".
        dialog.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Ingresa tu email", ShadowToast.getTextOfLatestToast());
        assertNull(read("Calificaciones"));

        // The button opens a new dialog each time, so the latest dialog is looked up again.
        profile.findViewById(R.id.btn_calific).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText("Ana");
        ((EditText) dialog.findViewById(R.id.edt_comment)).setText("Muy rico");
        ((RatingBar) dialog.findViewById(R.id.ratingBrID)).setRating(4);
        dialog.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Calificación enviada", ShadowToast.getTextOfLatestToast());
        // Only one rating exists, so the first entry is it; its id must equal its own push key,
        // and key t1 names the restaurant.
        Map.Entry<?, ?> rating = ((Map<?, ?>) read("Calificaciones")).entrySet().iterator().next();
        Map<?, ?> fields = (Map<?, ?>) rating.getValue();
        assertEquals(rating.getKey(), fields.get("id"));
        assertEquals("t1", fields.get("key"));
        // RatingBar value 4 goes out as the float 4.0 and comes back from the database as the Long
        // 4.
        assertEquals(4L, fields.get("calificacion"));
        assertEquals("Muy rico", fields.get("comment"));
    }

    @Test
    public void mapMarksTheEntryItWasOpenedFrom() throws Exception {
        // The map centres on and marks the entry that opened it; the Turismo check shows the
        // marker follows the entry.
        GoogleMap store = map(open("Restaurantes"));
        assertEquals("La Cocina de Lorena", store.markers.get(0).getTitle());
        assertEquals(18.5231, store.target.latitude, 0);
        assertEquals(-88.3056, store.markers.get(0).getPosition().longitude, 0);
        assertEquals("Cenote Azul", map(open("Turismo")).markers.get(0).getTitle());

        // The hotel has no map: the button only shows a toast and starts nothing.
        ProfileDetailActivity disabled = open("Hoteles");
        disabled.findViewById(R.id.btn_location).performClick();
        assertEquals("El mapa no se encuentra disponible", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(disabled).getNextStartedActivity());
    }

    @Test
    public void vrListsEachPanoramaOrToastsWhenNone() throws Exception {
        // Entry t9 is written first so the list for "Museo" opens a tourism detail with two 360
        // photos; both use the local IMAGE_URL so the fetch can succeed.
        Map<String, Object> fotos = new HashMap<>();
        fotos.put("foto1", IMAGE_URL);
        // Wrapped in a HashMap so "360" can be added after Map.of; setValue then writes the whole
        // map as node t9.
        Map<String, Object> museum = new HashMap<>(Map.of("key", "t9", "Nombre", "Museo Maya", "Categoria", "Turismo",
                "Descripcion", "Historia", "Horario", "9:00", "Latitud", 18.6, "Longitud", -88.4, "calificacion", "4",
                "fotos", fotos));
        museum.put("360", Map.of("foto1", IMAGE_URL, "foto2", IMAGE_URL));
        FirebaseDatabase.getInstance().getReference("Tiendas/t9").setValue(museum);
        TourismDetailActivity detail = open("Museo");
        detail.openVR(null);
        VRImagesActivity vr = next(detail);
        RecyclerView rv = vr.findViewById(R.id.rv);
        // One row per 360 photo: two photos, two children.
        assertEquals(2, rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            VrPanoramaView panorama = rv.getChildAt(i).findViewById(R.id.vrPanoramaView);
            // Panoramas load in the background, so each loop waits up to 100 × 20 ms = 2 s for
            // options before asserting.
            for (int wait = 0; wait < 100 && panorama.options == null; wait++) {
                Thread.sleep(20);
            }
            assertEquals(VrPanoramaView.Options.TYPE_MONO, panorama.options.inputType);
            assertNotNull(panorama.bitmap);
        }
        // A holder bound again, as when recycled, before its panorama came, shows only the new one.
        List<Runnable> tasks = new ArrayList<>();
        // From here async tasks are queued in tasks instead of running, so the test picks the
        // order they finish in.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(rv.getChildAt(0));
        VrPanoramaView panorama = holder.itemView.findViewById(R.id.vrPanoramaView);
        // Cleared so that only a load finishing later can set options again.
        panorama.options = null;
        rv.getAdapter().bindViewHolder(holder, 1);
        rv.getAdapter().bindViewHolder(holder, 0);
        // Binding position 1 and then 0 queued two loads; the first, for position 1, must be
        // ignored because the holder now shows position 0, and only the second may set options.
        tasks.get(0).run();
        assertNull(panorama.options);
        tasks.get(1).run();
        assertNotNull(panorama.options);

        // The hotel has no 360 photos: a toast and no new screen.
        ProfileDetailActivity none = open("Hoteles");
        none.openVR(null);
        assertEquals("Este local no tiene fotos 360", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void tourismEventAndTownScreensShowTheirEntry() throws Exception {
        TourismDetailActivity tourism = open("Turismo");
        // The tourism layout uses its own ids ending in 2; tv_services2 holds the entry's
        // description.
        assertEquals(List.of("Cenote Azul", "Turismo", "Cenote de agua cristalina"), List.of(text(tourism, R.id.tv_name2),
                text(tourism, R.id.tv_speciality2), text(tourism, R.id.tv_services2)));
        assertEquals(List.of("https://example.com/morelos/turismo/cenote1.jpg"),
                Start.pages(tourism.findViewById(R.id.iv_photo)));
        EventDetailActivity event = open("Eventos");
        assertEquals(List.of("Feria del Pueblo", "Eventos", "Sabado 18:00", "Juegos, musica y comida en la plaza"),
                List.of(text(event, R.id.tv_name), text(event, R.id.tv_speciality), text(event, R.id.tv_schedule),
                        text(event, R.id.tv_services)));
        assertEquals(List.of("https://example.com/morelos/eventos/feria1.jpg",
                "https://example.com/morelos/eventos/feria2.jpg"), Start.pages(event.findViewById(R.id.iv_photo)));
        // The town page needs no intent; the first child of its content view is the title text.
        DetalleMunicipio town = start(DetalleMunicipio.class, null);
        ViewGroup content = town.findViewById(android.R.id.content);
        assertEquals("Morelos", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
