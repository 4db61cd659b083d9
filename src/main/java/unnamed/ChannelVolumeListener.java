package unnamed;

import com.google.android.material.slider.Slider;

/**
 * Volume slider of one mixer channel: a value the user sets becomes that channel's gain (dB) in
 * the mask the mixer shows (the mask the player reads).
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
        if (fromUser && mask != null) {
            mask.ensureChannel(instrument);
            mask.channels[instrument].setGainDb(value);
        }
    }
}
