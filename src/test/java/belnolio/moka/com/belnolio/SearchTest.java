/*
 * Robolectric tests for the store list, the search screen and suggestions. list sets
 * SearchableActivity's static searchValue and starts the screen; cards turns the laid-out cards
 * into sorted "name | category | rating" strings; type fills the SearchView's text box and fires
 * the search action. The SearchManager shadow builds SearchableInfo from the activity's meta-data,
 * so the search box gets its searchable configuration.
 */
package belnolio.moka.com.belnolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.moka.morelos.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import belnolio.moka.com.belnolio.Activities.EventDetailActivity;
import belnolio.moka.com.belnolio.Activities.MainActivity;
import belnolio.moka.com.belnolio.Activities.ProfileDetailActivity;
import belnolio.moka.com.belnolio.Activities.SearchActivity;
import belnolio.moka.com.belnolio.Activities.SearchableActivity;
import belnolio.moka.com.belnolio.Activities.TourismDetailActivity;

/** The store list, searching it, the search screen and the home list. */
@Config(shadows = SearchTest.SearchManagerAsTheSystem.class)
public class SearchTest extends AppTest {

    /** The host's part: Robolectric's SearchManager reads no searchable.xml; the system does. */
    @Implements(SearchManager.class)
    public static class SearchManagerAsTheSystem {
        @Implementation
        protected SearchableInfo getSearchableInfo(ComponentName component) throws Exception {
            // Loads the activity info with GET_META_DATA so getActivityMetaData can find the
            // searchable resource the meta-data names.
            return SearchableInfo.getActivityMetaData(RuntimeEnvironment.getApplication(), RuntimeEnvironment
                    .getApplication().getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA), 0);
        }
    }

    static SearchableActivity list(String searchValue) {
        // Static, so it must be set before start, and it stays set after the test.
        SearchableActivity.searchValue = searchValue;
        return start(SearchableActivity.class, null);
    }

    /** The cards' name, category and whether their rating shows, sorted by name. */
    static List<String> cards(SearchableActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View card = rv.getChildAt(i);
            // A hidden rating shows as "-", which tells entries without a visible rating, such as
            // the event, from stores.
            cards.add(((TextView) card.findViewById(R.id.tv_name)).getText() + " | "
                    + ((TextView) card.findViewById(R.id.speciality)).getText() + " | "
                    + (card.findViewById(R.id.rtngBrCard).getVisibility() == View.VISIBLE
                    ? ((RatingBar) card.findViewById(R.id.rtngBrCard)).getRating() : "-"));
        }
        // Sorted so the result does not depend on the adapter's order.
        cards.sort(null);
        return cards;
    }

    static void type(View screen, String query) {
        SearchView.SearchAutoComplete box = screen.findViewById(R.id.search_src_text);
        box.setText(query);
        // Submits as the keyboard's search key would; idle then lets the new query's work run.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void listMatchesCategoryThenNameElseShowsNoResult() {
        // "Rest" matches by category (Restaurantes), and "Farm" matches by name, since the
        // Farmacia's category is Salud.
        assertEquals(List.of("La Cocina de Lorena | Restaurantes | 4.5"), cards(list("Rest")));
        assertEquals(List.of("Feria del Pueblo | Eventos | -"), cards(list("Eventos")));
        assertEquals(List.of("Farmacia Central | Salud | 3.5"), cards(list("Farm")));
        // No match shows tv_no_result and lays out no cards.
        SearchableActivity none = list("Zapateria");
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_result).getVisibility());
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv)).getChildCount());

        // The event's card, bound again to a store as when recycled, shows the store's rating.
        RecyclerView all = list("").findViewById(R.id.rv);
        for (int i = 0; i < all.getChildCount(); i++) {
            View rating = all.getChildAt(i).findViewById(R.id.rtngBrCard);
            if (rating.getVisibility() != View.VISIBLE) {
                // Rebinds the card without a rating to the next position, wrapping with %, so with
                // 4 children i = 3 goes to 0; a store there must make the rating visible again.
                all.getAdapter().bindViewHolder(all.getChildViewHolder(all.getChildAt(i)), (i + 1) % all.getChildCount());
                assertEquals(View.VISIBLE, rating.getVisibility());
            }
        }
    }

    @Test
    public void actionBarSearchListsTheNewMatches() {
        SearchableActivity list = list("Hoteles");
        assertEquals(List.of("Hotel Laguna | Hoteles | 4.0"), cards(list));
        // A search from the action bar refills the same list activity.
        type(list.getWindow().getDecorView(), "Turismo");
        assertEquals(List.of("Cenote Azul | Turismo | 5.0"), cards(list));
        // A change under "Tiendas" would make a listener left from the Hoteles search refill the
        // list; the list must still show only the Turismo match.
        FirebaseDatabase.getInstance().getReference("Tiendas/t2/nota").setValue("renovado");
        idle();
        assertEquals("the earlier search's listener is gone", List.of("Cenote Azul | Turismo | 5.0"), cards(list));
    }

    @Test
    public void searchScreenSendsTheQueryAndSuggestsCategories() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // MainActivity's list starts with no items.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv)).getAdapter().getItemCount());
        main.findViewById(R.id.search_button).performClick();
        SearchActivity search = next(main);
        type(search.getWindow().getDecorView(), "La Cocina");
        // peek keeps the intent queued so next can start it.
        Intent sent = shadowOf(search).peekNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, sent.getAction());
        assertEquals(List.of("La Cocina de Lorena | Restaurantes | 4.5"), cards(next(search)));

        Cursor suggestions = search.getContentResolver().query(
                Uri.parse("content://belnolio.moka.com.belnolio.Provider.SuggestionProvider/search_suggest_query"),
                null, " ?", new String[]{"tu"}, null);
        assertEquals(1, suggestions.getCount());
        suggestions.moveToFirst();
        String id = suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID));
        // The row's intent-data id becomes the last path segment, from which the list finds
        // Turismo.
        Intent chosen = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "content://belnolio.moka.com.belnolio.Provider.SuggestionProvider/cities/" + id));
        assertEquals(List.of("Cenote Azul | Turismo | 5.0"), cards(start(SearchableActivity.class, chosen)));
    }

    @Test
    public void aCardOpensTheDetailOfItsCategory() throws Exception {
        // Eventos and Turismo open their own detail classes; Salud opens the profile.
        String[][] cases = {{"Eventos", EventDetailActivity.class.getName()},
                {"Turismo", TourismDetailActivity.class.getName()}, {"Salud", ProfileDetailActivity.class.getName()}};
        for (String[] c : cases) {
            SearchableActivity list = list(c[0]);
            ((RecyclerView) list.findViewById(R.id.rv)).getChildAt(0).performClick();
            assertEquals(c[1], shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
        // The Salud tap leaves the static selectedTienda set to the tapped Farmacia store.
        assertTrue(ProfileDetailActivity.selectedTienda.getName().startsWith("Farmacia"));
    }
}
