/*
 * Immutable pair of a category's display name and its numeric id, both set once by the
 * constructor.
 */
package football.tv.yallashoot;

/**
 * One entry of the server's category list.
 */
public class Category {
    private String name;
    private int id;

    public Category(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
