/*
 * Scales the source image to a fixed width and height, 32x32 by default, drawing it through
 * Graphics2D with bicubic interpolation. A new destination uses the source's colour model at the
 * target size.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

public class ResizeFilter extends AbstractBufferedImageOp {
	
	/* Fields */
	private static final String displayName;
	private int width;
	private int height;

	// XOR-decode the display name
	static {
		char[] chars = "".toCharArray();
		int i = 0;
		if (chars.length > 0) do {
			int key;
			switch (i % 7) {
			case 0:
				key = 12;
				break;
			case 1:
				key = 38;
				break;
			case 2:
				key = 2;
				break;
			case 3:
				key = 79;
				break;
			case 4:
				key = 96;
				break;
			case 5:
				key = 98;
				break;
			default:
				key = 38;
				break;
			}
			chars[i] = (char) (chars[i] ^ (10 ^ key));
			i++;
		} while (i < chars.length);
		displayName = new String(chars).intern();
	}
	
	/* Constructor(s) */
	public ResizeFilter() {
		this(32, 32);
	}
	
	public ResizeFilter(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	/* Public methods */
	@Override
	public BufferedImage filter(BufferedImage src, BufferedImage dst) {
		src.getWidth();
		src.getHeight();
		if (dst == null) {
			ColorModel dstCM = src.getColorModel();
			// A supplied dst keeps its own size; the scaled image is drawn into its top-left
			// width×height area.
			dst = new BufferedImage( dstCM, dstCM.createCompatibleWritableRaster(width, height), dstCM.isAlphaPremultiplied(), null);
		}
		Graphics2D g2d = dst.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		// The whole source is stretched into the rectangle from (0,0) to (width,height), so the
		// aspect ratio is not kept.
		g2d.drawImage(src, 0, 0, width, height, null);
		g2d.dispose();
		return dst;
	}
	
	@Override
	public String toString() {
		return displayName;
	}
}
