/*
 * Copies bytes from the session's remote input to the client output in 64 KiB chunks, pacing each
 * write to the session's bytesPerSecond, and closes the whole session when the copy ends or fails.
 */
package unnamed;

import java.io.IOException;

class DownstreamRelay implements Runnable {
	final ProxiedConnection session;

	DownstreamRelay(final ProxiedConnection session) {
		this.session = session;
	}

	@Override
	public void run() {

		final int mod = ServerSettings.getMode();
		long timeToSleep = 0;
		long writeTime = 0;
		byte[] data = new byte[65536];
		int bytesRead = 0;
		try {
			while (0 < (bytesRead = session.remoteInput.read(data))) {
				// Target duration of this chunk in milliseconds; e.g. 32768 bytes at 16384 bytes
				// per second gives 2000 ms, and the time already spent writing is subtracted
				// before sleeping.
				timeToSleep = 0 < session.bytesPerSecond ? 1000 * bytesRead / session.bytesPerSecond : 0;
				writeTime = System.currentTimeMillis();
				session.clientOutput.write(data, 0, bytesRead);
				writeTime = System.currentTimeMillis() - writeTime;
				if (0 < session.bytesPerSecond && writeTime < timeToSleep) {
					try {
						Thread.sleep(timeToSleep - writeTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// With a nonzero mode the copy stops after the first chunk.
				if (0 != mod)
					break;
			}
		} catch (IOException e2) {
		} finally {
			// close returns at once if the session is already closed, so both relays may call it.
			session.close();
		}

	}
}
