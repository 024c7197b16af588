/*
 * Blends a source image into a destination pixel by pixel, weighting each pixel by the alpha of a
 * mask raster. filter creates a compatible destination when none is given and runs the blend only
 * when both the overlay and the mask are set; otherwise dst is returned untouched.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class MaskCompositeFilter extends AbstractBufferedImageOp {

	/* Fields */
	private BufferedImage overlay;
	private BufferedImage mask;
	private static final String displayName;

	// XOR-decode the display name
	static {
		char[] chars = "".toCharArray();
		int i = 0;
		if (chars.length > 0) do {
			int key;
			switch (i % 7) {
			case 0:
				key = 40;
				break;
			case 1:
				key = 34;
				break;
			case 2:
				key = 51;
				break;
			case 3:
				key = 108;
				break;
			case 4:
				key = 105;
				break;
			case 5:
				key = 21;
				break;
			default:
				key = 84;
				break;
			}
			chars[i] = (char) (chars[i] ^ (69 ^ key));
			i++;
		} while (i < chars.length);
		displayName = new String(chars).intern();
	}
	
	/* Constructor(s) */
	public MaskCompositeFilter() {
	}
	
	public MaskCompositeFilter(BufferedImage mask, BufferedImage overlay) {
		this.mask = mask;
		this.overlay = overlay;
	}
	
	/* Public methods */
    public void setOverlay(BufferedImage overlay) {
    	this.overlay = overlay;
    }

	public BufferedImage getOverlay() {
        return this.overlay;
    }
	
    public void setMask(BufferedImage mask) {
    	this.mask = mask;
    }

	public BufferedImage getMask() {
        return this.mask;
    }

	/**
	 * Works one row at a time and expects four samples per pixel in R, G, B, A order in src, dst
	 * and mask, with the mask's alpha at offset 3. With mask alpha 128, a is about 0.502, so
	 * r1=200 and r2=100 give 150; alpha 255 copies src and 0 keeps dst.
	 */
	static public void composite(Raster src, WritableRaster dst, Raster mask) {
	    int s=getState();
	    int x = src.getMinX();
		int y = src.getMinY();
		int w = src.getWidth();
		int h = src.getHeight();
		
		int[] inPixels = null;
		int[] maskPixels = null;
		int[] outPixels = null;
        for (int row=0; row<h; row++)
			{
        	// The arrays from the first row are passed back in, so later rows fill the same
        	// buffers.
        	inPixels = src.getPixels(x, y, w, 1, inPixels);
        	maskPixels = mask.getPixels(x, y, w, 1, maskPixels);
        	outPixels = dst.getPixels(x, y, w, 1, outPixels);
        	int i=x;
        	for (int j=0; j<w; j++)
        	{
	        	int r1 = inPixels[i];
	        	int r2 = outPixels[i];
	        	int g1 = inPixels[i+1];
	        	int g2 = outPixels[i+1];
	        	int b1 = inPixels[i+2];
	        	int b2 = outPixels[i+2];
	        	int a1 = inPixels[i+3];
	        	int a2 = outPixels[i+3];
	        	int ma = maskPixels[i+3];
	        	float a = ma/255f;
	        	float aInv = 1f - a;
	        	outPixels[i] =   (int)(a * r1 + aInv * r2);
	        	outPixels[i+1] = (int)(a * g1 + aInv * g2);
	        	outPixels[i+2] = (int)(a * b1 + aInv * b2);
	        	outPixels[i+3] = (int)(a * a1 + aInv * a2);
	        	i += 4;
         	if (s==0) break;
        	}
        	// The blended row replaces the destination row, and y moves to the next row.
        	dst.setPixels(x, y, w, 1, outPixels);
		   	y++;
		   	if (s==0) return;
		}
	}
	
	@Override
	public BufferedImage filter( BufferedImage src, BufferedImage dst ) {
		int width = src.getWidth();
		int height = src.getHeight();
		int type = src.getType();
		WritableRaster inRaster = src.getRaster();
		
		if (dst == null) {
			dst = createCompatibleDestImage(src, null);
		}
		WritableRaster outRaster = dst.getRaster();
		if (overlay != null && mask != null) {
			composite(src.getRaster(), dst.getRaster(), mask.getRaster());
		}
		return dst;
	}
	
	@Override
	public String toString() {
		return displayName;
	}

}
