/*
 * Decides the ALGORITHMIC_DARKENING feature: available from SDK 33; when the base check passes, it
 * is on outright from SDK 29, and below that only if a fetched package's version name starts with
 * a major number of at least 105.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends FeatureBase {
    /** Leading major version number of a version name. */
    public final Pattern versionPattern = Pattern.compile("\\A\\d+");

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    @Override
    public boolean isAvailable() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public boolean isEnabled() {
        if (super.isEnabled()) {
            if (Build.VERSION.SDK_INT < 29) {
                PackageInfo packageInfo;
                if (Build.VERSION.SDK_INT >= 26) {
                    // SDK 26 to 28 use the helper; older releases use reflection, and any failure
                    // there leaves packageInfo null, so the feature reports off.
                    packageInfo = PackageInfoHelper.getPackageInfo();
                } else {
                    packageInfo = null;
                    try {
                        packageInfo = PackageInfoReflection.getPackageInfoReflective();
                    } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException ignored) {
                    }
                }
                if (packageInfo == null) return false;
                Matcher matcher = versionPattern.matcher(packageInfo.versionName);
                // Only the leading digits count: "104.0.1" gives 104 and false, "105.2" gives 105
                // and true, and a name that doesn't start with a digit fails find().
                return matcher.find() && Integer.parseInt(
                        packageInfo.versionName.substring(matcher.start(), matcher.end())) >= 105;
            } else {
                return true;
            }
        }
        return false;
    }
}
