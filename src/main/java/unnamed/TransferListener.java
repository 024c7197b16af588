package unnamed;

/** Told how a transfer went. */
public interface TransferListener {
    void onEvent(TransferEvent e);
}
