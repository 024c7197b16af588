package unnamed;

/** Adds a spare SFTP channel to a remote file client's pool. */
class PollingTask implements Runnable {
    final RemoteFileClient client;

    PollingTask(RemoteFileClient client) {
        this.client = client;
    }

    public void run() {
        try {
            this.client.releaseStore();
        } catch (Exception e) {
            Logger.log(String.valueOf(e));
        }
    }
}
