/*
 * Editable factory that wraps text in a SpannableEditable built from editableClass once that field
 * is set, and falls back to the platform default until then.
 */
package unnamed;

import android.text.Editable;

public final class SpannableFactory extends Editable.Factory {
    /**
     * Read on each newEditable call, so setting it affects every editable created afterwards.
     */
    public static Class editableClass;
    public static volatile SpannableFactory instance;
    public static final Object LOCK = new Object();

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        Class cls = editableClass;
        if (cls != null) {
            return new SpannableEditable(cls, charSequence);
        }
        return super.newEditable(charSequence);
    }
}
