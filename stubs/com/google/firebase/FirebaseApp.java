// Stand-in for Firebase core's FirebaseApp (com.google.firebase), not served: one default app
// object so that auth and messaging stand-ins can be asked for by app.
package com.google.firebase;

public final class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final FirebaseApp DEFAULT = new FirebaseApp(DEFAULT_APP_NAME);

    private final String name;
    private android.content.Context applicationContext;
    private FirebaseOptions options;

    private FirebaseApp(String name) {
        this.name = name;
    }

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    public static FirebaseApp getInstance(String name) {
        return DEFAULT_APP_NAME.equals(name) ? DEFAULT : new FirebaseApp(name);
    }

    public String getName() {
        return name;
    }

    public static FirebaseApp initializeApp(android.content.Context context, FirebaseOptions options, String name) {
        FirebaseApp app = new FirebaseApp(name);
        app.applicationContext = context.getApplicationContext();
        app.options = options;
        return app;
    }

    public android.content.Context getApplicationContext() {
        return applicationContext;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
