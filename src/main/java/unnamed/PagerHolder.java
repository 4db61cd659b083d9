/*
 * A mutable Object slot; callers cast it back to the pager they stored.
 */
package unnamed;

/**
 * Holds the pager an action moves (a ViewPager2).
 */
public class PagerHolder {
    public Object pager;
}
