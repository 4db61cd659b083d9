package unnamed;

import java.util.ArrayList;

/**
 * Plays a list's preset for preview: the preset playing (null when none) and the listeners
 * (Runnables) told when that changes.
 */
public final class PlayerController {
    public Preset currentPreset;
    public final ArrayList listeners = new ArrayList();

    public final void setCurrentPreset(Preset preset) {
        currentPreset = preset;
        for (Object listener : listeners) {
            ((Runnable) listener).run();
        }
    }
}
