package unnamed;

/** Hands the queued captured frames to the pinger while it runs. */
public class CaptureStarter extends Thread {
    private final PcapPinger pinger;

    public CaptureStarter(PcapPinger pinger) {
        this.pinger = pinger;
    }

    @Override
    public void run() {
        try {
            while (this.pinger.running) {
                this.pinger.handlePacket(this.pinger.packetQueue.take());
            }
        } catch (InterruptedException e) {
            Logger.logObject(e);
        }
    }
}
