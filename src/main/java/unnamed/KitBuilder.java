/*
 * Mutable builder for a kit. addSound fills soundMap and typeMap under the same voice, so both
 * maps keep the same key set, and a second call for a voice replaces both entries. createVoice
 * passes the builder itself to Kit's constructor, which reads the collected state.
 */
package unnamed;

import java.util.HashMap;

/**
 * Collects a kit's settings; createVoice builds the immutable Kit. Maps are keyed by Voice2
 * identity: soundMap gives the sound a voice plays, typeMap its stroke, cache its alternates.
 */
public final class KitBuilder {
    public final String name;
    public int countInBeats;
    public int beatsPerBar;
    public int tempo;
    // -1: the kit has no such voice.
    public int voiceIndex = -1;
    public boolean enabled;
    public Voice2[] voices;
    public Mode[] samples;
    public final HashMap soundMap = new HashMap();
    public final HashMap typeMap = new HashMap();
    public final HashMap cache = new HashMap();

    public KitBuilder(String name) {
        this.name = name;
    }

    public final void addSound(Voice2 voice, Voice2 sound, Mode stroke) {
        soundMap.put(voice, sound);
        typeMap.put(voice, stroke);
    }

    public final Kit createVoice() {
        // Each call builds a new Kit from whatever the builder holds at that moment.
        return new Kit(this);
    }
}
