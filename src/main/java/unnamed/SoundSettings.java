/*
 * Starts with each click slot on its own sound index at full volume. The arrays have a fixed
 * length, but their entries can change.
 */
package unnamed;

/**
 * The click sounds: sounds[0] accent, sounds[1] beat, sounds[2] subdivision; options holds the
 * matching volumes (0..1).
 */
public final class SoundSettings {
    public final int[] sounds = {0, 1, 2};
    public final float[] options = {1f, 1f, 1f};
}
