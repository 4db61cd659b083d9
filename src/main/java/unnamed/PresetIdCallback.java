/*
 * Consumer that passes a keyed preset to the fragment's applyPreset together with the stored
 * onDone; every kind takes this same path.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Receives a preset once SizeChecks.assignId has given it its key. Kind 1: the preset edit screen
 * saves it, then runs onDone.
 */
public final class PresetIdCallback implements Consumer {
    public final int kind;
    public final PresetEditFragment owner;
    public final Runnable onDone;

    public PresetIdCallback(int kind, PresetEditFragment owner, Runnable onDone) {
        this.kind = kind;
        this.owner = owner;
        this.onDone = onDone;
    }

    @Override
    public void accept(Object preset) {
        // The argument is cast, so it must be a Preset.
        owner.applyPreset((Preset) preset, onDone);
    }
}
