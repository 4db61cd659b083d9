/*
 * Contract for finding matches in input text using a given source, returned as an iterator.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzt;

import java.util.Iterator;

public interface MatchFinder {
   Iterator findMatches(zzt source, CharSequence input);
}
