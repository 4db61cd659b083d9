/*
 * Static pass-through helpers: one turns a Google ID credential bundle into an IdTokenCredential,
 * and the rest forward to accessibility nodes, a SelectionListView's selected-child flag and the
 * system LocaleManager.
 */
package unnamed;

import android.app.LocaleManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Objects;

public abstract class CompatHelper {


    public static IdTokenCredential parseGoogleIdCredential(Bundle bundle) throws IdTokenParseException {

        // The id and ID token are required, so a missing one throws from requireNonNull and is
        // wrapped below; the name, picture and phone fields may be null. From API 33 the picture
        // URI is read with the typed getParcelable overload, and older releases use the untyped
        // one.
        try {
            return new IdTokenCredential(Objects.requireNonNull(bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")),
                    Objects.requireNonNull(bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")),
                    bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME"),
                    bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME"),
                    bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME"),
                    Build.VERSION.SDK_INT >= 33 ? (Uri) bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class) : (Uri) bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI"),
                    bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER")
            );
        } catch (Exception e) {
            // Every failure, including a null required field or a wrong parcel type, reaches the
            // caller as IdTokenParseException with the cause kept.
            throw new IdTokenParseException(e);
        }
    }

    public static String getNodeUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isSelectedChildViewEnabled(SelectionListView listView) {
        return listView.isSelectedChildViewEnabled();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    /**
     * obj must be a LocaleManager, such as the locale system service, or the cast throws
     * ClassCastException; the setter below has the same rule.
     */
    public static LocaleList getApplicationLocales2(Object obj) {
        return ((LocaleManager) obj).getApplicationLocales();
    }

    public static void setApplicationLocales2(Object obj, LocaleList localeList) {
        ((LocaleManager) obj).setApplicationLocales(localeList);
    }

    public static void setSelectedChildViewEnabled(SelectionListView listView, boolean z) {
        listView.setSelectedChildViewEnabled(z);
    }
}
