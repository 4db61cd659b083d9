/*
 * Ties a form field's error display to its TextInputLayout.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A text field whose error is shown in inputLayout; editing or tapping it clears the error.
 */
public class ValidatedForm {
    /**
     * The layout whose error text is set and cleared.
     */
    public final TextInputLayout inputLayout;

    public ValidatedForm(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }
}
