package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * The US (CCPA) "do not sell" choice, kept as an IAB US privacy string in the default
 * preferences: version 1, notice given, opted out or not, not covered by the LSPA.
 */
public final class UsPrivacyUtils {
    public static final String KEY = "IABUSPrivacy_String";

    private UsPrivacyUtils() {
    }

    // The choice is offered to users in the United States.
    public static boolean applies(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return "US".equals(locale.getCountry());
    }

    public static boolean isOptedOut(Context context) {
        return "1YYN".equals(prefs(context).getString(KEY, null));
    }

    public static void setOptedOut(Context context, boolean optedOut) {
        prefs(context).edit().putString(KEY, optedOut ? "1YYN" : "1YNN").apply();
    }

    public static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
