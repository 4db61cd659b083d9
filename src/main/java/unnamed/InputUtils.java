/*
 * Turns the trimmed text of an input field into an Integer, returning null instead of throwing for
 * blank or unparseable input.
 */
package unnamed;

import android.widget.EditText;

/**
 * Reading numbers typed into text fields.
 */
public final class InputUtils {
    private InputUtils() {
    }

    // The field's whole number, or null when it is empty or not a number.
    public static Integer parseInteger(EditText field) {
        // Trimming lets " 42 " parse as 42; without it, valueOf would throw.
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
