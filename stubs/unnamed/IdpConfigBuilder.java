// Stand-in for FirebaseUI Auth's SignInIntentBuilder (named IdpConfigBuilder in the app), not
// served: the settings of one sign-in flow, read back by the caller.
package unnamed;

import java.util.ArrayList;

public final class IdpConfigBuilder {
    public final IdpConfigs configs;
    public final ArrayList providers = new ArrayList();
    public boolean smartLockEnabled = true;
    public int logoId = -1;
    public int themeId;
    public String privacyUrl;
    public String termsUrl;

    public IdpConfigBuilder(IdpConfigs configs) {
        this.configs = configs;
    }
}
