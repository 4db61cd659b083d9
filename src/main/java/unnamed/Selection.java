/*
 * Pairs a selected item with its source.
 */
package unnamed;

/**
 * A selected item and the source it came from (a SourceHolder whose target is told of the new
 * controller).
 */
public final class Selection {
    public Object source;
    public Object item;
}
