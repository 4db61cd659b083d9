/*
 * Callback for page-posted messages, giving the view, payload, origin, frame flag and reply proxy.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

/**
 * Receives messages a page posts to the app.
 */
public interface WebMessageCallback {
    void onPostMessage(WebView view, DataAccessor message, Uri sourceOrigin, boolean isMainFrame, JsReplyProxy replyProxy);
}
