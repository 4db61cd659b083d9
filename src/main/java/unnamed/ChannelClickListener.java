/*
 * Applies one mixer button press to that channel's setting in the controller's current mask, then
 * tells the bound drums mode and redraws; the mask changes first so both see the new value.
 */
package unnamed;

import android.view.View;

/**
 * Buttons of one mixer channel: kind 0 (the name) resets its gain to 0 dB, kind 1 flips mute,
 * kind 2 flips solo. The change goes into the mask the mixer shows (the mask the player reads).
 */
public final class ChannelClickListener implements View.OnClickListener {
    public final int instrument;
    public final int kind;
    public final MixerController controller;

    public ChannelClickListener(int instrument, int kind, MixerController controller) {
        this.instrument = instrument;
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        ChannelMask mask = controller.currentState;
        // No mask shown: the press is dropped.
        if (mask == null) {
            return;
        }
        // Grows the mask when the instrument is past its array, so the index below is in range.
        mask.ensureChannel(instrument);
        ChannelSetting channel = mask.channels[instrument];
        switch (kind) {
            case 0:
                // 0 dB gives a linear gain of 1.
                channel.setGainDb(0.0);
                break;
            case 1:
                channel.muted = !channel.muted;
                break;
            // Any kind but 0 or 1 flips solo.
            default:
                channel.soloed = !channel.soloed;
        }
        // Bound to the service's drums mode: the change is heard and saved.
        if (controller.mixerState != null && controller.mixerState.owner != null) {
            controller.mixerState.owner.mixerChanged();
        }
        // Redraws every channel, as a solo changes which of the others are heard.
        controller.applyState(mask, controller.enabled);
    }
}
