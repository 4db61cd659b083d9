/*
 * Refreshes the library presenter, first copying the latest collection results from PresetStore
 * into it when there are any.
 */
package unnamed;

/**
 * Rebuilds the library rows when its navigation or its collections change.
 */
public final class PresenterListener implements Runnable {
    public final LibraryPresenter presenter;

    public PresenterListener(LibraryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Once the collections have loaded, the presenter has its categories.
        SearchResults results = PresetStore.latest;
        // While PresetStore.latest is still null, the previous results and the loaded flag stay as
        // they were and only the refresh runs.
        if (results != null) {
            presenter.searchResults = results;
            presenter.categoriesLoaded = true;
        }
        presenter.requestRefresh();
    }
}
