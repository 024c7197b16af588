package unnamed;

class TransferCompletedListener implements TransferListener {

	final FileBrowserPanel owner;
	final Item item;
	final String sub;

	TransferCompletedListener(FileBrowserPanel owner, Item item, String sub) {
		this.owner = owner;
		this.item = item;
		this.sub = sub;
	}

	public void onEvent(TransferEvent e) {
		if (e.getType() == TransferEvent.COMPLETED) {
			owner.setTransferStatus(item, sub);
		}
	}
}
