/*
 * Shows the given directory in the browser table, selects the file matching the filter and scrolls
 * to it.
 */
package unnamed;

class RefreshSelectionTask implements Runnable {
	final FileBrowserPanel owner;
	final DirInfo node;
	final String filter;

	RefreshSelectionTask(FileBrowserPanel owner, DirInfo node, String filter) {
		this.owner = owner;
		this.node = node;
		this.filter = filter;
	}

	public void run() {
		owner.table.getFileModel().setDirectory(node);
		owner.table.selectFile(filter);
		int r = owner.table.getSelectedRow();
		// When no file is selected, the row is -1 and scrolling is skipped.
		if (r > -1) {
			owner.table.scrollToRow(r);
		}
	}
}
