/*
 * A thread that hands every packet captured on its handle to the listener until the capture is
 * broken off or fails.
 */
package unnamed;

import org.pcap4j.core.PcapHandle;

/** Captures on one interface for its ProbeListener until the loop is broken. */
public class PacketCaptureLoop extends Thread {
    private final PcapPinger pinger;
    private final PcapHandle handle;
    private final ProbeListener listener;

    public PacketCaptureLoop(PcapPinger pinger, PcapHandle handle, ProbeListener listener) {
        this.pinger = pinger;
        this.handle = handle;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // A count of -1 loops without limit; pcap4j's breakLoop makes loop throw
            // InterruptedException, which ends the thread quietly.
            this.handle.loop(-1, this.listener);
        } catch (InterruptedException e) {
            return;
        } catch (Exception e) {
            Logger.logObject(e);
        }
    }
}
