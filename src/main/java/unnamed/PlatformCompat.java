/*
 * Static helpers over platform APIs. credentialFromBundle reads Google ID fields from a Bundle and
 * builds a GoogleIdTokenCredential. The remaining methods forward straight to AbsListView,
 * AccessibilityNodeInfo and LocaleManager. Only credentialFromBundle checks Build.VERSION, so
 * callers of the other methods must know the platform method exists on the running device.
 */
package unnamed;

import android.app.LocaleManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Objects;

public abstract class PlatformCompat {

    /**
     * Builds a credential from the Google ID values stored in the bundle.
     * The ID and the ID token are required; any failure is wrapped in a GoogleIdTokenParsingException.
     */
    public static com.google.android.libraries.identity.googleid.GoogleIdTokenCredential credentialFromBundle(Bundle credentialData)
        throws com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException {
        // Any exception here, including a missing ID or ID token, reaches callers only as GoogleIdTokenParsingException.
        try {
            String id =
                credentialData.getString(
                    "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID");
            String idToken =
                credentialData.getString(
                    "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN");
            // Display name, family name, given name, picture URI and phone number may all be
            // absent; Bundle.getString returns null for a missing key, and those nulls pass
            // straight to the constructor.
            String displayName =
                credentialData.getString(
                    "com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME");
            String familyName =
                credentialData.getString(
                    "com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME");
            String givenName =
                credentialData.getString(
                    "com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME");
            final Uri profilePictureUri;
            // API 33 and later use the typed getParcelable overload; older versions use the
            // untyped one, so a value that is not a Uri fails on assignment and is wrapped like
            // any other error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                profilePictureUri =
                    credentialData.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI",
                        Uri.class);
            } else {
                profilePictureUri =
                    credentialData.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI");
            }
            String phoneNumber = credentialData.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER");

            // Arguments are positional: id, ID token, display name, family name, given name,
            // picture URI, phone number. Swapping two strings would not be caught at compile time.
            return new com.google.android.libraries.identity.googleid.GoogleIdTokenCredential(
                Objects.requireNonNull(id),
                Objects.requireNonNull(idToken),
                displayName,
                familyName,
                givenName,
                profilePictureUri,
                phoneNumber);
        } catch (Exception e) {
            throw new com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException(e);
        }
    }

    public static boolean isSelectedChildEnabled(android.widget.AbsListView view) {
        return view.isSelectedChildViewEnabled();
    }

    public static void setSelectedChildEnabled(android.widget.AbsListView view, boolean enable) {
        view.setSelectedChildViewEnabled(enable);
    }

    public static String getNodeUniqueId(AccessibilityNodeInfo info) {
        return info.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo info) {
        return info.isTextSelectable();
    }

    /**
     * localeManager is typed as Object and cast here, so passing anything other than a
     * LocaleManager throws ClassCastException.
     */
    public static LocaleList getAppLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setAppLocales(Object localeManager,
                              LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
