/*
 * A map entry that reports the key of a wrapped entry and a value captured at construction.
 * setValue stores a new soft reference, registered with the owner's queue, in the wrapped entry.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.Map;

class SoftValueEntry implements Map.Entry{
    final Map.Entry entry;
    final Object value;
    final SoftValueMap owner;

    SoftValueEntry(SoftValueMap owner, Map.Entry entry, Object value) {
        this.owner = owner;
        this.entry = entry;
        this.value = value;
    }

    public Object getKey() {
        return entry.getKey();
    }

    public Object getValue() {
        return value;
    }

    public Object setValue(Object value) {
        entry.setValue(new SoftReference(value, SoftValueMap.queueOf(owner)));
        // Returns the captured value, which getValue also keeps reporting after this call.
        return this.value;
    }


}
