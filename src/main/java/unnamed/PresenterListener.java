package unnamed;

/**
 * Rebuilds the library rows when its navigation changes.
 */
public final class PresenterListener implements Runnable {
    public final LibraryPresenter presenter;

    public PresenterListener(LibraryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.requestRefresh();
    }
}
