// Stand-in for FirebaseUI Auth's HelperActivityBase.createBaseIntent (named IntentBuilder in the
// app), sign-in, kept as a plain stand-in (firebase-ui-auth is served but needs firebase-auth,
// which is not): the intent that starts a sign-in screen with the flow's settings.
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class IntentBuilder {
    private IntentBuilder() {
    }

    public static Intent createIntent(Context context, Class<?> target, SignInOptions options) {
        ArrayList<String> providerIds = new ArrayList<>();
        for (Object provider : options.providers) {
            providerIds.add(((ProviderConfig) provider).providerId);
        }
        return new Intent(context, target)
                .putExtra("extra_app_name", options.appName)
                .putStringArrayListExtra("extra_providers", providerIds)
                .putExtra("extra_theme", options.themeId);
    }
}
