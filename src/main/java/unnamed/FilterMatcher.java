/*
 * Filtering predicate that returns true when an item should stay visible for the filter text.
 */
package unnamed;

/**
 * Decides whether a list item matches the filter text typed by the user.
 */
public interface FilterMatcher {
    boolean matchesFilter(Object item, String filter);
}
