/*
 * Creates a KeyStore for a given Context and may fail with IOException.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.security.KeyStore;

public interface KeyStoreFactory {
    KeyStore create(Context context) throws IOException;
}
