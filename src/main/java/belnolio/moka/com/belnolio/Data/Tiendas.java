/*
 * Plain mutable holder: each field has one getter and one setter that store and return it
 * unchanged, with no checks, so every field is null or zero until something sets it. Nothing here
 * ties one field to another; the reader fills them one by one.
 */
package belnolio.moka.com.belnolio.Data;

import java.util.ArrayList;

/**
 * A store, event or tourist site from the "Tiendas" node, as SearchableActivity reads it.
 */
public class Tiendas {
    private String category;
    private String name;
    private String resume;
    private String horario;
    private String web;
    private String phone;
    private String email;
    private String address;
    /**
     * The setter keeps the list reference it is given, so later changes to that list show through
     * the getter. SearchTest counts one card page per entry of photo and one 360 row per entry of
     * photo360.
     */
    private ArrayList<String> photo;
    private ArrayList<String> photo360;
    /**
     * The rating the cards and the profile show, for example 4.5 for the restaurant in the tests.
     */
    private float calificTnd;
    /**
     * Latitude and longitude in decimal degrees; the map test reads 18.5231 and -88.3056 back from
     * the marker.
     */
    private double latitud;
    private double longitude;
    /**
     * The entry's child key under "Tiendas", such as t1 or t9; a rating stores it to name the
     * entry it rates.
     */
    private String key;
    private String mapName;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getHorario() {
        return horario;
    }

    public void setHorario(String horario) {
        this.horario = horario;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ArrayList<String> getPhoto() {
        return photo;
    }

    public void setPhoto(ArrayList<String> photo) {
        this.photo = photo;
    }

    public ArrayList<String> getPhoto360() {
        return photo360;
    }

    public void setPhoto360(ArrayList<String> photo360) {
        this.photo360 = photo360;
    }

    public float getCalificTnd() {
        return calificTnd;
    }

    public void setCalificTnd(float calificTnd) {
        this.calificTnd = calificTnd;
    }

    public double getLatitud() {
        return latitud;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }
}
