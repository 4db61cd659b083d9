/*
 * Runs one of two actions on a SearchView, chosen by mode: 0 calls its s() method, and any other
 * value drops the cursor of its suggestions adapter.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchViewRunnable implements Runnable {
    public final int mode;
    public final SearchView searchView;

    public SearchViewRunnable(SearchView searchView,
                                               int i) {
        this.mode = i;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        int i = this.mode;
        SearchView searchView = this.searchView;
        switch (i) {
            case 0:
                searchView.s();
                return;
            default:
                CursorBackedAdapter adapter = searchView.P;
                // Only a SuggestionsCursorAdapter has its cursor replaced with null; any other
                // adapter, or a null one, is left alone.
                if (adapter instanceof SuggestionsCursorAdapter) {
                    adapter.replaceCursor(null);
                    return;
                }
                return;
        }
    }
}
