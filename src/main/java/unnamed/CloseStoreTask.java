package unnamed;

/** Closes a channel opened for a client that has since closed. */
class CloseStoreTask implements Runnable {
    final RemoteFileClient client;
    final Connection store;

    CloseStoreTask(RemoteFileClient client, Connection store) {
        this.client = client;
        this.store = store;
    }

    public void run() {
        this.store.close();
    }
}
