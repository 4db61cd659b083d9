/*
 * Checks for features of the installed WebView.
 */
package unnamed;

/**
 * WebView features the installed WebView supports. Array-buffer message payloads need the
 * support library's WebView feature flags, which this build does not bring, so they read as
 * unsupported and the plain string data is used.
 */
public final class WebViewFeatures {

    private WebViewFeatures() {
    }

    /**
     * Always false, so callers take the plain string payload path for every message.
     */
    public static boolean isArrayBufferSupported() {
        return false;
    }
}
