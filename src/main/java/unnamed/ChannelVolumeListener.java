/*
 * Writes a user's slider move into the channel's gain, through the bound drums mode or straight
 * into the shown mask; changes made in code are ignored.
 */
package unnamed;

import com.google.android.material.slider.Slider;

/**
 * Volume slider of one mixer channel: a value the user sets becomes that channel's gain (dB) in
 * the mask the mixer shows (the mask the player reads), through the drums mode when bound.
 */
public final class ChannelVolumeListener implements Slider.OnChangeListener {
    public final MixerController controller;
    public final int instrument;

    public ChannelVolumeListener(MixerController controller, int instrument) {
        this.controller = controller;
        this.instrument = instrument;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        ChannelMask mask = controller.currentState;
        MixerState state = controller.mixerState;
        // Bound to the service's drums mode: the change is heard and saved (setVolume).
        if (fromUser && state != null && state.owner != null && mask == state.owner.currentMask()) {
            state.owner.setVolume(instrument, value);
        } else if (fromUser && mask != null) {
            // Grows the mask if the instrument is past its array.
            mask.ensureChannel(instrument);
            mask.channels[instrument].setGainDb(value);
        }
    }
}
