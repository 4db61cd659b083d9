package unnamed;

import java.util.Locale;

/**
 * Analytics of the companion-app promotions: an entry was shown, or the installed app was opened.
 */
public final class PromoTracker {

    private PromoTracker() {
    }

    public static void logShown(PromoTarget target, String source) {
        EventLogger.getInstance().logEvent("promo_shown_" + target.name().toLowerCase(Locale.US) + "_" + source);
    }

    public static void logLaunch(PromoTarget target, String source) {
        EventLogger.getInstance().logEvent("promo_launch_" + target.name().toLowerCase(Locale.US) + "_" + source);
    }
}
