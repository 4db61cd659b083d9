/*
 * Finds separators for sn5 with the regex Matcher held in matcherHolder.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgtz;
import com.google.android.gms.internal.ads.zzguz;

import java.util.regex.Matcher;

public final class RegexSplitIterator extends sn5 {
   public final zzgtz matcherHolder;

   public RegexSplitIterator(zzguz splitter, CharSequence input, zzgtz matcherHolder) {
      super(splitter, input);
      this.matcherHolder = matcherHolder;
   }

   @Override
   public final int findStart(int start) {
      Matcher matcher = ((MatcherHolder)this.matcherHolder).matcher;
      // Returns the start of the next match at or after start, or -1 when none remains.
      return matcher.find(start) ? matcher.start() : -1;
   }

   @Override
   public final int findEnd(int separatorPosition) {
      // The argument is ignored: the end comes from the last successful find, so findStart must
      // run first.
      return ((MatcherHolder)this.matcherHolder).matcher.end();
   }
}
