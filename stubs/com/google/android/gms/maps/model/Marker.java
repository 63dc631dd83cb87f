/* Plain stand-in for the Google Maps API, whose real package needs Google Play services to draw or
 * to call back: it draws nothing and keeps what the app sets, where it can be read. */
package com.google.android.gms.maps.model;

public class Marker {
    private final LatLng position;
    private final String title;

    public Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
