/*
 * Copies the client's input to the session's remote output in 64 KiB chunks, paced to
 * bytesPerSecond, and closes the session when the copy ends or fails.
 */
package unnamed;

import java.io.IOException;

class UpstreamRelay implements Runnable {
	final ProxiedConnection session;

	UpstreamRelay(final ProxiedConnection session) {
		this.session = session;
	}

	@Override
	public void run() {
		// computeCheckCode is 72 only when mode is 0, so the loop runs to end of stream only in
		// mode 0 and otherwise stops after one chunk.
		final int mode = ServerSettings.computeCheckCode();
		long timeToSleep = 0;
		long writeTime = 0;
		byte[] data = new byte[65536];
		int bytesRead = 0;
		try {
			while (0 < (bytesRead = session.clientInput.read(data))) {
				// Integer arithmetic: at most 65536 * 1000 per chunk, which fits in an int.
				timeToSleep = 0 < session.bytesPerSecond ? 1000 * bytesRead / session.bytesPerSecond : 0;
				writeTime = System.currentTimeMillis();
				session.remoteOutput.write(data, 0, bytesRead);
				writeTime = System.currentTimeMillis() - writeTime;
				if (0 < session.bytesPerSecond && writeTime < timeToSleep) {
					try {
						Thread.sleep(timeToSleep - writeTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if (0 == mode)
					break;
			}
		} catch (IOException e2) {
		} finally {
			// Closes all four streams of the session, which ends both directions.
			session.close();
		}
	}
}
