package unnamed;

import com.google.android.gms.internal.ads.zzr;

/**
 * Holds a key with two flags and a zzr. Equality and hashing use only the key, and equals accepts
 * only objects of exactly this class.
 */
public final class yc5 {
    public final Object key;
    public boolean checked;
    public boolean enabled;
    public zzr extras;

    public yc5(Object obj) {
        this.key = obj;
        this.extras = new zzr();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class aClass = obj.getClass();
            if (yc5.class == aClass) {
                Object key = ((yc5) obj).key;
                // Flags and extras are ignored, so two instances with equal keys are equal. key
                // must be non-null, because both equals and hashCode call methods on it.
                return this.key.equals(key);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
