package unnamed;

/** Registered on the pinger's event bus for one local address setup; it subscribes to nothing. */
public class PingListenerC {
    private final PcapPinger pinger;

    public PingListenerC(PcapPinger pinger) {
        this.pinger = pinger;
    }
}
