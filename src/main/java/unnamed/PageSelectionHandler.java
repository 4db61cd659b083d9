/*
 * Stores each selected page index directly in the host's field, with no range check, so the host
 * always holds the latest selection.
 */
package unnamed;

/**
 * Keeps the index of the library pager's selected page in its host (LibraryPager).
 */
public final class PageSelectionHandler {
    public final LibraryPager host;

    public PageSelectionHandler(LibraryPager host) {
        this.host = host;
    }

    public void onPageSelected(int position) {
        host.selectedPage = position;
    }
}
