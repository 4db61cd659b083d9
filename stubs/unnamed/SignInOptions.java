// Stand-in for FirebaseUI Auth's FlowParameters (named SignInOptions in the app), sign-in, kept as
// a plain stand-in (firebase-ui-auth is served but needs firebase-auth, which is not): the settings
// a sign-in flow is started with.
package unnamed;

import java.util.List;

public final class SignInOptions {
    public final String appName;
    public final List providers;
    public final Object defaultProvider;
    public final int themeId;
    public final int logoId;
    public final String termsUrl;
    public final String privacyUrl;
    public final boolean enableCredentials;
    public final boolean enableHints;
    public final boolean enableAnonymousUpgrade;
    public final boolean alwaysShowProviderChoice;
    public final Object emailLink;
    public final Object passwordResetSettings;
    public final Object layout;

    public SignInOptions(String appName, List providers, Object defaultProvider, int themeId, int logoId, String termsUrl, String privacyUrl, boolean enableCredentials, boolean enableHints, boolean enableAnonymousUpgrade, boolean alwaysShowProviderChoice, Object emailLink, Object passwordResetSettings, Object layout) {
        this.appName = appName;
        this.providers = providers;
        this.defaultProvider = defaultProvider;
        this.themeId = themeId;
        this.logoId = logoId;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
        this.enableCredentials = enableCredentials;
        this.enableHints = enableHints;
        this.enableAnonymousUpgrade = enableAnonymousUpgrade;
        this.alwaysShowProviderChoice = alwaysShowProviderChoice;
        this.emailLink = emailLink;
        this.passwordResetSettings = passwordResetSettings;
        this.layout = layout;
    }
}
