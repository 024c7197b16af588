/*
 * On a COMPLETED event, sets the stored status text for its item on the file browser panel.
 * STARTED and any other type are ignored.
 */
package unnamed;

class TransferCompletedListener implements TransferListener {

	final FileBrowserPanel owner;
	final Item item;
	final String status;

	TransferCompletedListener(FileBrowserPanel owner, Item item, String status) {
		this.owner = owner;
		this.item = item;
		this.status = status;
	}

	public void onEvent(TransferEvent e) {
		if (e.getType() == TransferEvent.COMPLETED) {
			owner.setTransferStatus(item, status);
		}
	}
}
