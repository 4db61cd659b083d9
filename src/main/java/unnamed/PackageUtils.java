package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package manager look-ups, plus the lazily created store-listing launcher.
 */
public final class PackageUtils {

    // Store-listing launcher (a NullMediaCodecFactory), created on first use by the "get app" clicks.
    public static Object appStore;
    public static Object sharedInstance;

    private PackageUtils() {
    }

    /**
     * This app's package info, or null when the package manager does not know it.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
