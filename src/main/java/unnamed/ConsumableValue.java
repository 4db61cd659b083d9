/*
 * Wraps a value that can be taken out once: consume returns it on the first call and null on every
 * later call, while equality and hashing compare only the wrapped value and ignore the consumed
 * flag.
 */
package unnamed;

import java.util.Objects;

public abstract class ConsumableValue {

    public final Object value;
    public boolean consumed = false;

    public ConsumableValue(Object value) {
        this.value = value;
    }

    public final Object consume() {
        if (consumed) return null;
        consumed = true;
        return value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof ConsumableValue)) return false;
        if (obj == this) return true;
        ConsumableValue other = (ConsumableValue) obj;
        return Objects.equals(value, other.value);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(value);
    }
}
