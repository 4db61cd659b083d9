/*
 * An immutable holder of a single TextView reference, fixed at construction.
 */
package unnamed;

import android.widget.TextView;

/**
 * Holds the text view a helper works on.
 */
public final class TextViewWrapper {
    public final TextView textView;

    public TextViewWrapper(TextView textView) {
        this.textView = textView;
    }
}
