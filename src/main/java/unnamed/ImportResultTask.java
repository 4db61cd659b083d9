package unnamed;

import android.view.View;

/**
 * Shows the end of an import's parse on the import screen: code 0 is a clean parse, code 1 a
 * stream that could not be read.
 */
public final class ImportResultTask implements Runnable {
    public final ImportFragment fragment;
    public final int code;

    public ImportResultTask(ImportFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        fragment.parsingProgress.setVisibility(View.GONE);
        if (code == 0) {
            fragment.importDetails.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
