/*
 * Called to bring an icon button's accessibility state up to date.
 */
package unnamed;

/**
 * Refreshes an icon button's state (its content description) after a change.
 */
public interface IconRefresher {
    void release();
}
