/*
 * Computes in-place radix-2 complex FFTs on separate real and imaginary float arrays, in one or
 * two dimensions. The constructor precomputes twiddle constants for each level. transform puts the
 * input in bit-reversed order, then runs butterfly passes that rotate the twiddle factor with a
 * recurrence built from those tables. transform2D transforms each row, then each column, through
 * scratch buffers.
 */
package unnamed;

public class FloatFFT {
    protected float[] sinHalfAngle;
    protected float[] cosMinusOne;
    protected float[] sinAngle;

    public FloatFFT(int n) {
        sinHalfAngle = new float[n];;
        cosMinusOne = new float[n];
        sinAngle = new float[n];

        // Index i holds the constants for butterfly span 2^(i+1), so n must cover every level
        // used; for i=0, span 2 and angle -pi.
        for (int i = 0, span = 1; i < n; i++) {
            span <<= 1;
            double angle = -2. * Math.PI / span;
            sinHalfAngle[i] = (float) Math.sin(0.5 * angle);
            // Stores cos(angle)-1 through the identity 1-2sin²(angle/2).
            cosMinusOne[i] = -2 * sinHalfAngle[i] * sinHalfAngle[i];
            sinAngle[i] = (float) Math.sin(angle);
        }
    }

    private void bitReverse(int n, float[] real, float[] imag) {
        for (int i = 0, j = 0; i < n; i++) {
            // Swapping only when i>j exchanges each reversed pair once and leaves fixed points
            // alone.
            if (i > j) {
                float tempReal = real[j];
                real[j] = real[i];
                real[i] = tempReal;
                float tempImag = imag[j];
                imag[j] = imag[i];
                imag[i] = tempImag;
            }
            // bit reversal: increment j from the left, and decrement it from the right
            int bit = n >> 1;
            // j tracks i with its bits reversed; for n=8, i=1 gives j=4 and i=3 gives j=6.
            for(; j >= bit && bit >= 2; bit >>= 1) j -= bit;
            j += bit;
        }
    }

    private void butterflies(int n, int numLevels, int sign, float[] real, float[] imag) {
        for (int level = 0, span = 1; level < numLevels; level++) {
            int l = span;
            span <<= 1;
            float wr = 1, wi = 0;
            float sR = sign * sinHalfAngle[level];
            float sI = sign * sinAngle[level];
            float ppsq = cosMinusOne[level];
            for (int j = 0; j < l; j++) {
                for (int i = j; i < n; i += span) {
                    int ip = i + l;
                    float tr = wr * real[ip] - wi * imag[ip];
                    float ti = wr * imag[ip] + wi * real[ip];
                    // Partner ip is l places away: the upper slot gets a-w·b and the lower gets
                    // a+w·b.
                    real[ip] = real[i] - tr;
                    real[i] += tr;
                    imag[ip] = imag[i] - ti;
                    imag[i] += ti;
                }
                // Multiplies w by cos+i·sign·sin(angle); wtr holds the new real part so that wi is
                // updated from the old wr.
                float wtr = wr * ppsq - wi * sI + wr;
                wi += wi * ppsq + wr * sI;
                wr = wtr;
            }
        }
        // Only the inverse path (sign -1) is scaled by 1/n.
        if (sign == -1) {
            float norm = 1.f / n;
            for (int i = 0; i < n; i++) {
                real[i] *= norm;
                imag[i] *= norm;
            }
        }
    }

    public void transform(float[] real, float[] imag, int log2n, int n, boolean inverse) {
        bitReverse(n, real, imag);
        butterflies(n, log2n, inverse ? -1 : 1, real, imag);
    }

    public void transform2D(float[] real, float[] imag, int n, int m, boolean inverse) {
        // log2 gives -1 for sizes that are not powers of two.
        int log2n = log2(n), log2m = log2(m);
        // Data is row-major with row length n; one scratch buffer serves both rows (n) and columns
        // (m).
        float[] tempReal = new float[Math.max(m, n)];
        float[] tempImg = new float[Math.max(m, n)];

        for(int y = 0, offset = 0; y < m; y++, offset += n) {
            System.arraycopy(real, offset, tempReal, 0, n);
            System.arraycopy(imag, offset, tempImg, 0, n);
            transform(tempReal, tempImg, log2n, n, inverse);
            System.arraycopy(tempReal, 0, real, offset, n);
            System.arraycopy(tempImg, 0, imag, offset, n);
        }

        for(int x = 0; x < n; x++) {
            for(int y = 0, index = x; y < m; y++, index += n) {
                tempReal[y] = real[index];
                tempImg[y] = imag[index];
            }

            transform(tempReal, tempImg, log2m, m, inverse);

            for(int y = 0, index = x; y < m; y++, index += n) {
                real[index] = tempReal[y];
                imag[index] = tempImg[y];
            }
        }
    }

    private int log2(int n) {
        int log2 = 0, value = 1;
        for(; value < n; value *= 2, log2++);
        // n=8 gives 3; n=6 stops at value 8 and gives -1; n≤1 gives 0.
        return value == n ? log2 : -1;
    }
}
