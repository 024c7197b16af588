/*
 * Checks that setting a map entry's value wraps the new value in a SoftReference stored in the
 * backing map and registered with the owning map's reference queue. It also checks that the call
 * returns the previous value.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

class SoftValueEntryTest {
    @Test
    void setValueStoresASoftReferenceOnTheMapQueue() {
        SoftValueMap owner = new SoftValueMap();
        Map<String, Object> backing = new HashMap<String, Object>();
        backing.put("k", new SoftReference<Object>("old"));
        SoftValueEntry entry = new SoftValueEntry(owner, backing.entrySet().iterator().next(), "old");
        assertEquals("k", entry.getKey());
        assertEquals("old", entry.setValue("new"));
        SoftReference<?> ref = (SoftReference<?>) backing.get("k");
        assertEquals("new", ref.get());
        // Enqueuing the reference by hand must put it on the owner's queue, which shows the
        // reference was created with that queue.
        ref.enqueue();
        assertSame(ref, SoftValueMap.queueOf(owner).poll());
    }
}
