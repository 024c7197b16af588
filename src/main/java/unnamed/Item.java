package unnamed;

/** A transferred item, shown by its name. */
public class Item {
    final String name;

    public Item(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
