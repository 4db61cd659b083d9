/*
 * Scores renderer support and language matches for track selection. isSupported reads the low
 * three bits of a support value. languageScore ranks a format's language against a wanted one,
 * using normalizeLanguage so that empty and undetermined tags count as none.
 */
package unnamed;

import android.text.TextUtils;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;

/**
 * Track selection helpers: renderer support flags and how well a format's language matches a
 * wanted one.
 */
public final class TrackSelectorUtils {
    private static final int FORMAT_SUPPORT_MASK = 0b111;
    private static final int FORMAT_HANDLED = 4;
    private static final int FORMAT_EXCEEDS_CAPABILITIES = 3;

    private TrackSelectorUtils() {
    }

    /** Handled, or exceeding capabilities when that is allowed. */
    public static boolean isSupported(int formatSupport, boolean allowExceedsCapabilities) {
        // Example: 0b10100 & 0b111 gives 4, which is handled; a value of 3 passes only with
        // allowExceedsCapabilities.
        int support = formatSupport & FORMAT_SUPPORT_MASK;
        return support == FORMAT_HANDLED || (allowExceedsCapabilities && support == FORMAT_EXCEEDS_CAPABILITIES);
    }

    /** Null for an empty or undetermined ("und") language. */
    public static String normalizeLanguage(String language) {
        return TextUtils.isEmpty(language) || TextUtils.equals(language, C.LANGUAGE_UNDETERMINED) ? null : language;
    }

    /**
     * 4 exact match, 3 one language is a prefix of the other ("en" / "en-US"), 2 same main
     * language, 1 undetermined format language when allowed, else 0.
     */
    public static int languageScore(TrackFormat format, String language, boolean allowUndeterminedFormatLanguage) {
        // Checked before normalizing, so "und" against "und" still scores 4. format must not be
        // null.
        if (!TextUtils.isEmpty(language) && language.equals(format.language)) {
            return 4;
        }
        language = normalizeLanguage(language);
        String formatLanguage = normalizeLanguage(format.language);
        if (formatLanguage == null || language == null) {
            // Example: wanted "en" with format "und" gives 1 when allowed; a format language with
            // no wanted language gives 0.
            return allowUndeterminedFormatLanguage && formatLanguage == null ? 1 : 0;
        }
        // Uses a plain prefix test, so "e" against "en" also scores 3.
        if (formatLanguage.startsWith(language) || language.startsWith(formatLanguage)) {
            return 3;
        }
        // Example: "en-GB" against "en-US" fails the prefix test, but both split to "en", scoring
        // 2.
        String formatMainLanguage = Util.splitAtFirst(formatLanguage, "-")[0];
        String mainLanguage = Util.splitAtFirst(language, "-")[0];
        if (formatMainLanguage.equals(mainLanguage)) {
            return 2;
        }
        return 0;
    }
}
