/*
 * Reads a channel's input stream line by line and logs each line behind a fixed prefix, then
 * closes the reader.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class StreamPrinter implements Runnable {

	final FileBrowserPanel owner;
	final ExecChannel in;
	private final static String prefix;

	StreamPrinter(FileBrowserPanel owner, ExecChannel in) {
		this.owner = owner;
		this.in = in;
	}

	public void run() {
		String[] q = FileBrowserPanel.getStringPool();
		String line;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(in.getInputStream()));
			while ((line = reader.readLine()) != null) {
				Logger.log(prefix + line);

				// Reading stops after the first line when getStringPool returned null; otherwise
				// it runs to the end of the stream.
				if (q == null) {
					break;
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			// The reader is closed in finally, whether reading ends normally or fails, and a
			// failure to close is only printed.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	// decodes the obfuscated line prefix
	static {
		char[] chars = "".toCharArray();

		int index = 0;
		if (chars.length > 0) do {
			// Each character is XORed with 86 XOR a key character that is chosen by index mod 7,
			// so the key repeats every seven positions.
			chars[index] = ((char) (chars[index] ^ (86 ^ ((index % 7 == 0) ? '%'
					: ((index % 7 == 1) ? '&' : ((index % 7 == 2) ? '>'
							: ((index % 7 == 3) ? 'y' : ((index % 7 == 4) ? '>'
									: ((index % 7 == 5) ? 'X' : 'C')))))))));
			index++;
		} while (index < chars.length);

		prefix = new String(chars).intern();
	}
}
