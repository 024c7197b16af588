package unnamed;

/** Hands a session event to its listener. */
class HolderEventTask implements Runnable {
    final RemoteSource source;
    final Holder event;

    HolderEventTask(RemoteSource source, Holder event) {
        this.source = source;
        this.event = event;
    }

    @Override
    public void run() {
        this.source.onHolderEvent(this.event);
    }
}
