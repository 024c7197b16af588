package unnamed;

import org.pcap4j.core.PcapHandle;

/** Closes a handle once its broken capture loop has returned (close waits for the loop). */
public class HandleCloser extends Thread {
    private final PcapPinger pinger;
    private final PcapHandle handle;

    public HandleCloser(PcapPinger pinger, PcapHandle handle) {
        this.pinger = pinger;
        this.handle = handle;
    }

    @Override
    public void run() {
        this.handle.close();
    }
}
