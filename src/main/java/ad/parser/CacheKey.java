/*
 * Base key whose equality needs the same concrete class and equal key, type, index and payload.
 */
package ad.parser;

import java.util.Objects;

public abstract class CacheKey {
    public final String key;
    public int type;
    public int index;
    public Object payload;

    public CacheKey(String key) {
        super();
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            CacheKey other = (CacheKey) o;
            if (index != other.index || type != other.type || !key.equals(other.key)) {
                return false;
            } else {
                return Objects.equals(payload, other.payload);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Only key is hashed, which stays consistent with equals because key is compared there
        // too. Keys that differ only in type, index or payload share a hash, and the mutable
        // fields must not change while an instance sits in a hash map.
        return Objects.hash(key);
    }
}
