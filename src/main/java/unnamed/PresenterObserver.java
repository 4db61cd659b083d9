package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observers of the library presenter. Kind 0: settings changed; kind 1: playback state changed;
 * kind 2: licence status known (the list shows once it is; unlocked: songs and collections too). Each rebuilds the rows.
 */
public final class PresenterObserver implements Observer {
    public final LibraryPresenter presenter;
    public final int kind;

    public PresenterObserver(LibraryPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 2:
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
