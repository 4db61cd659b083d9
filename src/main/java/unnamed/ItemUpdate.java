/*
 * Immutable wrapper around one arbitrary value, which may be null.
 */
package unnamed;

/**
 * A value type that ConsumerAdapter forwards unchanged (checked by cast only); nothing in the build
 * reads its contents.
 */
public final class ItemUpdate {
    public final Object value;

    public ItemUpdate(Object value) {
        this.value = value;
    }
}
