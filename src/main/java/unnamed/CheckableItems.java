/*
 * Lets a list read and set an item's check state.
 */
package unnamed;

/**
 * Tells and sets whether a list item is checked.
 */
public interface CheckableItems {
    boolean isChecked(Object obj);

    void setChecked(Object obj, boolean checked);
}
