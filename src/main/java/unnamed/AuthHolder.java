/*
 * A static holder. init sets application only on the first call; later calls with another app are
 * ignored.
 */
package unnamed;

import android.app.Application;

/**
 * The sign-in UI's hold on the application context, set once before a sign-in finishes.
 */
public final class AuthHolder {
    public static Application application;

    public static void init(Application app) {
        if (application == null) {
            application = app;
        }
    }
}
