/*
 * One Comparator class whose kind, fixed at construction, selects one of 29 numbered orderings or
 * a default in compare; each kind casts both arguments to the type it expects, so pairing a kind
 * with other element types fails with ClassCastException. Shared instances for most higher kinds
 * are made once in the static block and reused, including by kind 18, which sorts with five of
 * them. Kinds 0 and 5 use compareNatural, which cuts strings into digit and non-digit runs with
 * nextChunk so digit runs without leading zeros compare by numeric size; kind 5 first maps objects
 * to upper-case names through toSortKey.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.common.api.Scope;
import com.google.common.collect.ComparisonChain;
import com.google.android.gms.internal.ads.zzapk;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator whose ordering is selected by {@code kind}.
 */
public final class SortComparator
implements Comparator {
    public static final SortComparator byScopeName;
    public static final SortComparator byGroupMaxDesc;
    public static final SortComparator byFirstRank;
    public static final SortComparator byRankList;
    public static final SortComparator byTotalRank;
    public static final SortComparator byNullableIntAsc;
    public static final SortComparator byRankedFirst;
    public static final SortComparator byRankedSecond;
    public static final SortComparator byRankedThird;
    public static final SortComparator byRankedFourth;
    public static final SortComparator byRankedFifth;
    public static final SortComparator byFloatAsc;
    public static final SortComparator byOrderAsc;
    public static final SortComparator byDeviceRank;
    public static final SortComparator byLongAsc;
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o, Object o2) {
        switch (this.kind) {
            // Any kind not listed, negative ones included, orders byte arrays by length only;
            // subtracting two non-negative lengths cannot overflow.
            default: {
                byte[] byArray = (byte[])o;
                byte[] byArray2 = (byte[])o2;
                return byArray.length - byArray2.length;
            }
            case 28: {
                zzapk first = (zzapk) o;
                zzapk other = (zzapk)o2;
                // Long.compare yields the sign without the overflow a subtraction of longs could
                // cause.
                return Long.compare(first.b, other.b);
            }
            case 27: {
                OrderedHolder first = (OrderedHolder) o;
                OrderedHolder other = (OrderedHolder)o2;
                return Integer.compare(first.key.position, other.key.position);
            }
            case 26: {
                WeightedItem first = (WeightedItem) o;
                WeightedItem other = (WeightedItem)o2;
                return first.order - other.order;
            }
            case 25: {
                WeightedItem first = (WeightedItem) o;
                WeightedItem other = (WeightedItem)o2;
                return Float.compare(first.score, other.score);
            }
            // Kinds 20 and 24 share comparePrimary and kinds 21 to 23 share compareSecondary; kind
            // 18 uses all five instances.
            case 24: {
                RankedItem first = (RankedItem) o;
                RankedItem other = (RankedItem)o2;
                return RankedItem.comparePrimary(first, other);
            }
            case 23: {
                RankedItem first = (RankedItem) o;
                RankedItem other = (RankedItem)o2;
                return RankedItem.compareSecondary(first, other);
            }
            case 22: {
                RankedItem first = (RankedItem) o;
                RankedItem other = (RankedItem)o2;
                return RankedItem.compareSecondary(first, other);
            }
            case 21: {
                RankedItem first = (RankedItem) o;
                RankedItem other = (RankedItem)o2;
                return RankedItem.compareSecondary(first, other);
            }
            case 20: {
                RankedItem first = (RankedItem) o;
                RankedItem other = (RankedItem)o2;
                return RankedItem.comparePrimary(first, other);
            }
            case 19: {
                // -1 sorts before every other value and equals only itself; e.g. (-1, 5) gives -1,
                // (3, -1) gives 1 and (3, 5) gives -2.
                int second = (Integer) o2;
                int first = (Integer) o;
                return  first == -1 ? (second == -1 ? 0 : -1) : (second == -1 ? 1 : first - second);
            }
            case 18: {
                ComparisonChain chain;
                List list = (List) o2;
                List list2 = (List) o;
                // Both lists must be non-empty, as Collections.max throws NoSuchElementException
                // otherwise. The chain starts from the sign of comparePrimary on o's max under
                // byRankedFifth and o2's max under byRankedFirst; a tie goes to list size, a
                // longer o sorting after, then to the maxima under byRankedSecond and
                // byRankedThird compared with byRankedFourth.
                chain = ComparisonChain.start().compare(RankedItem.comparePrimary((RankedItem) Collections.max(list2, byRankedFifth), (RankedItem) Collections.max(list, byRankedFirst)), 0);
                return chain.compare(list2.size(), list.size()).compare((RankedItem) Collections.max(list2, byRankedSecond), (RankedItem) Collections.max(list, byRankedThird), byRankedFourth).result();
            }
            case 17: {
                List list = (List) o2;
                // Only the first element of each list decides; an empty list throws
                // IndexOutOfBoundsException.
                return ((ListHeadItem)((List) o).get(0)).compareWith((ListHeadItem)list.get(0));
            }
            case 16: {
                List list = (List) o2;
                GroupedEntry first = (GroupedEntry)((List) o).get(0);
                GroupedEntry second = (GroupedEntry)list.get(0);
                return Integer.compare(first.order, second.order);
            }
            case 15: {
                List list = (List) o2;
                // Each list's largest element by natural ordering decides, so elements must be
                // Comparable and lists non-empty.
                return ((PreferenceItem) Collections.max((List) o)).compareWith((PreferenceItem) Collections.max(list));
            }
            // Kinds 13 and 14 both order scopes by the case-sensitive String order of their URIs.
            case 14: {
                Scope scope = (Scope) o;
                Scope scope2 = (Scope)o2;
                return scope.getScopeUri().compareTo(scope2.getScopeUri());
            }
            case 13: {
                Scope scope = (Scope) o;
                Scope scope3 = (Scope)o2;
                return scope.getScopeUri().compareTo(scope3.getScopeUri());
            }
            case 12: {
                File file = (File) o;
                // Newest first: o2's time minus o's, reduced to its sign rather than cast to int
                // so large gaps keep their sign; e.g. o at 2000 and o2 at 1000 give -1000, so -1
                // and o comes first. Missing files report 0 and sort last.
                long l = ((File)o2).lastModified() - file.lastModified();
                return l == 0L ? 0 : (l < 0L ? -1 : 1);
            }
            // compareValues puts a null key before any non-null key and otherwise uses the key's
            // own compareTo; kinds 8 and 9 behave the same.
            case 11: {
                SortableEntry first = (SortableEntry) o;
                SortableEntry second = (SortableEntry)o2;
                return ComparisonsKt.compareValues(first.key, second.key);
            }
            case 10: {
                File file = ((FileRecord) o).file;
                File file2 = ((FileRecord)o2).file;
                // Unlike kind 12, the oldest file comes first.
                return ComparisonsKt.compareValues(file.lastModified(), file2.lastModified());
            }
            case 9: {
                KeyedRecord first = (KeyedRecord) o;
                KeyedRecord second = (KeyedRecord)o2;
                return ComparisonsKt.compareValues(first.key, second.key);
            }
            case 8: {
                KeyedValue first = (KeyedValue) o;
                KeyedValue second = (KeyedValue)o2;
                return ComparisonsKt.compareValues(first.key, second.key);
            }
            // Kinds 6 and 7 order map entries by Integer key, a null key first; a key of another
            // type throws ClassCastException.
            case 7: {
                Map.Entry entry = (Map.Entry)o;
                Map.Entry entry2 = (Map.Entry)o2;
                return ComparisonsKt.compareValues((Integer) entry.getKey(), (Integer) entry2.getKey());
            }
            case 6: {
                Map.Entry entry = (Map.Entry)o;
                Map.Entry entry3 = (Map.Entry)o2;
                return ComparisonsKt.compareValues((Integer) entry.getKey(), (Integer) entry3.getKey());
            }
            case 5: {
                return SortComparator.compareNatural(SortComparator.toSortKey(o), SortComparator.toSortKey(o2));
            }
            // Kinds 3 and 4 reduce the difference in state position to -1, 0 or 1.
            case 4: {
                PositionedItem item = (PositionedItem)o;
                PositionedItem item2 = (PositionedItem)o2;
                return Integer.signum(item.state.position - item2.state.position);
            }
            case 3: {
                PositionedItem item3 = (PositionedItem)o;
                PositionedItem item4 = (PositionedItem)o2;
                return Integer.signum(item3.state.position - item4.state.position);
            }
            case 2: {
                View view = (View)o;
                View view2 = (View)o2;
                float f = view.getZ();
                float f2 = view2.getZ();
                // Larger Z sorts first; if either Z is NaN both tests are false and the views
                // compare equal.
                return f > f2 ? -1 : (f < f2 ? 1 : 0);
            }
            case 1: {
                int[] nArray = (int[])o;
                int[] nArray2 = (int[])o2;
                // Only the first element of each int array counts, so every array needs at least
                // one element.
                return nArray[0] - nArray2[0];
            }
            case 0: {
                return SortComparator.compareNatural((String)o, (String)o2);
            }
        }
    }

    // Splits both strings into digit and non-digit runs; digit runs compare by length first, then digit by digit.
    public static int compareNatural(String first, String second) {
        int length = first.length();
        int length2 = second.length();
        int index = 0;
        int index2 = 0;
        // Example: file10 against file9 splits into file/file, equal, then 10/9, where the longer
        // digit run is larger, so file9 sorts first; a01 against a1 puts a1 first because the
        // leading zero adds length.
        while (index < length && index2 < length2) {
            int result;
            String chunk = nextChunk(length, index, first);
            index += chunk.length();
            String chunk2 = nextChunk(length2, index2, second);
            index2 += chunk2.length();
            if (SortComparator.isDigit(chunk.charAt(0)) && SortComparator.isDigit(chunk2.charAt(0))) {
                int chunkLength = chunk.length();
                result = chunkLength - chunk2.length();
                if (result == 0) {
                    for (int position = 0; position < chunkLength; ++position) {
                        result = chunk.charAt(position) - chunk2.charAt(position);
                        if (result == 0) continue;
                        return result;
                    }
                }
            } else {
                // A digit run against a text run falls back to String order, where digits precede
                // letters, so 1x sorts before x1.
                result = chunk.compareTo(chunk2);
            }
            if (result == 0) continue;
            return result;
        }
        // Reached when either string runs out with every run pair equal; the full-length
        // difference puts the shorter first, e.g. ab against ab1 gives 2 - 3 = -1, and an empty
        // string sorts before any other.
        return length - length2;
    }

    /**
     * Returns the longest run of digits, or of non-digits, beginning at start and stopping before
     * end; start must be below end, e.g. ab12c from 2 gives 12. Callers advance their index by the
     * returned length.
     */
    public static String nextChunk(int end, int start, String string) {
        char c;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(c = string.charAt(start));
        ++start;
        if (SortComparator.isDigit(c)) {
            while (start < end) {
                c = string.charAt(start);
                if (!SortComparator.isDigit(c)) break;
                stringBuilder.append(c);
                ++start;
            }
        } else {
            while (start < end) {
                c = string.charAt(start);
                if (SortComparator.isDigit(c)) break;
                stringBuilder.append(c);
                ++start;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Only ASCII 0 to 9 count, so other Unicode digits are treated as text.
     */
    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * Keys are upper-cased names. An AliasedEntry uses its alias name when an alias is set, else
     * its source name. A RequestRecord joins preset name and group key with a space. Unsupported types
     * throw IllegalArgumentException.
     */
    public static String toSortKey(Object object) {
        if (object instanceof TitledEntry) {
            return ((TitledEntry)object).name.toUpperCase();
        }
        if (object instanceof LabeledEntry) {
            return ((LabeledEntry)object).name.toUpperCase();
        }
        if (object instanceof CaptionedEntry) {
            return ((CaptionedEntry)object).name.toUpperCase();
        }
        if (object instanceof NamedEntry) {
            return ((NamedEntry)object).name.toUpperCase();
        }
        if (object instanceof TaggedEntry) {
            return ((TaggedEntry)object).name.toUpperCase();
        }
        if (object instanceof AliasedEntry) {
            AliasedEntry aliasedEntry = (AliasedEntry)object;
            Alias alias = aliasedEntry.alias;
            String string = alias != null ? alias.name : aliasedEntry.source.name;
            return string.toUpperCase();
        }
        if (object instanceof RequestRecord) {
            RequestRecord requestRecord = (RequestRecord)object;
            return (requestRecord.payload.name.toUpperCase() + " " + requestRecord.key.toUpperCase());
        }
        // A null argument fails every instanceof test and throws NullPointerException here rather
        // than IllegalArgumentException; the toUpperCase calls above use the default locale.
        throw new IllegalArgumentException("Unsupported class: " + object.getClass().getCanonicalName());
    }

    static {
        // Only kinds 13 and 15 to 28 get shared instances; any other kind needs the constructor.
        byScopeName = new SortComparator(13);
        byGroupMaxDesc = new SortComparator(15);
        byFirstRank = new SortComparator(16);
        byRankList = new SortComparator(17);
        byTotalRank = new SortComparator(18);
        byNullableIntAsc = new SortComparator(19);
        byRankedFirst = new SortComparator(20);
        byRankedSecond = new SortComparator(21);
        byRankedThird = new SortComparator(22);
        byRankedFourth = new SortComparator(23);
        byRankedFifth = new SortComparator(24);
        byFloatAsc = new SortComparator(25);
        byOrderAsc = new SortComparator(26);
        byDeviceRank = new SortComparator(27);
        byLongAsc = new SortComparator(28);
    }
}
