/*
 * Adapts searches and lookups to a two-argument invoke whose behaviour and argument types depend
 * on kind. Kinds 0 and 1 look in a CharSequence for the first match at or after a start index.
 * They return a ValuePair of match index and match length, or null when nothing matches. Kind 0
 * matches any char from target. Kind 1 matches any string from a target list, trying every entry
 * at one position before moving on. Other kinds pass a String and a Map to static calls on
 * target's class.
 */
package unnamed;

import com.inmobi.media.Ub;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class SearchFunction implements Request2 {
    public final int kind;
    public final Object target;

    public SearchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        // Stays null unless a match is found, which is how callers learn that nothing matched.
        ValuePair result = null;
        Object target = this.target;
        switch (kind) {
            case 0: {
                char[] chars = (char[]) target;
                CharSequence sequence = (CharSequence) first;
                int startIndex = (Integer) second;
                // Every match here is one char long, so the length is fixed at 1 whatever char
                // matched.
                int index = TextSearch.indexOfAny(sequence, chars, startIndex, false);
                if (index >= 0) {
                    Integer foundIndex = index;
                    Integer length = 1;
                    result = new ValuePair(foundIndex, length);
                }
                return result;
            }
            case 1: {
                List list = (List) target;
                CharSequence sequence = (CharSequence) first;
                int startIndex = (Integer) second;
                ValuePair match;
                // Finds the first position at or after startIndex where one of the strings occurs
                search: {
                    // A single-element list is searched directly with indexOf, skipping the
                    // per-position scan below.
                    if (list.size() == 1) {
                        int size = list.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (size != 1) {
                            Errors.fail("List has more than one element.");
                            return result;
                        }
                        String single = (String) list.get(0);
                        int index = TextSearch.indexOf(sequence, single, startIndex, false, 4);
                        if (index >= 0) {
                            Integer foundIndex = index;
                            match = new ValuePair(foundIndex, single);
                        } else {
                            match = null;
                        }
                    } else {
                        // A negative start is clamped to 0 before the range is built, and the
                        // range's end comes from sequence.length().
                        NumberProgression range = new NumberRange(startIndex = startIndex < 0 ? 0 : startIndex, sequence.length(), 1);
                        boolean isString = sequence instanceof String;
                        int step = range.step;
                        int last = range.last;
                        // A String sequence uses String.regionMatches directly. Any other
                        // CharSequence goes through TextSearch.regionMatches, and the scan is
                        // otherwise the same.
                        if (isString) {
                            // When the start already lies beyond last for the step's direction,
                            // the range is empty, so there is no scan and no match. An empty list
                            // reaches the scan but never matches.
                            if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                while (true) {
                                    Iterator iterator = list.iterator();
                                    Object candidate;
                                    String text;
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                        text = (String) candidate;
                                    } while (!text.regionMatches(0, (String) sequence, startIndex, text.length()));
                                    String found = (String) candidate;
                                    if (found != null) {
                                        Integer foundIndex = startIndex;
                                        match = new ValuePair(foundIndex, found);
                                        break search;
                                    }
                                    // Checked before stepping, so the scan stops exactly at last
                                    // instead of stepping past it.
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                            while (true) {
                                Iterator iterator = list.iterator();
                                Object candidate;
                                String text;
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = iterator.next();
                                    text = (String) candidate;
                                } while (!TextSearch.regionMatches(text, 0, sequence, startIndex, text.length(), false));
                                String found = (String) candidate;
                                if (found != null) {
                                    Integer foundIndex = startIndex;
                                    match = new ValuePair(foundIndex, found);
                                    break search;
                                }
                                if (startIndex == last) {
                                    break;
                                }
                                startIndex += step;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    }
                }
                // Converts the matched string into its length, so the example above yields (1, 2).
                if (match != null) {
                    Object position = match.first;
                    Integer length = ((String) match.second).length();
                    result = new ValuePair(position, length);
                }
                return result;
            }
            case 2:
                // Kind 2 and every kind above it expect a String and a Map as the two arguments,
                // or the casts fail.
                return Ub.a((Ub) target, (String) first, (Map) second);
            default:
                return com.inmobi.media.w6.a((com.inmobi.media.w6) target, (String) first, (Map) second);
        }
    }
}
