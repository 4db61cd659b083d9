/*
 * Decides whether the sync banner is visible each time the observed sign-in value changes. It
 * combines that value with a dismissal flag kept in the given SharedPreferences, so the banner
 * reappears only while both conditions still hold.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.Observer;


/**
 * Shows the sync banner while nobody is signed in (value false) and the user has not dismissed
 * it; hides it otherwise.
 */
public final class SyncBannerObserver implements Observer<Object> {
    public final int kind;
    public final View banner;
    public final SharedPreferences prefs;

    public SyncBannerObserver(int kind, View banner, SharedPreferences prefs) {
        this.kind = kind;
        this.banner = banner;
        this.prefs = prefs;
    }

    @Override
    public void onChanged(Object signedIn) {
        // The key that the banner's Dismiss button (ClickHandler3 case 7) stores.
        boolean dismissed = prefs.getBoolean("exportSyncBannerDismissed", false);
        // Only a value equal to Boolean.TRUE counts as signed in, so null or any non-Boolean value
        // shows the banner unless it was dismissed; for example null with no stored flag gives
        // show = true.
        boolean show = !Boolean.TRUE.equals(signedIn) && !dismissed;
        banner.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
