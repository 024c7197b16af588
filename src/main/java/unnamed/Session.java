package unnamed;

/** A session; ReadyWaiter waits until it has a connection. */
public class Session {
    volatile Object connection;
}
