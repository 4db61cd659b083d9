/*
 * Delete policy and selectability rule for a list's selection mode.
 */
package unnamed;

/**
 * Settings of a list's selection mode.
 */
public class SelectionConfig {
    public DeletePolicy deletePolicy;
    // Which items may be selected (library group).
    public SelectionPredicate predicate;
}
