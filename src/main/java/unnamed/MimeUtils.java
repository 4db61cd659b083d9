/*
 * Treats a type as an image when the part before the first slash, or the whole string if there is
 * no slash, equals image exactly and case-sensitively. Null is never an image.
 */
package unnamed;

/**
 * MIME type helpers.
 */
public final class MimeUtils {

    private MimeUtils() {
    }

    public static boolean isImage(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        int slash = mimeType.indexOf('/');
        return "image".equals(slash == -1 ? mimeType : mimeType.substring(0, slash));
    }
}
