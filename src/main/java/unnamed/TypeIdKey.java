/*
 * Key that pairs a class with an object identifier. equals and hashCode both use the two fields,
 * so equal keys hash alike. toString shows the class's simple name followed by the identifier.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzich;

import j$.util.Objects;

public final class TypeIdKey {
    public final Class keyClass;
    public final zzich objectIdentifier;

    public TypeIdKey(Class cls, zzich identifier) {
        this.keyClass = cls;
        this.objectIdentifier = identifier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TypeIdKey)) {
            return false;
        }
        TypeIdKey typeIdKey = (TypeIdKey) obj;
        // Throws NullPointerException if the other key's class or identifier is null; a null
        // argument just returns false through instanceof.
        return typeIdKey.keyClass.equals(this.keyClass) && typeIdKey.objectIdentifier.equals(this.objectIdentifier);
    }

    @Override
    public final int hashCode() {
        Class cls = this.keyClass;
        zzich identifier = this.objectIdentifier;
        return Objects.hash(new Object[]{cls, identifier});
    }

    @Override
    public final String toString() {
        // String.valueOf prints "null" when the identifier is null instead of throwing.
        return this.keyClass.getSimpleName() + ", object identifier: " + String.valueOf(this.objectIdentifier);
    }
}
