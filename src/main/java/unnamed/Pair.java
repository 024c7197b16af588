/*
 * A mutable key/value holder that XStream writes as a Pair element with key and value as
 * attributes. Equality and hashing accept nulls and cover both fields. Cloning copies both parts
 * through CloneUtils.
 */
package unnamed;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;

@XStreamAlias("Pair")
public class Pair<K,V>  implements Serializable,Cloneable
{
    @XStreamAsAttribute
    public K key;
    @XStreamAsAttribute
    public V value;

    public Pair()
    {
        this(null,null);
    }

    public Pair(K key)
    {

        this(key,null);
    }

    public Pair(K key, V value)
    {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public void setKey(K key) {
        this.key = key;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }

    /**
     * Joins the two parts with no separator: key "a" and value "b" give "ab", and a null part
     * prints as "null".
     */
    public String toString() {
        return key + "" + value;
    }

    @Override
    public int hashCode() {
        // Multiplies the key's hash by 13 and adds the value's hash, with null parts counting as
        // 0, so a pair of two nulls hashes to 0.
        return (key == null ? 0 : key.hashCode()) * 13 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof Pair) {
            Pair pair = (Pair) obj;
            if (key != null ? !key.equals(pair.key) :pair.key != null) {
                return false;
            }
            if (value != null ? !value.equals(pair.value) : pair.value != null) {
                return false;
            }else
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Pair<K,V> clone() {
        // Goes ahead only when both parts implement Cloneable; a null part fails instanceof, so a
        // pair with a null key or value always ends in the RuntimeException.
        if(getKey() instanceof  Cloneable &&
                getValue() instanceof Cloneable)
        {
            return new Pair<K, V>(
                    CloneUtils.cloneSafely((Cloneable)getKey()),
                    CloneUtils.cloneSafely((Cloneable)getValue())
                    );
        }
            throw new RuntimeException(( "" ));
    }
}
