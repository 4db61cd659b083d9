/*
 * Converts a decibel volume into a percentage and forwards it to the command.
 */
package unnamed;

/** Adapter that controls volume using Command */
public final class VolumeChangeListener implements VolumeObserver {
    public final Command volumeSetter;

    public VolumeChangeListener(Command value) {
        volumeSetter = value;
    }

    @Override
    public final void onVolumeChanged(VolumeTarget setter, float currentVolume, boolean fromUser) {
        // Anything that rounds to -30 maps to 0; otherwise the result is 100·10^(v/20), so 0 gives
        // 100 and -6 gives 50.
        int volume =
                Math.round(currentVolume) == -30 ?
                0 :
                (int)Math.round(100 * Math.pow(10, currentVolume / 20));

        volumeSetter.setVolume(volume);
    }
}
