/*
 * Stateless static helpers: one ors decoder capability flags together, the other maps a server
 * state name to an EventWindow constant.
 */
package unnamed;

import java.util.Locale;

/**
 * Small codes: the capability flags of a decoder, and the entitlement state names the
 * verification server answers with (see EventWindow).
 */
public final class CodeUtil {

    /**
     * No instances; only the static methods are used.
     */
    private CodeUtil() {
    }

    // The flags are separate bit fields, so they combine by or.
    public static int capabilities(int formatSupport, int adaptiveSupport, int tunnelingSupport, int decoderSupport) {
        return formatSupport | adaptiveSupport | tunnelingSupport | decoderSupport;
    }

    // Unknown names are STATE_NONE (0).
    public static int parseState(String state) {
        // A missing state counts as unknown instead of failing in toUpperCase.
        if (state == null) {
            return EventWindow.STATE_NONE;
        }
        // Locale.US fixes case folding, so a device in Turkish still turns "active" into "ACTIVE".
        switch (state.toUpperCase(Locale.US)) {
            case "ACTIVE":
                return EventWindow.STATE_ACTIVE;
            case "EXPIRED":
                return EventWindow.STATE_EXPIRED;
            case "SUSPENDED":
                return EventWindow.STATE_SUSPENDED;
            case "PAUSED":
                return EventWindow.STATE_PAUSED;
            case "REVOKED":
                return EventWindow.STATE_REVOKED;
            case "REFUNDED":
                return EventWindow.STATE_REFUNDED;
            default:
                return EventWindow.STATE_NONE;
        }
    }
}
