/*
 * Shows the sync onboarding screen, starts the FirebaseUI sign-in flow for one chosen provider and
 * handles its outcome. signInWhenOnline either warns while networkMonitor reports offline or calls
 * launchSignIn, which builds a SignInOptions and fires signInLauncher. The result comes back to
 * onActivityResult. A success requests a sync, then either starts a merge in the MergeViewModel
 * for new users or runs a repository task on a background executor for returning users. onCreate
 * must run first, because it sets signInViewModel and networkMonitor, which the other methods
 * dereference.
 */
package com.melvario.metronome.sync;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.melvario.metronome.R;
import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.gartetec.metronome.sync.MessagingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import unnamed.EventLogger;
import unnamed.MetronomeUi;
import unnamed.SignInClickListener;
import unnamed.ProviderConfig;
import unnamed.IdpConfigBuilder;
import unnamed.IdpConfigs;
import unnamed.AppViewModels;
import unnamed.IntentBuilder;
import unnamed.ContractFactory;
import unnamed.ErrorReporter2;
import com.google.firebase.FirebaseApp;
import unnamed.CompatUtils;
import unnamed.AuthError;
import unnamed.TaskCallback;
import unnamed.TaskRunnable;
import unnamed.ActivityContext;
import unnamed.ResultHandler;
import unnamed.SignInToken;
import unnamed.NetworkMonitor;
import unnamed.ProviderResponse;
import unnamed.MergeViewModel;
import unnamed.SignInOptions;
import unnamed.AuthResult;
import unnamed.SaveClickListener;

public class SignInActivity extends ActivityContext implements ActivityResultCallback {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Created and registered as a lifecycle observer in onCreate; signInWhenOnline reads its
     * online flag to choose between starting at once and showing a warning.
     */
    public NetworkMonitor networkMonitor;
    public View offlineBanner;
    /**
     * Taken from the activity's ViewModelStore in onCreate, so the same instance survives
     * configuration changes; new users are handed to its startMerge.
     */
    public MergeViewModel signInViewModel;
    public AlertDialog pendingDialog;

    /**
     * Registered in a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires; the activity itself is the callback, so results arrive in
     * onActivityResult.
     */
    public final ActivityResultLauncher signInLauncher =
            registerForActivityResult(new ContractFactory(2), this);

    /**
     * Receives the AuthResult from signInLauncher. With RESULT_OK and a current user it starts
     * syncing. With any other code it shows a dialog only when the provider response carries an
     * error, so a flow that returns no response or no error leaves the screen unchanged.
     */
    @Override
    public final void onActivityResult(Object o) {
        AuthResult result = (AuthResult) o;
        ProviderResponse idpResponse = result.idpResponse;
        int resultCode = result.resultCode;
        if (resultCode == RESULT_OK) {
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            // Success can be reported while no user is signed in; the screen then just closes.
            if (firebaseUser == null) {
                finish();
                return;
            }
            MetronomeUi metronomeUi = MetronomeUi.getInstance(this);
            FirebaseUser userImpl = firebaseUser;
            String userId = userImpl.getUid();
            SignInToken token = new SignInToken(userId);
            // Sync and push-token registration come before the new or returning split, so both
            // cases get them.
            metronomeUi.requestSync(true);
            MessagingService.syncPushToken(metronomeUi.appContext);
            EventLogger.getInstance().logEvent("sync_signed_in");
            // A missing provider response counts as a returning user: no verification mail is sent
            // and no merge starts.
            boolean isNewUser = idpResponse != null && idpResponse.newUser;
            if (isNewUser && !userImpl.isEmailVerified()) {
                // The returned Task is not awaited; the flow goes on whether or not the mail is
                // sent.
                Task task = firebaseUser.sendEmailVerification();
            }
            // New users go through the view model's merge, which onCreate observes through
            // mergeState and a ResultHandler. Returning users instead get a TaskRunnable over the
            // sync repository on the shared default executor, with a TaskCallback that holds this
            // activity and the token.
            if (isNewUser) {
                signInViewModel.startMerge(token);
            } else {
                Executor executorHolder = AppViewModels.defaultExecutor();
                TaskCallback callback = new TaskCallback(2, this, token);
                executorHolder.execute(new TaskRunnable(18, AppViewModels.syncRepository(), callback));
            }
        } else if (idpResponse != null) {
            AuthError error = idpResponse.error;
            if (error != null) {
                int errorCode = error.code;
                String message = getString(R.string.sign_in_error_generic);
                // Codes 1 and 4 pick the no-network text and 12 the disabled-account text; every
                // other code keeps the generic text set just above.
                if (errorCode == 1 || errorCode == 4) {
                    message = getString(R.string.sign_in_error_no_network);
                } else if (errorCode == 12) {
                    message = getString(R.string.sign_in_error_user_disabled);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.sign_in_error_title);
                builder.setMessage(message);
                // The OK button has no listener and only dismisses the dialog; the activity stays
                // open, so another sign-in can be tried.
                builder.setPositiveButton(android.R.string.ok, null);
                builder.show();
            }
        }
    }

