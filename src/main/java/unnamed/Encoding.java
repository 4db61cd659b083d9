/*
 * Wraps a non-null name as a value object whose equality and hash depend only on that name.
 */
package unnamed;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        if (str != null) {
            this.name = str;
        } else {
            AppContext.k("name is null");
            // throw null raises NullPointerException, so a null name never produces an instance.
            throw null;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    public final int hashCode() {
        // Uses only name, as equals does, so equal encodings always share a hash.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return TextBuilders.concat(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
