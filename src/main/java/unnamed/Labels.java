/*
 * Draws a title variant once, stores it in preferences under "uptempoTitleVariant" and reuses it
 * afterwards. labelFor appends the variant to an analytics source name.
 */
package unnamed;

import android.content.Context;

/**
 * A/B variant of the UpTempo side bar title ("a", "b" or "c"), drawn once per install and kept in
 * the app's preferences. The analytics source carries the variant.
 */
public final class Labels {
    public static final String[] VARIANTS = {"a", "b", "c"};

    public final String variant;

    public Labels(String variant) {
        this.variant = variant;
    }

    public static Labels from(Context context) {
        android.content.SharedPreferences prefs = PreferenceHelper.getPreferences(context);
        String variant = prefs.getString("uptempoTitleVariant", null);
        if (variant == null) {
            // Math.random lies in [0,1), so multiplying by 3 and truncating gives 0, 1 or 2, which
            // stays in range.
            variant = VARIANTS[(int) (Math.random() * VARIANTS.length)];
            // Stored so later calls return the same variant instead of drawing again.
            prefs.edit().putString("uptempoTitleVariant", variant).apply();
        }
        return new Labels(variant);
    }

    public final String labelFor(String source) {
        // For example, source "sidebar" with variant "b" gives "sidebar_b".
        return source + "_" + variant;
    }
}
