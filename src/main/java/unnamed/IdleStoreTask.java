package unnamed;

/** Adds a spare SFTP channel to a remote file client's pool. */
class IdleStoreTask implements Runnable {
    final RemoteFileClient client;

    IdleStoreTask(RemoteFileClient client) {
        this.client = client;
    }

    public void run() {
        try {
            this.client.addIdleStore();
        } catch (Exception e) {
            Logger.log(String.valueOf(e));
        }
    }
}
