package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * "Download" button of the UpTempo promotion page (index 11): opens the app's store listing with
 * the page's source as referrer. Instrumentive's is ClickHandler3's case 10.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Activity activity;
    public final String source;

    public IndexedClickListener(int index, Activity activity, String source) {
        this.index = index;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        String packageName = index == 10 ? "com.instrumentive.musicnotes" : "com.gartetec.tempo";
        NullMediaCodecFactory.openStoreListing(activity, packageName, source);
    }
}
