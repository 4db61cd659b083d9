/*
 * Holds the mixer's channel masks in two forms: a fixed array of three, and a map from drum kit
 * kind to mask whose insertion order is the order kits() reports.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The mixer as SettingsStore saves and loads it: first holds one ChannelMask per sound format
 * (slot 1 the metronome sounds, slot 2 the drum sounds), second one ChannelMask per drum kit in
 * the order the kits were added.
 */
public final class MixerState {
    public final ChannelMask[] first = {new ChannelMask(), new ChannelMask(), new ChannelMask()};
    public final LinkedHashMap second = new LinkedHashMap();
    // The drums mode these settings belong to (null for a copy made to read or export them): the
    // mixer's channel listeners tell it of a change, so it reaches the player and is saved.
    public DrumsModeHolder owner;

    public MixerState() {
        // Every kit DrumKits lists gets its own fresh mask, so the map has a key for each kit
        // before any saved state is applied.
        for (DrumType type : DrumKits.INSTANCE.all) {
            second.put(type.kind, new ChannelMask());
        }
    }

    /** Takes over the channel settings of other (an export's copy of the saved mixer). */
    public final void apply(MixerState other) {
        // Copies references, so both states then share the same ChannelMask objects. putAll
        // overwrites the kits found in other and keeps the kits only this map has.
        System.arraycopy(other.first, 0, first, 0, first.length);
        second.putAll(other.second);
    }

    public final List kits() {
        return new ArrayList(second.keySet());
    }
}
