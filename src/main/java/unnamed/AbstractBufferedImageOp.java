/*
 * Implements the shared parts of a BufferedImageOp for filters that keep the source size.
 * Destination images copy the source's dimensions and colour model, and points map to themselves.
 * getPixels and setPixels move packed ARGB ints between a rectangle of an image and an int array,
 * taking the raster shortcut for int RGB types. A class-wide state value is set once when the
 * class loads, and the pixel helpers and subclasses read it through getState.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;

public abstract class AbstractBufferedImageOp implements BufferedImageOp, Cloneable {

	/* Fields */
	static private int state;

	/* Static initialization */
	static {
		// state starts at 0, so checkState returns 42 and setState(46) runs once at class load;
		// later getState calls see 46 unless setState is called again.
		if (checkState() != 0)	setState(46);
	}

	/* Public methods */
	@Override
	public BufferedImage createCompatibleDestImage( BufferedImage src, ColorModel dstCM ) {
		if (dstCM == null) {
			dstCM = src.getColorModel();
		}
		// The new raster comes from the colour model at the source's width and height, so the
		// destination matches the source's size, pixel layout and premultiplication.
		return new BufferedImage(dstCM, dstCM.createCompatibleWritableRaster(src.getWidth(), src.getHeight()), dstCM.isAlphaPremultiplied(), null);
	}

	@Override
	public Rectangle2D getBounds2D( BufferedImage src ) {
		return new Rectangle(0, 0, src.getWidth(), src.getHeight());
	}

	@Override
	public Point2D getPoint2D( Point2D srcPt, Point2D dstPt ) {
		if (dstPt == null) {
			dstPt = new Point2D.Double();
		}
		dstPt.setLocation(srcPt.getX(), srcPt.getY());
		return dstPt;
	}

	@Override
	public RenderingHints getRenderingHints() {
		return null;
	}

	/**
	 * For INT_ARGB and INT_RGB the raster already stores one packed int per pixel, so data
	 * elements are copied as they are; other types go through getRGB, which converts to default
	 * ARGB. The scan size is width, so pixels must hold at least width*height entries.
	 */
	public int[] getPixels(BufferedImage image, int x, int y, int width, int height, int[] pixels) {
		int type = image.getType();
		switch (type) {
		case BufferedImage.TYPE_INT_ARGB:
		case BufferedImage.TYPE_INT_RGB:
			return (int[])image.getRaster().getDataElements(x, y, width, height, pixels);
		default:
			return image.getRGB(x, y, width, height, pixels, 0, width);
		}
	}
	
	/**
	 * Writes the raster directly for the two int types and returns while state is non-zero; every
	 * other type, or a zero state, goes through setRGB.
	 */
	public void setPixels(BufferedImage image, int x, int y, int width, int height, int[] pixels) {
		int s=getState();
		int type = image.getType();
		switch (type) {
		case BufferedImage.TYPE_INT_ARGB:
		case BufferedImage.TYPE_INT_RGB:
			image.getRaster().setDataElements(x, y, width, height, pixels);
		if (s!=0)return;
		default:
			image.setRGB(x, y, width, height, pixels, 0, width);
		}
	}
	
	@Override
	public Object clone() {
		// Object.clone makes a shallow copy, so any object fields are shared with the original.
		try {
			return super.clone();
		} catch( CloneNotSupportedException e ) {
			return null;
		}
	}
	
	static public void setState(int i) {
		state=i;
	}

	static public int getState() {
		return state;
	}
	
	static public int checkState() {
		return (getState()==0) ? 42 : 0;
	}
}
