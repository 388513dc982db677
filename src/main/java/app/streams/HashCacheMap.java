/*
 * Extends f_2 with a memoised hashCode. The first call stores the superclass result, and later
 * calls reuse it until clear, put, i, j or k reset the cache to 0 before delegating. A map whose
 * real hash is 0 is recomputed on every call, because 0 also marks the cache as empty.
 */
package app.streams;

import S.f_2;
import S.m_2;

public final class HashCacheMap extends f_2 {
    // Cached result of hashCode(); 0 means it has to be computed again.
    public int cachedHash;

    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public final int hashCode() {
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public final void i(m_2 map) {
        this.cachedHash = 0;
        super.i(map);
    }

    @Override
    public final Object j(int index) {
        this.cachedHash = 0;
        return super.j(index);
    }

    @Override
    public final Object k(int index, Object value) {
        this.cachedHash = 0;
        return super.k(index, value);
    }

    @Override
    public final Object put(Object key, Object value) {
        this.cachedHash = 0;
        return super.put(key, value);
    }
}
