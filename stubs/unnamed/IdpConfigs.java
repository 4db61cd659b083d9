// Stand-in for FirebaseUI Auth's AuthUI entry point (named IdpConfigs in the app), sign-in, kept as
// a plain stand-in (firebase-ui-auth is served but needs firebase-auth, which is not): the provider
// ids it knows and one instance per Firebase app.
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class IdpConfigs {
    public static final Set<String> SUPPORTED_PROVIDERS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "google.com", "facebook.com", "twitter.com", "github.com", "password", "phone", "anonymous", "emailLink")));
    public static final Set<String> OTHER_PROVIDERS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "apple.com", "microsoft.com", "yahoo.com")));
    private static final Map<String, IdpConfigs> INSTANCES = new HashMap<>();

    public final FirebaseApp app;

    private IdpConfigs(FirebaseApp app) {
        this.app = app;
    }

    public static IdpConfigs getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            IdpConfigs configs = INSTANCES.get(app.getName());
            if (configs == null) {
                configs = new IdpConfigs(app);
                INSTANCES.put(app.getName(), configs);
            }
            return configs;
        }
    }

    // FirebaseUI keeps the application context its init provider was given at start (no Firebase app
    // needed); here that is the context the sync module was set up with.
    public static Context getApplicationContext() {
        MetronomeUi module = AppViewModels.syncModule;
        return module != null ? module.appContext : null;
    }
}
