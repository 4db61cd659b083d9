/*
 * Converts a text field's content to an Integer after trimming spaces.
 */
package unnamed;

import android.widget.EditText;

/**
 * Reads numbers typed into text fields.
 */
public final class NumberFields {

    private NumberFields() {
    }

    /** The field's whole number, or null when it is empty or not a number. */
    public static Integer parseIntOrNull(EditText field) {
        try {
            // Examples: " 42 " gives 42 and "+5" gives 5; "", "4.5" and 9999999999 (beyond int
            // range) throw NumberFormatException and give null.
            return Integer.valueOf(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
