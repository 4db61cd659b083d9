/*
 * Filter that decides whether an item may be selected.
 */
package unnamed;

/**
 * Which items of a list may be selected in selection mode.
 */
public interface SelectionPredicate {
    boolean canSelect(Object item);
}
