/*
 * One predicate over a View; true means the view was taken.
 */
package unnamed;

import android.view.View;

/**
 * Decides whether it takes a view (and acts on it).
 */
public interface ViewAcceptor {
    boolean accepts(View view);
}
