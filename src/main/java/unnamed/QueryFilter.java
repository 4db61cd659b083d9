/*
 * Extends Android's Filter with one public flag, shared between the code that triggers filtering
 * and the subclass that does it.
 */
package unnamed;

import android.widget.Filter;

/**
 * A list filter that remembers its last query; dirty forces the next filter() call to run even
 * for the same query.
 */
public abstract class QueryFilter extends Filter {
    public boolean dirty;
}
