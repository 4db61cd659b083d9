/*
 * A clipboard entry exposing its ClipDescription, its link and content URIs, its data and a
 * release call.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipboardItem {

    ClipDescription getDescription();

    Uri getLinkUri();

    void release();

    Uri getContentUri();

    Object getData();
}
