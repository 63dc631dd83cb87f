package belnolio.moka.com.belnolio.Data;

/**
 * One home-screen category card: its label, the search value it opens, its icon and its color
 * ("blue" or any other).
 */
public class Category {
    private String name;
    private String value;
    private int icon;
    private String color;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }
}
