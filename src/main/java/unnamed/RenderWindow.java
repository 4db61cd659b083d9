/*
 * Plain holder: owner is fixed, while length and voice count start at zero and are changed from
 * outside.
 */
package unnamed;

/**
 * The block SpikeScheduler is pre-rolling events into: its owner, length in frames and the number
 * of voices in use.
 */
public final class RenderWindow {
    public final Object owner;
    public long windowLength;
    public int voiceCount;

    public RenderWindow(Object owner) {
        this.owner = owner;
    }
}
