/*
 * Copies an input stream into a PipedOutputStream in 64 KiB chunks, flushing each chunk and
 * sleeping so the rate stays near bytesPerSecond. It closes both streams when the input ends or
 * fails, or after the first chunk when mode is nonzero.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;

class ThrottledPipeCopier implements Runnable {
	final InputStream input;

	final int bytesPerSecond;

	final PipedOutputStream output;

	ThrottledPipeCopier(final InputStream input, final int bytesPerSecond,
			final PipedOutputStream output) {
		this.input = input;
		this.bytesPerSecond = bytesPerSecond;
		this.output = output;
	}

	@Override
	public void run() {
		final int mode = ServerSettings.getMode();
		byte[] tmp = new byte[65536];
		long timeToSleep = 0;
		long bytesSent = 0;
		int bytesRead = 0;
		try {
			while (0 < (bytesRead = input.read(tmp))) {
				// Uses a long product; e.g. 65536 bytes at 8192 bytes per second gives 8000 ms.
				timeToSleep = 0 < bytesPerSecond ? 1000L * bytesRead / bytesPerSecond : 0;
				bytesSent = System.currentTimeMillis();
				output.write(tmp, 0, bytesRead);
				// Flushing wakes a reader waiting on the connected PipedInputStream.
				output.flush();
				bytesSent = System.currentTimeMillis() - bytesSent;
				// Only the remaining time is slept, so slow writes count toward the budget, and a
				// rate of zero or less means no pacing.
				if (0 < bytesPerSecond && bytesSent < timeToSleep) {
					try {
						Thread.sleep(timeToSleep - bytesSent);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if (0 != mode)
					break;
			}
		} catch (IOException e2) {
		} finally {
			if (null != input) {
				try {
					input.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (null != output) {
				try {
					// Closing the output lets the reading side see end of stream once it has
					// drained the pipe.
					output.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
}
