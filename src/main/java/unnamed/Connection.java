package unnamed;

/** A file browser's connection to its host. */
public class Connection {
    boolean active = true;

    public void setActive(boolean active) {
        this.active = active;
    }
}
