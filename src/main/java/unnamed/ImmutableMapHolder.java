/*
 * Holds the given LinkedHashMap behind an unmodifiable wrapper, so readers keep its insertion
 * order but cannot put or remove.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzinw;

import j$.util.DesugarCollections;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ImmutableMapHolder implements zzinw {
    public final Map map;

    public ImmutableMapHolder(LinkedHashMap linkedHashMap) {
        this.map = DesugarCollections.unmodifiableMap(linkedHashMap);
    }
}
