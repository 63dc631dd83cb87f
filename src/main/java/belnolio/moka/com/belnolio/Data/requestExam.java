/*
 * Immutable register-form record: the constructor sets all eight fields and only getters read
 * them, so the getter names become the stored child names.
 */
package belnolio.moka.com.belnolio.Data;

/**
 * A business sent from the register form; Firebase stores it through its getters under
 * "Registros/<id>".
 */
public class requestExam {
    private String email;
    private String address;
    private String hours;
    private String category;
    private String name;
    private String phone;
    private String web;
    private String id;

    /**
     * All eight parameters are Strings, so two swapped arguments still compile; callers must pass
     * them in exactly this order.
     */
    public requestExam(String email, String address, String hours, String category, String name,
                       String phone, String web, String id) {
        this.email = email;
        this.address = address;
        this.hours = hours;
        this.category = category;
        this.name = name;
        this.phone = phone;
        this.web = web;
        // HomeTest expects id to equal the child key the record is stored under.
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getHours() {
        return hours;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getWeb() {
        return web;
    }

    public String getId() {
        return id;
    }
}
