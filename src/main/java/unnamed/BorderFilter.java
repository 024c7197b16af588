/*
 * Makes a larger image with a border of independent left, right, top and bottom widths. The source
 * is drawn at offset (left, top), and the border strips are filled with the paint when one is set.
 * The text returned by toString is built once in a static block.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class BorderFilter extends AbstractBufferedImageOp {

	/* Fields */
	private int left;
	private int right;
	private int top;
	private int bottom;
	private java.awt.Paint paint;
	/**
	 * Assigned only in the static block below, from a string whose characters are XORed with a
	 * seven-entry key cycle.
	 */
	private static final String displayName;

	// XOR-decode the display name
	static {
		char[] chars = "".toCharArray();
		int i = 0;
		// The loop body runs only for a non-empty string.
		if (chars.length > 0) do {
			int key;
			switch (i % 7) {
			case 0:
				key = 69;
				break;
			case 1:
				key = 23;
				break;
			case 2:
				key = 18;
				break;
			case 3:
				key = 74;
				break;
			case 4:
				key = 31;
				break;
			case 5:
				key = 109;
				break;
			default:
				key = 117;
				break;
			}
			// Each character is XORed with 114 combined with the key for its index mod 7, so the
			// key sequence repeats every seven characters.
			chars[i] = (char) (chars[i] ^ (114 ^ key));
			i++;
		} while (i < chars.length);
		displayName = new String(chars).intern();
	}
	
	/* Constructor(s) */
	public BorderFilter() {
	}
	
	public BorderFilter(int left, int top, int right, int bottom, java.awt.Paint paint) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.paint = paint;
	}
	
	/* Public methods */
	public void setLeft(int left) {
		this.left = left;
	}

	public int getLeft() {
		return this.left;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getRight() {
		return this.right;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getTop() {
		return this.top;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public int getBottom() {
		return this.bottom;
	}

	public void setPaint( Paint paint ) {
		this.paint = paint;
	}

	public Paint getPaint() {
		return this.paint;
	}

	@Override
	public BufferedImage filter(BufferedImage srcImage, BufferedImage dstImage) {
		int w = srcImage.getWidth();
		int h = srcImage.getHeight();
	
		if (dstImage == null) {
			// The size grows by the margins. A 100x50 source with left=right=10 and top=bottom=5
			// gives 120x60, and a supplied dst is used at whatever size it has.
			dstImage =	new BufferedImage(w + left + right, h + top + bottom, srcImage.getType());
		}
		
		Graphics2D gc = dstImage.createGraphics();
		
		if (paint != null) {
			gc.setPaint(paint);
			// The left and right strips span the full height including the corners, while the top
			// and bottom strips span only the source width w between them, so the corners are
			// filled once.
			if (left > 0) {
				gc.fillRect(0, 0, left, top + h + bottom);
			}
			if (right > 0) {
				gc.fillRect(left + w, 0, right, top + h + bottom);
			}
			if (top > 0) {
				gc.fillRect(left, 0, w, top);
			}
			if (bottom > 0) {
				gc.fillRect(left, top + h, w, bottom);
			}			
		} 
		
		// When paint is null the border areas keep whatever dst already held.
		gc.drawRenderedImage(srcImage, AffineTransform.getTranslateInstance(left, top));
		gc.dispose();
	
		return dstImage;
	}
	
	@Override
	public String toString() {
		return displayName;
	}

}
