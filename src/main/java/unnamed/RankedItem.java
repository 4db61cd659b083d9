/*
 * Plain holder of two integer ranks, with two static comparators that each order by one of them.
 */
package unnamed;

/**
 * A candidate ranked two ways (SortComparator kinds 18 and 20-24, a track selector's ordering):
 * the primary rank stands for the preferences other than quality, the secondary rank for quality.
 * The ranks are worked out by whoever builds the item; a higher rank is better.
 */
public final class RankedItem {
    public int primaryRank;
    public int secondaryRank;

    /**
     * Ascending order by primary rank: ranks 3 and 5 give a negative result, so the lower rank
     * sorts first.
     */
    public static int comparePrimary(RankedItem first, RankedItem other) {
        return Integer.compare(first.primaryRank, other.primaryRank);
    }

    /**
     * Same ascending order, but by secondary rank; the primary rank is not looked at.
     */
    public static int compareSecondary(RankedItem first, RankedItem other) {
        return Integer.compare(first.secondaryRank, other.secondaryRank);
    }
}
