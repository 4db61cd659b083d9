/*
 * Routes a click on the mixer screen by kind. Kind 3 goes to the activity's back dispatcher, which
 * closes the screen, and every other kind toggles the mixer's metronome.
 */
package unnamed;

import android.view.View;

/**
 * Clicks on the mixer screen: kind 2 is the start/stop button (the mixer's metronome starts or
 * stops), kind 3 the toolbar's close button.
 */
public final class MixerClickListener implements View.OnClickListener {
    public final MixerController controller;
    public final int kind;

    public MixerClickListener(MixerController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 3) {
            controller.context.getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        // The metronome controller can be null, and the click is then dropped.
        MetronomeController metronome = controller.metronomeController;
        if (metronome != null) {
            metronome.togglePlaying();
        }
    }
}
