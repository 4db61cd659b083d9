/*
 * Carries a volume level and, when invoked with a Listener2, forwards it to onVolumeChanged; any
 * other argument type throws ClassCastException.
 */
package unnamed;

public final class VolumeChangeAction implements Consumer2 {
    public final float volume;

    public VolumeChangeAction(float volume) {
        this.volume = volume;
    }

    @Override
    public final void invoke(Object context) {
        Listener2 listener = (Listener2) context;
        int marker = PlayerConstants.INIT_MARKER;
        listener.onVolumeChanged(volume);
    }
}
