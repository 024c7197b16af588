/*
 * Checks FloatFFT on in-place real and imaginary arrays: a one-dimensional transform of a sampled
 * sine and back, and a two-dimensional transform of a constant 4x2 block and back. Each test runs
 * the forward pass, checks chosen bins, then runs the inverse on the same arrays and expects the
 * input restored, so the inverse must apply the 1/N scaling itself.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FloatFFTTest {
    @Test
    void forwardSpectrumAndInverse() {
        float[] re = new float[8];
        float[] im = new float[8];
        for (int t = 0; t < 8; t++) {
            // One full sine period over 8 samples; since sin = (e^{iθ} - e^{-iθ})/2i, the spectrum
            // is -iN/2 = -4i at bin 1 and +4i at bin 7, with zero real part.
            re[t] = (float) Math.sin(2 * Math.PI * t / 8);
        }
        float[] signal = re.clone();
        FloatFFT fft = new FloatFFT(3);
        fft.transform(re, im, 3, 8, false);
        assertEquals(-4f, im[1], 1e-5);
        assertEquals(4f, im[7], 1e-5);
        assertEquals(0f, re[1], 1e-5);
        fft.transform(re, im, 3, 8, true);
        assertArrayEquals(signal, re, 1e-5f);
        assertArrayEquals(new float[8], im, 1e-5f);
    }

    @Test
    void twoDimensions() {
        float[] re = new float[8];
        float[] im = new float[8];
        java.util.Arrays.fill(re, 1f);
        FloatFFT fft = new FloatFFT(2);
        // Eight ones: the forward 2D transform puts their sum, 8, in re[0] and leaves every other
        // bin at zero, which the next assert samples by adding three of them.
        fft.transform2D(re, im, 4, 2, false);
        assertEquals(8f, re[0], 1e-5);
        assertEquals(0f, re[1] + re[4] + re[7], 1e-5);
        fft.transform2D(re, im, 4, 2, true);
        assertArrayEquals(new float[] {1, 1, 1, 1, 1, 1, 1, 1}, re, 1e-5f);
    }
}
