/*
 * Turns a rejection reason into the short text kept with a failed check.
 */
package unnamed;

/**
 * Text stored with a failed purchase check.
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    /**
     * The EventWindow code of a rejected check as stored in preferences.
     */
    public static String formatStatus(int reason) {
        switch (reason) {
            case EventWindow.STATE_EXPIRED:
                return "expired";
            case EventWindow.STATE_REVOKED:
                return "revoked";
            case EventWindow.STATE_REFUNDED:
                return "refunded";
            case EventWindow.STATE_SUSPENDED:
                return "suspended";
            case EventWindow.STATE_PAUSED:
                return "paused";
            default:
                // Codes outside the five listed states keep their raw number inside
                // "unknown(...)", so the reason is not lost.
                return "unknown(" + reason + ")";
        }
    }
}
