package unnamed;

/** Told of a session's events. */
public interface RemoteSource {
    void onHolderEvent(Holder event);
}