    /**
     * Builds the FirebaseUI options for one provider and launches its KickoffActivity through
     * signInLauncher. It must run on the main thread, as the first call checks. Problems in the
     * provider list are reported through ErrorReporter2 and end the method without launching,
     * while an invalid theme throws IllegalArgumentException.
     */
    public final void launchSignIn(ProviderConfig idpConfig) {
        AppViewModels.checkMainThread();
        IdpConfigs configs = IdpConfigs.getInstance(FirebaseApp.getInstance());
        FirebaseApp firebaseApp = configs.app;
        IdpConfigBuilder builder = new IdpConfigBuilder(configs);
        builder.smartLockEnabled = false;
        List<ProviderConfig> idpConfigs = Collections.singletonList(idpConfig);
        AppViewModels.checkNotNull(idpConfigs, "idpConfigs cannot be null");
        // A guest provider on its own is refused, because the options would then hold no real
        // sign-in method.
        if (idpConfigs.size() == 1 && idpConfigs.get(0).providerId.equals("anonymous")) {
            ErrorReporter2.reportStateError("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.");
            return;
        }
        ArrayList providers = builder.providers;
        // The builder's list is cleared before filling, so only the provider passed to this call
        // ends up in the options.
        providers.clear();
        for (ProviderConfig idpConfig2 : idpConfigs) {
            if (providers.contains(idpConfig2)) {
                ErrorReporter2.reportError("Each provider can only be set once. " + idpConfig2.providerId + " was set twice.");
                return;
            } else {
                providers.add(idpConfig2);
            }
        }
        builder.logoId = R.drawable.ic_metronome_white_64;
        builder.privacyUrl = "https://www.app-maker.example/privacy.html";
        builder.termsUrl = "https://www.app-maker.example/privacy.html";
        Context context = firebaseApp.getApplicationContext();
        Object[] os = new Object[0];
        try {
            // getResourceTypeName throws NotFoundException for an unknown id. That case and a
            // non-style type both become the same IllegalArgumentException, so a bad theme id
            // fails here rather than inside the sign-in UI.
            String resourceTypeName = context.getResources().getResourceTypeName(R.style.MainTheme);
            if (!"style".equals(resourceTypeName)) {
                String resourceDescription = String.format("theme identifier is unknown or not a style definition", os);
                throw new IllegalArgumentException(resourceDescription);
            }
        } catch (Resources.NotFoundException e) {
            String resourceDescription = String.format("theme identifier is unknown or not a style definition", os);
            throw new IllegalArgumentException(resourceDescription);
        }
        builder.themeId = R.style.MainTheme;
        // If no provider ended up in the list, email/password is added as a fallback, provided one
        // of the provider sets lists it.
        if (providers.isEmpty()) {
            Bundle params = new Bundle();
            if (IdpConfigs.SUPPORTED_PROVIDERS.contains("password") || IdpConfigs.OTHER_PROVIDERS.contains("password")) {
                providers.add(new ProviderConfig(params, "password"));
            } else {
                ErrorReporter2.reportError("Unknown provider: ".concat("password"));
                return;
            }
        }
        Context context2 = firebaseApp.getApplicationContext();
        FirebaseApp optionsApp = builder.configs.app;
        Class<KickoffActivity> kickoffClass = KickoffActivity.class;

        String appName = optionsApp.getName();
        int themeId = builder.themeId;
        int logoId = builder.logoId;
        String privacyUrl = builder.privacyUrl;
        String termsUrl = builder.termsUrl;
        boolean smartLock = builder.smartLockEnabled;
        // The arguments are positional: app name, providers, a null slot, theme, logo, privacy and
        // terms links, then the smart lock flag. The three remaining flags are false and the last
        // three options null.
        SignInOptions signInOptions = new SignInOptions(appName, providers, null, themeId, logoId, privacyUrl, termsUrl, smartLock, false, false, false, null, null, null);
        Intent intent = IntentBuilder.createIntent(context2, kickoffClass, signInOptions);
        signInLauncher.launch(intent);
    }

