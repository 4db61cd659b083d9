/*
 * Declares what a clip source exposes: content and link URIs, a description and a payload, plus
 * release.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipContent {
    void release();

    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getPayload();
}
