package unnamed;

import java.util.ArrayList;

/**
 * Plays a list's preset for preview: the preset playing (null when none) and the listeners
 * (Runnables) told when that changes.
 */
public final class PlayerController {
    public Preset currentPreset;
    public final ArrayList listeners = new ArrayList();
    // The preview metronome, built on the first play tap (ClickHandler3 kind 13) on context, with
    // listener added to it.
    public android.content.Context context;
    public AbstractPlayer player;
    public PlaybackControlListener listener;

    public final void setCurrentPreset(Preset preset) {
        currentPreset = preset;
        for (Object listener : listeners) {
            ((Runnable) listener).run();
        }
    }
}
