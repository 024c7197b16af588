package unnamed;

import java.util.ArrayList;

/** Counts the program's open main windows; the program ends when the last one closes. */
public class Monitor {
    private final ArrayList<MainFrame> frames = new ArrayList<MainFrame>();

    public synchronized void register(MainFrame frame) {
        if (!this.frames.contains(frame)) {
            this.frames.add(frame);
        }
    }

    public synchronized void unregister(MainFrame frame) {
        this.frames.remove(frame);
    }

    public synchronized int getCount() {
        return this.frames.size();
    }
}
