package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * "Download" button of a companion-app promotion page: opens the app's store listing with the
 * page's source as referrer. Index 10 is Instrumentive, 11 UpTempo.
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
