// Stand-in for androidx.credentials' CredentialProviderFrameworkImpl (androidx.credentials is not
// served): the platform credential manager of API 34 and above. Only the members the app calls.
package unnamed;

import android.content.Context;
import android.os.Build;

public final class PlatformCredentialSource implements CredentialSource {
    public final Context context;

    public PlatformCredentialSource(Context context) {
        this.context = context;
    }

    // Available when the device has the platform "credential" service.
    @Override
    public boolean isAvailableOnDevice() {
        return Build.VERSION.SDK_INT >= 34 && context.getSystemService("credential") != null;
    }
}
