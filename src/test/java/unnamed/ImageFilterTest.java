/*
 * Checks image filters on small solid ARGB images from filled: BorderFilter margins,
 * PixelateFilter block averaging, ResizeFilter output size, MaskCompositeFilter selection by mask
 * alpha, and HsbBlendFilter's compose on rasters. Each filter call passes a null destination, so
 * the filter has to create the result image itself.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import org.junit.jupiter.api.Test;

class ImageFilterTest {
    private static BufferedImage filled(int w, int h, int argb) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, argb);
            }
        }
        return image;
    }

    @Test
    void borderSurroundsTheImage() {
        // 10 + 3 + 4 = 17 wide and 10 + 2 + 1 = 13 high; red at (3,2) and (12,11) places the
        // source at x 3..12, y 2..11, so left 3, top 2, right 4, bottom 1, and every checked point
        // outside that box is blue.
        BorderFilter filter = new BorderFilter(3, 2, 4, 1, Color.BLUE);
        BufferedImage dst = filter.filter(filled(10, 10, 0xFFFF0000), null);
        assertEquals(17, dst.getWidth());
        assertEquals(13, dst.getHeight());
        assertEquals(0xFF0000FF, dst.getRGB(0, 12));
        assertEquals(0xFF0000FF, dst.getRGB(5, 0));
        assertEquals(0xFF0000FF, dst.getRGB(16, 6));
        assertEquals(0xFF0000FF, dst.getRGB(8, 12));
        assertEquals(0xFFFF0000, dst.getRGB(3, 2));
        assertEquals(0xFFFF0000, dst.getRGB(12, 11));
        assertEquals("", filter.toString());
    }

    @Test
    void pixelateAveragesEachBlock() {
        // The 2x2 block at the origin holds red values 0x64 (100), 0xC8 (200), 0 and 0, averaging
        // 300 / 4 = 75 = 0x4B; column 2 forms a partial block of black pixels and stays black.
        BufferedImage src = filled(3, 2, 0xFF000000);
        src.setRGB(0, 0, 0xFF640000);
        src.setRGB(1, 1, 0xFFC80000);
        BufferedImage dst = new PixelateFilter(2).filter(src, null);
        assertEquals(0xFF4B0000, dst.getRGB(0, 0));
        assertEquals(0xFF4B0000, dst.getRGB(1, 1));
        assertEquals(0xFF000000, dst.getRGB(2, 1));
    }

    @Test
    void resizeToTheGivenSize() {
        // A uniform colour survives any resampling, so only the new 2x3 size and one corner pixel
        // are checked.
        BufferedImage dst = new ResizeFilter(2, 3).filter(filled(8, 8, 0xFF00FF00), null);
        assertEquals(2, dst.getWidth());
        assertEquals(3, dst.getHeight());
        assertEquals(0xFF00FF00, dst.getRGB(1, 2));
    }

    @Test
    void maskCompositeKeepsSourceWhereTheMaskIsOpaque() {
        // The mask is transparent except on the diagonal: where its alpha is 255 the red source is
        // kept, and at (1,0) the result is 0, fully transparent, with no trace of the blue image.
        BufferedImage mask = filled(2, 2, 0);
        mask.setRGB(0, 0, 0xFF000000);
        mask.setRGB(1, 1, 0xFF000000);
        BufferedImage dst = new MaskCompositeFilter(mask, filled(2, 2, 0xFF0000FF)).filter(filled(2, 2, 0xFFFF0000), null);
        assertEquals(0xFFFF0000, dst.getRGB(0, 0));
        assertEquals(0, dst.getRGB(1, 0));
        assertEquals(0xFFFF0000, dst.getRGB(1, 1));
    }

    @Test
    void hsbBlendTakesTheSourceBrightness() {
        // White has full brightness and no saturation, so taking its brightness while keeping the
        // destination's hue and saturation turns dark red 0x80 into 0xFF; out is the destination's
        // own raster, so the blend writes in place.
        BufferedImage src = filled(2, 2, 0xFFFFFFFF);
        BufferedImage dst = filled(2, 2, 0xFF800000);
        WritableRaster out = dst.getRaster();
        new HsbBlendFilter(1f, dst.getColorModel(), src.getColorModel()).compose(src.getRaster(), dst.getRaster(), out);
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 2; x++) {
                assertEquals(0xFFFF0000, dst.getRGB(x, y));
            }
        }
    }
}
