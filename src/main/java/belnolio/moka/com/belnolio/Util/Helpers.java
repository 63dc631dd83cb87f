package belnolio.moka.com.belnolio.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Helpers {

    /**
     * Fetches the image at the URL and decodes it; null when the fetch or the decoding fails.
     * It blocks, so it must run off the main thread.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try (InputStream input = new URL(src).openStream()) {
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
