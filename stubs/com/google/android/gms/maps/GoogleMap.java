/* Plain stand-in for the Google Maps API, whose real package needs Google Play services to draw or
 * to call back: it draws nothing and keeps what the app sets, where it can be read. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Keeps the markers added and the camera's target and zoom; animations end at once. */
public class GoogleMap {
    public final List<MarkerOptions> markers = new ArrayList<>();
    public LatLng target;
    public float zoom;

    public interface CancelableCallback {
    }

    public Marker addMarker(MarkerOptions options) {
        markers.add(options);
        return new Marker();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
    }
}
