/*
 * A single mutable flag that callbacks set and their callers read afterwards.
 */
package unnamed;

/**
 * A mutable boolean a lambda can write into (Kotlin's Ref.BooleanRef).
 */
public final class BooleanHolder {
    public boolean value;
}
