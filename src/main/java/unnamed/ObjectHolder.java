/*
 * Starts null; a reader sees whatever the last writer stored.
 */
package unnamed;

/**
 * A mutable slot a lambda can write into (Kotlin's Ref.ObjectRef): the zip readers fill it from
 * their extra-field callbacks.
 */
public final class ObjectHolder {
    public Object value;
}
