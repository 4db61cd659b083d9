package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvario.metronome.ExtraAboutFragment;
import com.melvario.metronome.R;

/**
 * Items of the about screen's extras. Index 0 (ad consent) opens the consent screen, as
 * ClickHandler2 kind 19 does; index 1 asks whether personal information may be sold (US privacy)
 * and stores the answer.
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
        final Context context = fragment.requireContext();
        new AlertDialog.Builder(context)
                .setTitle(R.string.us_privacy_title)
                .setMessage(R.string.us_privacy_message)
                .setPositiveButton(R.string.us_privacy_opt_out, (dialog, which) -> UsPrivacyUtils.setOptedOut(context, true))
                .setNegativeButton(R.string.us_privacy_allow, (dialog, which) -> UsPrivacyUtils.setOptedOut(context, false))
                .show();
    }
}
