package unnamed;

/** One step of a JSON path: reads its part of a value tree, or of a JSON text while it streams. */
interface Codec {
    Object read(Source source, Object root, Object current);

    void readInto(Source source, Input input, Target result);
}
