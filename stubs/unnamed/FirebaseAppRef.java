// Stand-in for Firebase core's FirebaseApp as FirebaseUI's code copied into the app uses it
// (named FirebaseAppRef), not served. The default app runs on the application context that the
// sync module was set up with; like the real one it fails when nothing has set it up.
package unnamed;

import android.content.Context;

public final class FirebaseAppRef {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static FirebaseAppRef defaultApp;

    public final String name;
    public final Context applicationContext;
    private boolean deleted;

    private FirebaseAppRef(String name, Context applicationContext) {
        this.name = name;
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseAppRef getInstance() {
        if (defaultApp == null) {
            MetronomeUi module = AppViewModels.syncModule;
            if (module == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            defaultApp = new FirebaseAppRef(DEFAULT_APP_NAME, module.appContext);
        }
        return defaultApp;
    }

    public static FirebaseAppRef getInstance(String name) {
        FirebaseAppRef app = getInstance();
        if (name == null || name.equals(app.name)) {
            return app;
        }
        throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
