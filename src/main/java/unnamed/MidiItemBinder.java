/*
 * Passes the key-mapping screen and the row kind straight to ItemBinder and adds no behaviour of
 * its own.
 */
package unnamed;

import com.melvario.metronome.settings.KeyMapActivity;

/**
 * Binds the MIDI mapping rows of the key-mapping screen (ItemBinder kind 26).
 */
public final class MidiItemBinder extends ItemBinder {

    public MidiItemBinder(KeyMapActivity activity, int kind) {
        super(activity, kind);
    }
}
