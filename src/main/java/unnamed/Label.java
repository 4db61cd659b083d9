/*
 * Immutable wrapper for the CharSequence shown at a Position.
 */
package unnamed;

/**
 * The text shown at a Position.
 */
public final class Label {
    public final CharSequence text;

    public Label(CharSequence text) {
        this.text = text;
    }
}
