/*
 * Suggestion source for the search box. onCreate loads the category string array into the static
 * cities list, and query lowercases the first selection argument and adds a MatrixCursor row for
 * each category starting with it, in array order. Insert, delete and update each throw.
 */
package belnolio.moka.com.belnolio.Provider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.moka.morelos.R;

import java.util.Arrays;
import java.util.List;

/**
 * Search suggestions (res/xml/searchable.xml): the categories that start with the typed text. A
 * suggestion's intent data ends in its index in cities, which SearchableActivity reads back.
 */
public class SuggestionProvider extends ContentProvider {

    /**
     * Static and public; it stays null until this provider's onCreate runs.
     */
    public static List<String> cities;

    @Override
    public boolean onCreate() {
        cities = Arrays.asList(getContext().getResources().getStringArray(R.array.arCategory));
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only selectionArgs[0] is read. Both sides are lowercased, so "tu" matches "Turismo"; an
        // empty string matches every category, since any string starts with "".
        String typed = selectionArgs[0].toLowerCase();
        MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID,
                SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID});
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).toLowerCase().startsWith(typed)) {
                // The same index i fills _ID as well, so _ID values are unique and follow the
                // array positions.
                cursor.addRow(new Object[]{i, cities.get(i), i});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports the suggestion MIME type, whatever its path.
        return SearchManager.SUGGEST_MIME_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
