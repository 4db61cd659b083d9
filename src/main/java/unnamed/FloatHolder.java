/*
 * Mutable box holding a single float in a public field.
 */
package unnamed;

public final class FloatHolder {
    public float value;
}
