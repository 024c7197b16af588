/*
 * Deletes one remote file through the tree's client and then drops its path from the tree; any
 * failure is printed and shown in a message dialog over the panel's window.
 */
package unnamed;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

class DeleteFileTask implements Runnable {

	final DirItem item;
	final FileBrowserPanel owner;

	/**
	 * Set once in the static block and put before the exception's text in the error message.
	 */
	private final static String errorPrefix;

	DeleteFileTask(FileBrowserPanel owner, DirItem item) {
		this.owner = owner;
		this.item = item;
	}

	public void run() {
		RemoteFileClient store = owner.tree.getClient();
		String msg = null;
		try {
			store.deleteFile(item.getPath());
			// Only reached when the delete did not throw, so a file that failed to go keeps its
			// entry in the tree.
			owner.tree.removePath(item.getPath());
		} catch (Exception e) {
			e.printStackTrace();
			msg = errorPrefix + e;
		}
		if (msg != null) {
			JOptionPane.showMessageDialog(
					SwingUtilities.getWindowAncestor(owner), msg);
		}
	}

	// decodes the obfuscated error prefix
	static {
		char[] chars = "".toCharArray();

		int index = 0;
		if (chars.length > 0) do {
			chars[index] = ((char) (chars[index] ^ (37 ^ ((index % 7 == 0) ? 'z'
					: ((index % 7 == 1) ? 't' : ((index % 7 == 2) ? 'N'
							: ((index % 7 == 3) ? '\032' : ((index % 7 == 4) ? 'S'
									: ((index % 7 == 5) ? 't' : '\004')))))))));
			index++;
		} while (index < chars.length);

		errorPrefix = new String(chars).intern();
	}
}
