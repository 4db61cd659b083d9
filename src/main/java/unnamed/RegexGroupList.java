/*
 * Exposes a regex matcher's groups as a read-only list of strings, read from the matcher's current
 * state on every call.
 */
package unnamed;

import java.util.regex.Matcher;

public final class RegexGroupList extends ReadOnlyList {
    public final FrameUtils matcherState;

    public RegexGroupList(FrameUtils matcherState) {
        super(0);
        this.matcherState = matcherState;
    }

    @Override
    public final int getSize() {
        // Group 0 is the whole match, so a pattern with two groups gives a size of 3.
        return ((Matcher) this.matcherState.matcher).groupCount() + 1;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return super.contains((String) obj);
    }

    @Override
    public final Object get(int index) {
        String group = ((Matcher) this.matcherState.matcher).group(index);
        // A group that took no part in the match reads as an empty string instead of null.
        return group == null ? "" : group;
    }

    @Override
    public final int indexOf(Object obj) {
        // A non-String argument can never equal an element, so it is rejected before any search.
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.indexOf((String) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) obj);
    }
}
