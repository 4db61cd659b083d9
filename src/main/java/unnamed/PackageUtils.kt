// Package manager look-ups, plus the lazily created store-listing launcher. isInstalled is the
// first commit's isPackageInstalled, moved out of the left-out ViewDragCallback.kt under the name
// that MetronomeBeatsActivity, MainNavigator and BeatEditorFragment call.
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/**
 * One shared instance: the two nullable holders start null and are seen by every caller.
 */
object PackageUtils {
    // Store-listing launcher (a NullMediaCodecFactory), created on first use by the "get app" clicks.
    @JvmField
    var appStore: Any? = null
    @JvmField
    var sharedInstance: Any? = null

    /**
     * This app's package info, or null when the package manager does not know it.
     */
    @JvmStatic
    fun getPackageInfo(context: Context): PackageInfo? {
        return try {
            // Flag 0 asks only for the basic package info; a missing package gives null instead of
            // throwing.
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    @JvmStatic
    public fun isInstalled(context: Context, packageName: String): Boolean {
        // Starts null, so a failed look-up leaves the answer false.
        var intent: Intent? = null
        try {
            // Only packages with a launch intent count. One without a launcher activity
            // reports false, as does any exception.
            intent = context.packageManager.getLaunchIntentForPackage(packageName)
        } catch (e: Exception) {
            // treated as not installed
        }
        return intent != null
    }
}
