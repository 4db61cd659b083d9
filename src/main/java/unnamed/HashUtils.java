/*
 * One step of a field-by-field hashCode, combining each field into a running value.
 */
package unnamed;

/**
 * The step of a generated hashCode (MusicalNote): the value's hash is added to the hash so far,
 * then the sum is multiplied by factor for the next field.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combine(int hash, int factor, Object value) {
        // The arithmetic wraps on int overflow. A null value throws NullPointerException. With
        // hash 0 and factor 31, the result is value.hashCode() × 31.
        return (hash + value.hashCode()) * factor;
    }
}
