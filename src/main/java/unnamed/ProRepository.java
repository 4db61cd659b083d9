/*
 * Gives screens three LiveData sources to observe and a direct check of whether the pro licence is
 * held.
 */
package unnamed;

import androidx.lifecycle.LiveData;

/**
 * Read side of the app repository: the pro licence plus the sources screens observe.
 */
public interface ProRepository {
    LiveData getSuggestions();

    LiveData getSelection();

    LiveData getBeatCount();

    boolean isPro();
}
