/*
 * Maps a reason code to its name with a switch.
 */
package unnamed;

/**
 * Names of the reasons a purchase was lost (PurchaseLostDialog): 1 refunded, 2 expired, 3 not
 * found, 4 unknown. The name goes into the dialog's arguments and its analytics event.
 */
public final class PurchaseReasonUtil {

    private PurchaseReasonUtil() {
    }

    public static String reasonName(int reason) {
        switch (reason) {
            case 1:
                return "REFUNDED";
            case 2:
                return "EXPIRED";
            case 3:
                return "NOT_FOUND";
            // Any code other than 1, 2 or 3, including 0 and negatives, gives UNKNOWN, the same as
            // 4.
            default:
                return "UNKNOWN";
        }
    }
}
