/*
 * The remaining ad-free time is the stored end time minus now, never below zero, and ads count as
 * removed while any time remains. isPremium reports exactly that.
 */
package unnamed;

import android.content.Context;

/**
 * Ad-free period bought by watching a rewarded ad. The end time lives in the app's preferences
 * ("adFreeUntilMillis"); the minutes one ad grants come from the remote settings
 * ("removeadsminutes"), 0 when not offered.
 */
public final class RxPlugins {

    private RxPlugins() {
    }

    public static long getRemoveAdsMinutes(Context context) {
        try {
            // Long.parseLong throws NumberFormatException for a missing or non-numeric cached
            // value, so that case gives 0 minutes.
            return Long.parseLong(RemoteConfigs.get(context).getCachedValue("removeadsminutes"));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static long getAdsRemovedRemaining(Context context) {
        long until = PreferenceHelper.getPreferences(context).getLong("adFreeUntilMillis", 0L);
        // An end time 90000 ms ahead gives 90000; a past end time, or the default 0 when none is
        // stored, gives 0.
        return Math.max(0L, until - System.currentTimeMillis());
    }

    public static boolean isAdsRemoved(Context context) {
        return getAdsRemovedRemaining(context) > 0L;
    }

    public static boolean isPremium(Context context) {
        return isAdsRemoved(context);
    }
}
