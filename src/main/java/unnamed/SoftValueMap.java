package unnamed;

import java.lang.ref.ReferenceQueue;

/** A map whose values are held by soft references; cleared references are queued on its queue. */
public class SoftValueMap {
    private final ReferenceQueue queue = new ReferenceQueue();

    static ReferenceQueue queueOf(SoftValueMap map) {
        return map.queue;
    }
}
