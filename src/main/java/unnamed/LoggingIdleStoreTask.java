package unnamed;

/** Adds a spare SFTP channel to the pool of a client that opened its own session, logging it. */
class LoggingIdleStoreTask extends IdleStoreTask {

    LoggingIdleStoreTask(RemoteFileClient client) {
        super(client);
    }

    @Override
    public void run() {
        Logger.log(String.valueOf(this.client.getConfig() != null ? this.client.getConfig().getHost() : null));
        super.run();
    }
}
