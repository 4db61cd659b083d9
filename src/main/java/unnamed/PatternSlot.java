/*
 * Immutable pair of a voice's audio sample and the choke group it shares with other voices; both
 * are set once in the constructor.
 */
package unnamed;

/**
 * One voice of a synthesized click kit: its sample and its choke group. Voices of the same group
 * cut each other off when one starts (Clip.postUpdate puts all three clicks in group 0).
 */
public final class PatternSlot {
    public final AudioBuffer sample;
    public final int group;

    public PatternSlot(AudioBuffer sample, int group) {
        this.sample = sample;
        this.group = group;
    }
}
