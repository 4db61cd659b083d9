/*
 * Map key that pairs an object with an integer slot and compares the object by reference, not by
 * equals. Two keys wrapping distinct but equal objects therefore stay separate.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzaly;

public final class IdentityKey {
    public final Object key;
    public final int slot;

    public IdentityKey(int i, zzaly key) {
        this.key = key;
        this.slot = i;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof IdentityKey)) {
            return false;
        }
        IdentityKey identityKey2 = (IdentityKey)object;
        return this.key == identityKey2.key && this.slot == identityKey2.slot;
    }

    @Override
    public final int hashCode() {
        // identityHashCode agrees with the reference comparison in equals, so keys that are equal
        // always hash alike.
        return System.identityHashCode(this.key) * 65535 + this.slot;
    }
}
