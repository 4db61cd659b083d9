/*
 * Decides from the device locale whether the US privacy choice is offered.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * Where the US (CCPA) "do not sell" choice applies; the choice itself is made in
 * UsPrivacyDialogFragment.
 */
public final class UsPrivacyUtils {

    private UsPrivacyUtils() {
    }

    // The choice is offered to users in the United States.
    public static boolean applies(Context context) {
        // Only the first, preferred locale counts; a locale with no country gives an empty string,
        // so the method returns false.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return "US".equals(locale.getCountry());
    }
}
