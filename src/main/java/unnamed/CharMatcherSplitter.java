/*
 * Supplies separator positions to a splitter: the next separator is the first character at or
 * after the start index that the CharFilter matches, and each separator is one character wide.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguk;
import com.google.android.gms.internal.ads.zzguz;

/**
 * Splitter iterator that treats every character accepted by a {@link CharFilter} as a separator.
 */
public final class CharMatcherSplitter extends SeparatorIterator {
    public final CharFilter matcher;

    public CharMatcherSplitter(zzguz strategy, CharSequence charSequence, CharFilter charMatcher) {
        super(strategy, charSequence);
        this.matcher = charMatcher;
    }

    @Override
    public final int indexIn(int start) {
        CharSequence charSequence = this.input;
        int max = charSequence.length();
        zzguk.j(start, max);
        // Linear scan to the end of the input; matching ',' in "a,b" returns 1 from index 0 and -1
        // from index 2.
        while (start < max) {
            if (this.matcher.matches(charSequence.charAt(start))) {
                return start;
            }
            start++;
        }
        return -1;
    }

    @Override
    public final int nextIndex(int index) {
        return index + 1;
    }
}
