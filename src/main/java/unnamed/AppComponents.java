/*
 * Gives the list screens the process-wide repository from AppServiceLocator, together with a
 * LiveData for the library and a list session over recent history.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * The app's components as the list screens reach them from a context: the repository's live
 * queries and the list sessions built on them.
 */
public final class AppComponents {
    public final MultiTypeHolder repository;

    public AppComponents(MultiTypeHolder repository) {
        this.repository = repository;
    }

    /**
     * Both factories wrap the same process-wide repository; they differ only in name.
     */
    public static AppComponents getRepositoryComponents(Context context) {
        return new AppComponents(AppServiceLocator.forContext(context));
    }

    public static AppComponents getSessionComponents(Context context) {
        return new AppComponents(AppServiceLocator.forContext(context));
    }

    // The account's collections with their members (SearchResults), re-read when they change.
    public LiveData observeLibrary(LifecycleOwner owner) {
        // A new PresetStore wrapper is built on each call over the shared repository.
        return new PresetStore(repository).getEntries();
    }

    // A list session over the recently played entries.
    public SessionRequest createSession(LifecycleOwner owner) {
        // The session gets the lifecycle owner and the repository's recent-history LiveData; the
        // last two arguments are passed as null.
        return new SessionRequest(owner, repository.observeRecentHistory(), null, null);
    }
}
