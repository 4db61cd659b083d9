/*
 * Holds a Loader together with a Uri, both fixed at construction.
 */
package unnamed;

import android.net.Uri;

public final class UriSource {
    public final Loader loader;
    public final Uri uri;

    public UriSource(final Loader loader, final Uri uri) {
        this.loader = loader;
        this.uri = uri;
    }
}
