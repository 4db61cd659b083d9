/*
 * Routes a toolbar navigation click by kind and casts target to the type that kind expects, so a
 * mismatched pair throws ClassCastException on the first click.
 */
package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * Toolbar navigation button clicks; kind selects the role. 1: the metronome tab's menu button
 * opens the side bar. 0 and 2: the back arrow of a screen goes back, like the system back key.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            // The side bar is reached through the hosting MainScreenActivity, so the fragment must
            // be attached when clicked; requireActivity throws otherwise.
            BeatEditorFragment fragment = (BeatEditorFragment) target;
            ((MainScreenActivity) fragment.requireActivity()).navigationHelper.show();
            return;
        }
        ((ComponentActivity) target).getOnBackPressedDispatcher().onBackPressed();
    }
}
