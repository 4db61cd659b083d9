/*
 * Immutable single-field wrapper; its value is fixed at construction and may be of any type.
 */
package unnamed;

/**
 * A value type that ConsumerAdapter forwards unchanged (checked by cast only); nothing in the build
 * reads its contents.
 */
public final class ViewState {
    public final Object value;

    public ViewState(Object value) {
        this.value = value;
    }
}
