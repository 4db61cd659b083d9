/*
 * Callback for messages posted from a WebView, giving the message data, source origin, main-frame
 * flag and a reply proxy.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

public abstract interface WebMessageListener {
    public abstract void onPostMessage(WebView view, DataAccessor paramDataAccessor,
            Uri sourceOrigin, boolean isMainFrame, ReplyProxy replier );
}
