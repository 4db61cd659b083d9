/*
 * An immutable wrapper for one value that is passed through unchanged between consumers.
 */
package unnamed;

/**
 * A value type that ConsumerAdapter forwards unchanged (checked by cast only); nothing in the build
 * reads its contents.
 */
public final class StateUpdate {
    public final Object value;

    public StateUpdate(Object value) {
        this.value = value;
    }
}
