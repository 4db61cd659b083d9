/*
 * Pair of a name and a value that is compared and hashed on both fields.
 */
package unnamed;

public final class NameValuePair {
    public final String name;
    public final String value;

    static {
        VersionConstants.checkIndex(0);
        VersionConstants.checkIndex(1);
    }

    public NameValuePair(String str, String str2) {
        this.name = VersionConstants.requireNonNull(str);
        this.value = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares the exact runtime class rather than using instanceof.
        if (obj == null || NameValuePair.class != obj.getClass()) {
            return false;
        }
        NameValuePair nameValuePair = (NameValuePair) obj;
        return VersionConstants.equal(this.name, nameValuePair.name) && VersionConstants.equal(this.value, nameValuePair.value);
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        // Example: value null and name "a" give 0 * 31 + "a".hashCode() = 97, so a null value adds
        // nothing.
        return ((this.value != null ? this.value.hashCode() : 0) * 31) + (str != null ? str.hashCode() : 0);
    }

}
