/*
 * Immutable rating record: the constructor sets all five fields and only getters expose them, so
 * the getter names become the stored child names.
 */
package belnolio.moka.com.belnolio.Data;

/**
 * A rating sent from a store profile; Firebase stores it through its getters under
 * "Calificaciones/<id>".
 */
public class requestCalific {
    private String name;
    private String comment;
    /**
     * A float, so a star value of 4 is written as 4.0 and DetailTest reads it back as the whole
     * number 4.
     */
    private float calificacion;
    private String key;
    private String id;

    public requestCalific(String name, String comment, float calificacion, String key, String id) {
        this.name = name;
        this.comment = comment;
        this.calificacion = calificacion;
        this.key = key;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public float getCalificacion() {
        return calificacion;
    }

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }
}
