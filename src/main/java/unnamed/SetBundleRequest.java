/*
 * Passes all six arguments unchanged to BundleRequestBase and adds nothing else.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class SetBundleRequest extends BundleRequestBase {
    public SetBundleRequest(String str, Bundle bundle, Bundle bundle2, boolean z, Set set, int i) {
        super(str, bundle, bundle2, z, set, i);
    }
}
