package unnamed;

/** Registered on the pinger's event bus for one local address setup; it subscribes to nothing. */
public class PingListenerA {
    private final PcapPinger pinger;

    public PingListenerA(PcapPinger pinger) {
        this.pinger = pinger;
    }
}
