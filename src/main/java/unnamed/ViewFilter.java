/*
 * Predicate deciding whether a given view is accepted.
 */
package unnamed;

import android.view.View;

public interface ViewFilter {
    boolean accepts(View view);
}
