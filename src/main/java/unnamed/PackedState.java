package unnamed;

/**
 * An exercise's mute-bars settings: three mode flags plus the bar counts, fractions and fade-ins.
 * enabledModes must be an array of at least three entries before any setter runs, since setState
 * writes into it rather than replacing it.
 */
public final class PackedState {

    public boolean enabled;
    public boolean[] enabledModes;
    public int playBars;
    public int mutedBars;
    public float randomBarFraction;
    public long randomBarFadeInMs;
    public float randomBeatFraction;
    public long randomBeatFadeInMs;

    public final void setState(boolean firstFlag, int playBars, int mutedBars, boolean secondFlag, float randomBarFraction, long randomBarFadeInMs, boolean thirdFlag, float randomBeatFraction, long randomBeatFadeInMs) {
        boolean[] enabledModes = this.enabledModes;
        enabledModes[0] =  firstFlag;
        enabledModes[1] =  secondFlag;
        enabledModes[2] =  thirdFlag;
        this.playBars = playBars;
        this.mutedBars = mutedBars;
        this.randomBarFraction = randomBarFraction;
        this.randomBarFadeInMs = randomBarFadeInMs;
        this.randomBeatFraction = randomBeatFraction;
        this.randomBeatFadeInMs = randomBeatFadeInMs;
    }

    /**
     * Example: 13 gives bits 3, so enabledModes 0 and 1. Code 0 sets flag 0, code 1 sets flag 1, and any
     * other code below 10 sets flag 2. Code 18 gives bit 8 and sets no flag.
     */
    public final void setFromCode(int code, int playBars, int mutedBars, float randomBarFraction, long randomBarFadeInMs, float randomBeatFraction, long randomBeatFadeInMs) {
        // Codes of 10 and above carry the flag bits directly; 0 and 1 map to single enabledModes.
        code = code >= 10 ? code - 10 : (code != 0 ? (code != 1 ? 4 : 2) : 1);
        this.setState(
        (code & 1) > 0,
                playBars, mutedBars,
                (code & 2) > 0,
                randomBarFraction, randomBarFadeInMs,
                (code & 4) > 0,
                randomBeatFraction, randomBeatFadeInMs);
    }

    /**
     * Always returns 10 to 17, which setFromCode turns back into the same enabledModes.
     */
    public final int toCode() {
        boolean[] enabledModes = this.enabledModes;
        return 10 + (enabledModes[0] ? 1 : 0) + (enabledModes[1] ? 2 : 0) + (enabledModes[2] ? 4 : 0);
    }
}
