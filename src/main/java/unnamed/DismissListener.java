/*
 * Handles the action click of an informational snackbar or banner. Kind 0 does nothing beyond the
 * snackbar's own closing, while kind 7 stores that the sync banner was dismissed and hides it.
 */
package unnamed;

import android.view.View;

/**
 * Action of an informational snackbar: the snackbar closes itself on the click, nothing else runs.
 */
public final class DismissListener implements View.OnClickListener {
    // Kind 7 (the export screen's sync banner): remembers the dismissal in prefs and hides banner.
    public final int kind;
    public final android.content.SharedPreferences prefs;
    public final View banner;

    /**
     * Kind 0 leaves prefs and banner null; onClick never reaches them for that kind.
     */
    public DismissListener() {
        this.kind = 0;
        this.prefs = null;
        this.banner = null;
    }

    public DismissListener(int kind, android.content.SharedPreferences prefs, View banner) {
        this.kind = kind;
        this.prefs = prefs;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        if (kind == 7) {
            // The key comes from a string resource, which is read through the banner's context.
            // apply writes the flag in the background, and the banner is hidden at once.
            prefs.edit().putBoolean(banner.getContext().getString(com.melvario.metronome.R.string.pref_sync_banner_dismissed), true).apply();
            banner.setVisibility(View.GONE);
        }
    }
}
