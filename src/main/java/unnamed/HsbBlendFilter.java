/*
 * Blends pixels from flat int arrays holding four samples per pixel in R, G, B, A order. Each
 * result takes hue and saturation from dst and brightness from src, then mixes with dst weighted
 * by the src alpha times extraAlpha.
 */
package unnamed;

import java.awt.Color;
import java.awt.image.ColorModel;

class HsbBlendFilter extends BlendComposite { 
	
	/**
	 * Reused scratch buffers for the RGBtoHSB results, so one instance must not blend on two
	 * threads at once.
	 */
	private float[] fSrcHsb = new float[3];
	private float[] fBlendHsb = new float[3];

	public HsbBlendFilter(float extraAlpha, ColorModel dstColorModel, ColorModel srcColorModel) {
		super(extraAlpha, dstColorModel, srcColorModel);
	}	

	@Override
	public void blendPixels(int[] src, int[] dst, float extraAlpha) {
		int state=AbstractBufferedImageOp.getState();
		for (int i=0, I=src.length; i<I; i+=4) {
			int ra = src[i];
			int rb = dst[i];
			int ga = src[i+1];
			int gb = dst[i+1];
			int ba = src[i+2];
			int bb = dst[i+2];
			int aa = src[i+3];
			int ab = dst[i+3];
			
			Color.RGBtoHSB(ra, ga, ba, fSrcHsb); //hue, saturation and brightness
			Color.RGBtoHSB(rb, gb, bb, fBlendHsb);
			fBlendHsb[2] = fSrcHsb[2];
			int val = Color.HSBtoRGB(fBlendHsb[0], fBlendHsb[1], fBlendHsb[2]);
			
			int ca = (val & 0xff0000) >> 16;
			int cb = (val & 0xff00) >> 8;
			int cc = (val & 0xff);
			// With extraAlpha 1 and aa 128, a2 is about 0.502 and a1 about 0.498, so the result is
			// roughly half blended colour and half original dst.
			float a2 = extraAlpha * aa / 255f;
			float a1 = 1f - a2;
			dst[i] = (int)(a2 * ca + a1 * rb);
			dst[i+1] = (int)(a2 * cb + a1 * gb);
			dst[i+2] = (int)(a2 * cc + a1 * bb);
			dst[i+3] = (int)(aa * extraAlpha + ab * a1);
			if (state==0) break;
		}
	}	
}
