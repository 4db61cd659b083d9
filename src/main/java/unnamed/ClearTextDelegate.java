/*
 * Subclasses decide how the button shows; the field is public and set from outside.
 */
package unnamed;

import android.widget.EditText;

/**
 * The clear-text button of a text field: editText is the field, updateState() shows the button
 * only while the field has text.
 */
public abstract class ClearTextDelegate {
    public EditText editText;

    public abstract void updateState();
}
