package unnamed;

/** Captures on the ping interface's handle until the loop is broken. */
public class CaptureLoop extends Thread {
    private final PcapPinger pinger;
    private final CaptureListener listener;

    public CaptureLoop(PcapPinger pinger, CaptureListener listener) {
        this.pinger = pinger;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            this.pinger.handle.loop(-1, this.listener);
        } catch (Exception e) {
            Logger.logObject(e);
        }
    }
}
