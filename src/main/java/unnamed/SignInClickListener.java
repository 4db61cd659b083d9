/*
 * Starts sign-in for one provider or opens the privacy policy page, depending on the type fixed at
 * construction: 0 is google.com, 1 is apple.com, 2 is password, and any other value opens the
 * page. Each provider path first checks that its id is listed in IdpConfigs.SUPPORTED_PROVIDERS or
 * OTHER_PROVIDERS; if it is not, the path only reports an error. Otherwise it packs the provider
 * options into a Bundle, wraps them with the provider id in a ProviderConfig and passes that to
 * the activity's signInWhenOnline.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.melvario.metronome.R;
import com.melvario.metronome.sync.SignInActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Click listener for the sign-in provider buttons and the privacy policy link.
 */
public final class SignInClickListener implements View.OnClickListener {
    public final int type;

    public final SignInActivity activity;

    public SignInClickListener(SignInActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Each case builds its own Bundle, so separate clicks share no state.
     */
    @Override
    public final void onClick(View view) {
        int i = type;
        SignInActivity activity = this.activity;
        switch (i) {
            case 0: {
                int requestCode = SignInActivity.DEFAULT_FLAG;
                Bundle bundle = new Bundle();
                // If neither list contains google.com, the click ends after the error report.
                if (!(IdpConfigs.SUPPORTED_PROVIDERS.contains("google.com")) && !(IdpConfigs.OTHER_PROVIDERS.contains("google.com"))) {
                    ErrorReporter2.reportError("Unknown provider: google.com");
                } else {
                    if (!bundle.containsKey("extra_google_sign_in_options")) {
                        int[] resources = new int[]{R.string.default_web_client_id};
                        Context applicationCtx = IdpConfigs.getApplicationContext();
                        int resId = resources[0];
                        // default_web_client_id must hold a real id. The literal CHANGE-ME marks
                        // it as unconfigured and stops sign-in with a state error.
                        String string = applicationCtx.getString(resId);

                        boolean equals = string.equals("CHANGE-ME");
                        if (equals) {
                            ErrorReporter2.reportStateError("Check your google-services plugin configuration, the default_web_client_id string wasn't populated.");
                            return;
                        }

                        List<String> scopes = Collections.emptyList();
                        // Starts from DEFAULT_SIGN_IN and adds the email scope, which the scan
                        // below checks for.
                        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);

                        Scope defaultScope = new Scope("email");
                        builder.requestScopes(defaultScope);

                        for (String scope : scopes) {
                            Scope dynamicScope = new Scope(scope);
                            Scope[] extraScopes = new Scope[0];
                            builder.requestScopes(dynamicScope, extraScopes);
                        }

                        GoogleSignInOptions signInOptions = builder.build();

                        if (bundle.containsKey("extra_google_sign_in_options")) {
                            ErrorReporter2.reportStateError("Cannot overwrite previously set sign-in options.");
                            return;
                        }

                        // A second builder copies the built options so that an ID token request
                        // can be added without changing signInOptions.
                        GoogleSignInOptions.Builder builder3 = new GoogleSignInOptions.Builder(signInOptions);

                        String googleSignInClientId = signInOptions.getServerClientId();

                        // If the options carry no server client id, the resource id is used after
                        // the same CHANGE-ME check; otherwise the existing id is kept.
                        if (googleSignInClientId == null) {
                            boolean equals2 = IdpConfigs.getApplicationContext().getString(R.string.default_web_client_id).equals("CHANGE-ME");

                            if (equals2) {
                                ErrorReporter2.reportStateError("Check your google-services plugin configuration, the default_web_client_id string wasn't populated.");
                                return;
                            }

                            googleSignInClientId = IdpConfigs.getApplicationContext().getString(R.string.default_web_client_id);
                        }

                        ArrayList scopes2 = new ArrayList(signInOptions.getScopes());
                        int size = scopes2.size();

                        boolean isEmailRequested = false;

                        // Linear scan for a scope whose URI is exactly email. If none is found,
                        // only a warning is logged and sign-in continues.
                        int count = 0;
                        while (true) {
                            if (count >= size) {
                                isEmailRequested = false;
                                break;
                            }

                            Object element = scopes2.get(count);
                            Scope scope = (Scope)element;

                            if ("email".equals(scope.getScopeUri())) {
                                isEmailRequested = true;
                                break;
                            }

                            count++;
                        }

                        if (!isEmailRequested) {
                            Log.w("AuthUI", "The GoogleSignInOptions passed to setSignInOptions does not request the 'email' scope. In most cases this is a mistake! Call requestEmail() on the GoogleSignInOptions object.");
                        }

                        String clientId = googleSignInClientId;

                        // Fails when no id is given or a different id was set before.
                        builder3.requestIdToken(clientId);
                        GoogleSignInOptions getOptions = builder3.build();

                        // The finished options travel in the bundle under
                        // extra_google_sign_in_options, inside the google.com ProviderConfig.
                        bundle.putParcelable("extra_google_sign_in_options", getOptions);
                    }

                    ProviderConfig providerResult = new ProviderConfig(bundle, "google.com");
                    activity.signInWhenOnline(providerResult);
                }
                break;
            }
            case 1: {
                int requestCode = SignInActivity.DEFAULT_FLAG;
                Bundle bundle = new Bundle();
                // Apple uses the generic OAuth keys: provider id apple.com, display name Apple and
                // the Apple button layout.
                if ((IdpConfigs.SUPPORTED_PROVIDERS.contains("apple.com")) ||(IdpConfigs.OTHER_PROVIDERS.contains("apple.com"))) {
                    bundle.putString("generic_oauth_provider_id", "apple.com");
                    bundle.putString("generic_oauth_provider_name", "Apple");
                    bundle.putInt("generic_oauth_button_id", R.layout.fui_idp_button_apple );

                    ProviderConfig providerResult = new ProviderConfig(bundle, "apple.com");
                    activity.signInWhenOnline(providerResult);
                } else {
                    ErrorReporter2.reportError("Unknown provider: apple.com");
                }
                break;
            }

            case 2: {
                int requestCode = SignInActivity.DEFAULT_FLAG;
                Bundle bundle = new Bundle();

                if ((IdpConfigs.SUPPORTED_PROVIDERS.contains("password"))
                        || (IdpConfigs.OTHER_PROVIDERS.contains("password"))) {
                    // The password provider takes no options, so an empty bundle is passed.
                    activity.signInWhenOnline(new ProviderConfig(bundle, "password"));
                } else {
                    ErrorReporter2.reportError("Unknown provider: ".concat("password"));
                }
                break;
            }

            // Every type other than 0, 1 and 2 lands here and opens the privacy policy page
            // through a VIEW intent.
            default: {
                int requestCode = SignInActivity.DEFAULT_FLAG;

                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.metronome-vendor.example/metronome_priv.html"));
                activity.startActivity(intent);
            }
        }
    }
}
