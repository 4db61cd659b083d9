/*
 * Static-only; each call returns whatever AppServiceLocator.of gives for the context. The private
 * constructor prevents instances.
 */
package unnamed;

import android.content.Context;

/**
 * Screens' access to the setlist store (the one repository, see AppServiceLocator).
 */
public final class Injector {
    private Injector() {
    }

    public static SetlistRepository setlistRepository(Context context) {
        return AppServiceLocator.of(context);
    }
}
