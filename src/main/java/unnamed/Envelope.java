/*
 * Mutable set of envelope parameters whose defaults give an instant envelope at full sustain.
 */
package unnamed;

/**
 * A voice's envelope as a sound bank gives it: times in timecents (-12000 is instant), sustain in
 * centibels below full level.
 */
public final class Envelope {
    public int delay = -12000;
    public int attack = -12000;
    public int hold = -12000;
    public int decay = -12000;
    /**
     * 0 centibels means no attenuation from full level.
     */
    public int sustain = 0;
    public int release = -12000;
}
