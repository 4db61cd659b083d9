/*
 * Names the default-preferences keys that record the unlock and the purchases behind it, and reads
 * and writes those values. Every key starts with "iap". Each purchase type has its own block of
 * keys, so a type 1 purchase and a type 2 purchase never overwrite each other. All writes use
 * apply, which updates the in-memory values at once and writes them to disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keys and values of the pro unlock in the default preferences. Type 1 is the one-time
 * purchase, type 2 the subscription.
 */
public final class IapPrefs {

    private IapPrefs() {
    }

    public static String keyPrefix(Context context) {
        return "iap";
    }

    public static String checkKeyPrefix(Context context, int type) {
        // For type 2 this gives "iap.p2.", so the token is stored under "iap.p2.t".
        return keyPrefix(context) + ".p" + type + ".";
    }

    public static String firstUnverifiedKey(Context context) {
        return keyPrefix(context) + ".fu";
    }

    public static String pendingOfferKey(Context context) {
        return keyPrefix(context) + ".po";
    }

    public static String pendingOfferTimeKey(Context context) {
        return keyPrefix(context) + ".pot";
    }

    public static String trialTokenKey(Context context) {
        return keyPrefix(context) + ".tt";
    }

    public static String trialEndKey(Context context) {
        return keyPrefix(context) + ".te";
    }

    /**
     * 1 unlocked, 0 locked, -1 never decided.
     */
    public static int getUnlockState(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(keyPrefix(context) + ".u", -1);
    }

    /**
     * Granting the unlock also forgets any earlier failed check time, so a later grace period
     * starts afresh.
     */
    public static void setUnlocked(Context context, boolean unlocked) {
        // The unlock value and the removal share one editor, so they are applied together.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(keyPrefix(context) + ".u", unlocked ? 1 : 0);
        if (unlocked) {
            editor.remove(firstUnverifiedKey(context));
        }
        editor.apply();
    }

    public static PurchaseRecord getStoredPurchase(Context context, int type) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String prefix = checkKeyPrefix(context, type);
        String token = prefs.getString(prefix + "t", null);
        // The token is what marks a saved purchase. Without it there is no record, even if the
        // other keys exist.
        if (token == null) {
            return null;
        }
        // Fields that were never written read as null, 0 or false, so an unchecked purchase has
        // check and expiry times of 0.
        return new PurchaseRecord(prefs.getString(prefix + "id", null), token, prefs.getString(prefix + "o", null),
                prefs.getLong(prefix + "pt", 0L), prefs.getLong(prefix + "ts", 0L), prefs.getLong(prefix + "c", 0L),
                prefs.getLong(prefix + "e", 0L), prefs.getBoolean(prefix + "r", false));
    }

    /**
     * A new purchase starts unchecked: the check fields of an earlier one are cleared.
     */
    public static void savePurchase(Context context, int type, String productId, String token, String orderId, long purchaseTime, long now) {
        // The removals go in the same edit as the new values, so a reader never sees the new token
        // with an old purchase's check results.
        String prefix = checkKeyPrefix(context, type);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(prefix + "id", productId)
                .putString(prefix + "t", token)
                .putString(prefix + "o", orderId)
                .putLong(prefix + "pt", purchaseTime)
                .putLong(prefix + "ts", now)
                .remove(prefix + "c").remove(prefix + "e").remove(prefix + "r")
                .remove(prefix + "n").remove(prefix + "ns").remove(prefix + "nf")
                .apply();
    }

    /**
     * Writing a verified check clears the "nf" key but leaves "n" and "ns", which only
     * savePurchase removes.
     */
    public static void saveVerifiedCheck(Context context, int type, long time, long expiryTime, boolean autoRenewing) {
        String prefix = checkKeyPrefix(context, type);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(prefix + "c", time)
                .putLong(prefix + "e", expiryTime)
                .putBoolean(prefix + "r", autoRenewing)
                .remove(prefix + "nf")
                .apply();
    }
}
