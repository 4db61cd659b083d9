/*
 * Builds analytics event names from a prefix, the target's lower-cased name and the source, and
 * logs them through the EventLogger instance.
 */
package unnamed;

import java.util.Locale;

/**
 * Analytics of the companion-app promotions: an entry was shown, or the installed app was opened.
 */
public final class PromoTracker {

    private PromoTracker() {
    }

    public static void logShown(PromoTarget target, String source) {
        // Example: UP_TEMPO with source "drawer" logs "promo_shown_up_tempo_drawer". Locale.US
        // keeps the lower-casing the same in every device language. Only logClick passes the
        // source through describeSource, so a null source here is appended as "null".
        EventLogger.getInstance().logEvent("promo_shown_" + target.name().toLowerCase(Locale.US) + "_" + source);
    }

    public static void logLaunch(PromoTarget target, String source) {
        EventLogger.getInstance().logEvent("promo_launch_" + target.name().toLowerCase(Locale.US) + "_" + source);
    }

    /** The promotion's download button was pressed (the store listing opens next). */
    public static void logClick(PromoTarget target, String source) {
        // Example: TUNER with a null source logs "promo_click_tuner_unknown".
        EventLogger.getInstance().logEvent("promo_click_" + target.name().toLowerCase(Locale.US) + "_" + describeSource(source));
    }

    /** The source as used in event names and store referrers; "unknown" when none was passed. */
    public static String describeSource(String source) {
        return source == null ? "unknown" : source;
    }
}
