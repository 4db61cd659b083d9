/*
 * Functional interface whose answer callers combine with the adapter having items.
 */
package unnamed;

/**
 * Extra condition for showing a list (MultiTypeHolder type 3): the list shows only when its
 * adapter has items and shouldShow() agrees; otherwise the empty view shows.
 */
public interface ContentCondition {
    boolean shouldShow();
}
