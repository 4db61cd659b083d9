/*
 * Map view over a backing map that hides null keys: null lookups report absent, and size and
 * isEmpty discount a null key. Key and entry sets pass through ValueFilter filters, and
 * containsValue, hashCode and the entry-based methods all work from that filtered entry set.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgxc;
import com.google.android.gms.internal.ads.zzgyt;
import com.google.android.gms.internal.ads.zzgzw;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NullKeySafeMap extends zzgxc {
    public final Map backingMap;

    public NullKeySafeMap(Map map) {
        this.backingMap = map;
    }

    @Override
    public final boolean containsKey(Object obj) {
        return obj != null && super.containsKey(obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        boolean hasMore;
        // Scans the filtered entry set, so a match counts only if its entry survived the filter. A
        // null argument is matched with ==, and anything else with equals.
        BaseIterator values = new MappedIterator(entrySet().iterator(), 1);
        if (obj == null) {
            do {
                if (!values.hasNext()) {
                    return false;
                }
            } while (values.next() != null);
            return true;
        }
        do {
            hasMore = values.hasNext();
            if (!hasMore) {
                return false;
            }
        } while (!obj.equals(values.next()));
        return true;
    }

    @Override
    public final Object d() {
        return this.backingMap;
    }

    @Override
    public final Set entrySet() {
        Map map = this.backingMap;
        ValueFilter valueFilter = ValueFilter.NON_NULL_ENTRY_FILTER;
        return zzgzw.b(map.entrySet(), valueFilter);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj != null && zzgyt.a(obj, this);
    }

    @Override
    public final Map f() {
        return this.backingMap;
    }

    @Override
    public final Object get(Object obj) {
        if (obj == null) {
            return null;
        }
        // Values are cast to List, so a non-list value throws ClassCastException.
        return (List) this.backingMap.get(obj);
    }

    @Override
    public final int hashCode() {
        return zzgzw.c(entrySet());
    }

    @Override
    public final boolean isEmpty() {
        // A map whose only entry has a null key counts as empty, matching size(): a map of null
        // mapped to a list has size 0.
        return this.backingMap.isEmpty() || (super.size() == 1 && super.containsKey(null));
    }

    @Override
    public final Set keySet() {
        Map map = this.backingMap;
        ValueFilter valueFilter = ValueFilter.NON_NULL_FILTER;
        return zzgzw.b(map.keySet(), valueFilter);
    }

    @Override
    public final int size() {
        // Example: keys null, "a" and "b" give 3 - 1 = 2.
        return super.size() - (super.containsKey(null) ? 1 : 0);
    }
}
