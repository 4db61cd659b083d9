/*
 * Each about-screen extra row gets its own listener, holding the fragment and that row's index.
 * Only index 0 goes to ClickHandler2; every other index shows the privacy dialog under the tag
 * us_privacy.
 */
package unnamed;

import android.view.View;

import com.melvario.metronome.ExtraAboutFragment;

/**
 * Items of the about screen's extras. Index 0 (ad consent) opens the consent screen, as
 * ClickHandler2 kind 19 does; index 1 opens the US privacy dialog (UsPrivacyDialogFragment).
 */
public final class AboutClickListener implements View.OnClickListener {
    public final ExtraAboutFragment fragment;
    public final int index;

    public AboutClickListener(ExtraAboutFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index == 0) {
            new ClickHandler2(fragment, 19).onClick(v);
            return;
        }
        // Reached by every index other than 0, not only by 1.
        new UsPrivacyDialogFragment().show(fragment.getChildFragmentManager(), "us_privacy");
    }
}
