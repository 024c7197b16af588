/*
 * Blends the source into the destination one row at a time. Each row of source and input samples
 * goes, with the fixed extra alpha, to the subclass's blendPixels, which must leave its result in
 * the destination array. That array is then written to the output raster.
 */
package unnamed;

import java.awt.CompositeContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/** Composite context that blends rows of R,G,B,A samples of the source into the destination. */
public abstract class BlendComposite implements CompositeContext {
    private final float extraAlpha;

    public BlendComposite(float extraAlpha, ColorModel dstColorModel, ColorModel srcColorModel) {
        this.extraAlpha = extraAlpha;
    }

    public abstract void blendPixels(int[] src, int[] dst, float extraAlpha);

    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
        int width = dstOut.getWidth();
        // The same two arrays serve every row, because getPixels fills an array that is passed in
        // rather than allocating a new one.
        int[] srcPixels = null;
        int[] dstPixels = null;
        for (int row = 0; row < dstOut.getHeight(); row++) {
            srcPixels = src.getPixels(src.getMinX(), src.getMinY() + row, width, 1, srcPixels);
            dstPixels = dstIn.getPixels(dstIn.getMinX(), dstIn.getMinY() + row, width, 1, dstPixels);
            blendPixels(srcPixels, dstPixels, this.extraAlpha);
            dstOut.setPixels(dstOut.getMinX(), dstOut.getMinY() + row, width, 1, dstPixels);
        }
    }

    @Override
    public void dispose() {
    }
}
