/*
 * Opens the go-pro dialog with a new GoProFragment for the mixer on every click, whatever kind the
 * listener was made with, because onClick never reads kind.
 */
package unnamed;

import android.view.View;

/**
 * Clicks on the mixer's locked parts (the touch interceptor, kind 0, and the upgrade button,
 * kind 1) while mute and solo are Pro-only: both offer the upgrade.
 */
public final class ModeToggleListener implements View.OnClickListener {
    public final MixerController controller;
    public final int kind;

    public ModeToggleListener(MixerController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        MainTabsFragment.showGoProDialog(controller.context, GoProFragment.newInstance("mixer", true));
    }
}
