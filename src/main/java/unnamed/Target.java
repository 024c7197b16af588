package unnamed;

/** What a path step found while a JSON text streams, and whether it should keep it. */
class Target {
    Object value;
    boolean capturing = true;
}
