/*
 * Orders objects by a derived key: compare maps both arguments through keyFunction and hands the
 * two keys to the wrapped ordering. equals, hashCode and toString all use the same two fields, so
 * instances built from equal functions and equal orderings compare equal and hash alike.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class ByFunctionOrdering extends Ordering implements Serializable {
    public final KeyFunction keyFunction;
    public final Ordering ordering;

    public ByFunctionOrdering(KeyFunction keyFunction, Ordering ordering) {
        super(0);
        this.keyFunction = keyFunction;
        this.ordering = ordering;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        KeyFunction keyFunction = this.keyFunction;
        // Example: with a key function returning string length and a natural ordering, "abc"
        // against "z" compares the keys 3 and 1, so "abc" sorts after "z".
        return this.ordering.compare(keyFunction.apply(obj), keyFunction.apply(obj2));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ByFunctionOrdering) {
            ByFunctionOrdering other = (ByFunctionOrdering) obj;
            if (this.keyFunction.equals(other.keyFunction) && this.ordering.equals(other.ordering)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.keyFunction, this.ordering});
    }

    @Override
    public final String toString() {
        return this.ordering + ".onResultOf(" + this.keyFunction + ")";
    }
}
