/*
 * Holds an X and Y offset that each shift adds its vector to.
 */
package unnamed;

class OffsetPair {
    int offsetX;
    int offsetY;

    void shiftY(int vector) {
        offsetY += vector;
    }

    void shiftX(int vector) {
        offsetX += vector;
    }
}
