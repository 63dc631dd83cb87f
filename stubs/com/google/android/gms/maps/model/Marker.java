/* Plain stand-in for the Google Maps API, whose real package needs Google Play services to draw or
 * to call back: it draws nothing and keeps what the app sets, where it can be read. */
package com.google.android.gms.maps.model;

/** What addMarker returns; the map keeps the marker's options. */
public class Marker {
}
