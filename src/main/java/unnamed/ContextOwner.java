/*
 * Holds one context, fixed at construction and exposed as a public final field.
 */
package unnamed;

import android.content.Context;

/**
 * Something holding the context editors are started from.
 */
public class ContextOwner {
    public final Context context;

    public ContextOwner(Context context) {
        this.context = context;
    }
}
