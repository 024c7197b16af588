/*
 * Pixelates an image by cutting it into square blocks of blockSize pixels. Each block's average
 * red, green and blue replace every pixel in that block, while each pixel keeps its own alpha.
 * Pixels move through the inherited getPixels and setPixels as packed ARGB ints.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

public class PixelateFilter extends AbstractBufferedImageOp {

	/* Fields */
	private static final String displayName;
	/**
	 * Side length of each block in pixels, 2 by default.
	 */
	private int blockSize = 2;

	// XOR-decode the display name
	static {
		char[] chars = "".toCharArray();
		int i = 0;
		if (chars.length > 0) do {
			int key;
			switch (i % 7) {
			case 0:
				key = 6;
				break;
			case 1:
				key = 100;
				break;
			case 2:
				key = 100;
				break;
			case 3:
				key = 8;
				break;
			case 4:
				key = 22;
				break;
			case 5:
				key = 73;
				break;
			default:
				key = 77;
				break;
			}
			chars[i] = (char) (chars[i] ^ (105 ^ key));
			i++;
		} while (i < chars.length);
		displayName = new String(chars).intern();
	}
	
	/* Constructor(s) */
	public PixelateFilter() {
	}
	
	public PixelateFilter(int blockSize) {
		this.blockSize = blockSize;
	}
	
	/* Public methods */
	public void setBlockSize(int blockSize) {
		this.blockSize = blockSize;
	}
	
	public int getBlockSize() {
		return this.blockSize;
	}
	
	@Override
	public BufferedImage filter(BufferedImage src, BufferedImage dst) {
		int s=AbstractBufferedImageOp.getState();
		int width = src.getWidth();
		int height = src.getHeight();
		int type = src.getType();
		
		WritableRaster inRaster = src.getRaster();
		
		if (dst == null) {
			dst = createCompatibleDestImage( src, null );
		}
		
		// Sized for a full block; blocks at the edges use only the first w*h entries.
		int[] inPixels = new int[blockSize*blockSize];
		
		for (int y=0; y<height; y+=blockSize) {
			for (int x=0; x < width; x+=blockSize) {
				// Edge blocks are cut to what remains: width 10 with blockSize 4 gives w=2 at x=8.
				int w = Math.min(blockSize, width-x);
				int h = Math.min(blockSize, height-y);
				int count = w * h;
				
				getPixels(src, x, y, w, h, inPixels);
				int r = 0, g = 0, b = 0;
				int index = 0;
				
				for (int row=0; row<h; row++) {
					for (int col=0; col<w; col++) {
						int rgb = inPixels[index];
						r += (rgb >> 16) & 0xff;
						g += (rgb >> 8) & 0xff;
						b += rgb & 0xff;
						index++;
						
						if (s==0) break;
					}
					
					if (s==0) break;
				}
				
				// Integer division truncates, so red values 10 and 11 in a two-pixel block average
				// to 10.
				int tRGB = (r/count) << 16 | (g/count) << 8 | b/count;
				index = 0;
				
				for (int row=0; row<h; row++) {
					for (int col=0; col<w; col++) {
						// Only the alpha byte of the original pixel is kept, and the averaged RGB
						// is ORed in.
						inPixels[index] = (inPixels[index] & 0xff000000) | tRGB;
						index++;
						
						if (s==0) break;
					}
					
					if (s==0) break;
				}
				
				setPixels(dst, x, y, w, h, inPixels);
				
				if (s==0) break;
			}
			
			if (s==0) return dst;
		}
		return dst;
	}

	@Override
	public String toString() {
		return displayName;
	}	
	
}
