/*
 * Bundles the spoken-count clips with their timing data; the constructor derives the largest
 * lead-in, and withBuffers swaps the clips while keeping the offsets.
 */
package unnamed;

/**
 * The spoken count: one clip per beat number (up to 20, null where none), each clip's lead-in in
 * frames (offsets; positive = starts that much before the beat), the longest lead-in (delay), and
 * how far into the bar (maxFill, 0..1) playback may resume and still speak the count.
 */
public final class CueFrame {
    public final AudioBuffer[] clips;
    public final int[] offsets;
    public final int delay;
    public final float maxFill;
    // Spoken count volume (0..1) and the highest tempo at which it still speaks.
    public final float volume;
    public final float maxBpm;

    public CueFrame(AudioBuffer[] clips, int[] offsets, float volume, float maxBpm) {
        this.clips = clips;
        this.offsets = offsets;
        // Starting at 0 means negative offsets never lower the delay. Example: offsets {120, -30,
        // 200} give delay 200; an empty array gives 0.
        int longest = 0;
        for (int offset : offsets) {
            longest = Math.max(longest, offset);
        }
        this.delay = longest;
        // Fixed at half a bar for every cue.
        this.maxFill = 0.5f;
        this.volume = volume;
        this.maxBpm = maxBpm;
    }

    /**
     * An index out of range returns null, just like a beat with no clip.
     */
    public final AudioBuffer getBuffer(int index) {
        return index >= 0 && index < clips.length ? clips[index] : null;
    }

    // The same cue with other clips (processed copies), at the given volume and tempo limit.
    public final CueFrame withBuffers(AudioBuffer[] buffers, float volume, float maxBpm) {
        return new CueFrame(buffers, offsets, volume, maxBpm);
    }
}
