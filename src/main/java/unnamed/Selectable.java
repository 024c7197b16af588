package unnamed;

/** A named row of a single-choice table; the chosen one is active. */
public class Selectable {
    private final String name;
    private boolean active;

    public Selectable(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
