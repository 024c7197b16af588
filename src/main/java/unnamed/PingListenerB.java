package unnamed;

/** Registered on the pinger's event bus for one local address setup; it subscribes to nothing. */
public class PingListenerB {
    private final PcapPinger pinger;

    public PingListenerB(PcapPinger pinger) {
        this.pinger = pinger;
    }
}