    /**
     * Starts sign-in at once when networkMonitor reports online. Otherwise it shows a dialog whose
     * Cancel does nothing and whose positive button gets a SaveClickListener carrying this
     * activity and the chosen provider config.
     */
    public final void signInWhenOnline(ProviderConfig idpConfig) {
        if (!networkMonitor.online) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.offline_sign_in_dialog);
            builder.setPositiveButton(R.string.try_anyway, new SaveClickListener(14, this, idpConfig));
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.show();
            return;
        }
        launchSignIn(idpConfig);
    }

    /**
     * Picks how to leave this screen based on the current user. With no user or an unverified
     * email it opens SyncActivity and closes itself; otherwise it shows the signed-in toast and
     * just closes. SyncActivity sends the user back here when its sync_user preference is unset.
     */
    public final void goToSyncOrFinish() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null || !user.isEmailVerified()) {
            startActivity(new Intent(this, SyncActivity.class));
            finish();
        } else {
            Toast.makeText(
                    this,
                    R.string.signed_in_toast,
                    Toast.LENGTH_LONG
            ).show();
            finish();
        }
    }

    /**
     * Sets up the layout, the merge view model, the network monitor and four click handlers. The
     * ViewModel key repeats the default-key format of ViewModelProvider, so the same stored
     * instance is returned after recreation.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatUtils.setTransparentSystemBars(getWindow());
        setContentView(R.layout.activity_sync_onboarding);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        Class<MergeViewModel> modelClass = MergeViewModel.class;
        String canonicalName = modelClass.getCanonicalName();
        // getCanonicalName is null for local and anonymous classes. In that case everything below
        // is skipped and only the error is reported, leaving signInViewModel and networkMonitor
        // null.
        if (canonicalName != null) {
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            MergeViewModel merge = (MergeViewModel) provider.get(key, modelClass);
            this.signInViewModel = merge;
            merge.mergeState.observe(this, new ResultHandler(this, 17));
            this.offlineBanner = findViewById(R.id.offline_banner);
            NetworkMonitor monitor = new NetworkMonitor(this, this);
            this.networkMonitor = monitor;
            getLifecycle().addObserver(monitor);
            // Each of the four views gets a SignInClickListener on this activity, told apart only
            // by the index 0 to 3.
            findViewById(R.id.google_sign_in_button).setOnClickListener(
                    new SignInClickListener(this, 0)
            );
            findViewById(R.id.apple_sign_in_button).setOnClickListener(
                    new SignInClickListener(this, 1)
            );
            findViewById(R.id.email_sign_in_button).setOnClickListener(
                    new SignInClickListener(this, 2)
            );
            findViewById(R.id.privacy_policy_link).setOnClickListener(
                    new SignInClickListener(this, 3)
            );
            ActionBar helpers = getSupportActionBar();
            if (helpers != null) {
                helpers.setDisplayHomeAsUpEnabled(true);
            }
            return;
        }
        ErrorReporter2.reportError("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onDestroy() {
        // Dismissing before super.onDestroy keeps a dialog that is still open from being leaked
        // along with the destroyed window.
        if (pendingDialog != null) {
            pendingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen, but the item still goes to super, so the return value comes from
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
