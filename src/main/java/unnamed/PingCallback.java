package unnamed;

/** Told when a ping is answered or times out. */
public interface PingCallback {
    void onEvent(PingReplyEvent event);
}
