package unnamed;

class SelectionHandler implements SearchListener {

	final FileBrowserPanel owner;
	final Item item;
	final String sub;

	SelectionHandler(FileBrowserPanel owner, Item item, String sub) {
		this.owner = owner;
		this.item = item;
		this.sub = sub;
	}

	public void onEvent(SearchEvent e) {
		if (e.getType() == SearchEvent.COMPLETED) {
			owner.setTransferStatus(item, sub);
		}
	}
}
