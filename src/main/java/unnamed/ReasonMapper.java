/*
 * Maps a reason code to a zero-based list position.
 */
package unnamed;

/**
 * The position of a lost-purchase reason (1 refunded ... 4 unknown, see PurchaseReasonUtil) in
 * the reason list, which starts at refunded.
 */
public final class ReasonMapper {

    private ReasonMapper() {
    }

    /**
     * Shifts down by one: reason 1 gives 0 and reason 4 gives 3. There is no range check.
     */
    public static int ordinal(int reason) {
        return reason - 1;
    }
}
