/*
 * Supplies separator bounds to SplitIterator from a regex matcher held in a MatcherWrapper.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgtz;
import com.google.android.gms.internal.ads.zzguz;

import java.util.regex.Matcher;

public final class RegexMatchIterator extends SplitIterator {

    /** The match holder. */
    public final zzgtz matcherHolder;

    public RegexMatchIterator(zzguz splitter, CharSequence charSequence, zzgtz pattern) {
        super(splitter, charSequence);
        matcherHolder = pattern;
    }

    @Override
    public final int separatorStart(int i) {
        Matcher matcher = ((MatcherWrapper) matcherHolder).matcher;
        // find(i) resets the matcher and searches from index i; a return of -1 means there are no
        // further separators.
        if (matcher.find(i)) {
            return matcher.start();
        }
        return -1;
    }

    @Override
    public final int separatorEnd(int i) {
        // Reads the end of the last successful find, so this is valid only after separatorStart
        // returned a match.
        return ((MatcherWrapper) matcherHolder).matcher.end();
    }
}
