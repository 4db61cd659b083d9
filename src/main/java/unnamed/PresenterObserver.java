/*
 * Feeds one kind of observed change into LibraryPresenter fields, then always requests a refresh
 * of the rows.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observers of the library presenter. Kind 0: settings changed; kind 1: the play history changed (the recently used row's count);
 * kind 2: licence status known (the list shows once it is; unlocked: songs and collections too). Each rebuilds the rows.
 */
public final class PresenterObserver implements Observer {
    public final LibraryPresenter presenter;
    /**
     * Fixed at construction; any value other than 1 or 2, including 0, changes no field and only
     * refreshes.
     */
    public final int kind;

    public PresenterObserver(LibraryPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 1:
                // The play history (ItemRepository.recentlyUsed): the count of the recently used row.
                presenter.recentCount = ((java.util.Set) ((CollectionState) value).itemsByGroup.get("recently_used")).size();
                break;
            case 2:
                // A null value or STATUS_UNKNOWN keeps the list hidden; any other status, locked
                // or unlocked, shows it.
                presenter.readyForDisplay = value != null && value != LicenseStatus.STATUS_UNKNOWN;
                // Songs and collections are the unlocked user's (as the rows' add-to-collection).
                presenter.showSongTab = value == LicenseStatus.STATUS_UNLOCKED;
                break;
            default:
                break;
        }
        presenter.requestRefresh();
    }
}
