/* Plain stand-in for the Google Maps API, whose real package needs Google Play services to draw or
 * to call back: it draws nothing and keeps what the app sets, where it can be read. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A new target, a new zoom, or both (null: unchanged). */
public class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
