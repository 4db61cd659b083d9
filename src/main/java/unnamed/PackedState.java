package unnamed;

/**
 * Holds a three-flag state plus size and timing values. flags must be an array of at least three
 * entries before any setter runs, since setState writes into it rather than replacing it.
 */
public final class PackedState {

    public boolean enabled;
    public boolean[] flags;
    public int width;
    public int height;
    public float scale;
    public long durationMs;
    public float alpha;
    public long timestampMs;

    public final void setState(boolean firstFlag, int width, int height, boolean secondFlag, float scale, long durationMs, boolean thirdFlag, float alpha, long timestampMs) {
        boolean[] flags = this.flags;
        flags[0] =  firstFlag;
        flags[1] =  secondFlag;
        flags[2] =  thirdFlag;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.durationMs = durationMs;
        this.alpha = alpha;
        this.timestampMs = timestampMs;
    }

    /**
     * Example: 13 gives bits 3, so flags 0 and 1. Code 0 sets flag 0, code 1 sets flag 1, and any
     * other code below 10 sets flag 2. Code 18 gives bit 8 and sets no flag.
     */
    public final void setFromCode(int code, int width, int height, float scale, long durationMs, float alpha, long timestampMs) {
        // Codes of 10 and above carry the flag bits directly; 0 and 1 map to single flags.
        code = code >= 10 ? code - 10 : (code != 0 ? (code != 1 ? 4 : 2) : 1);
        this.setState(
        (code & 1) > 0,
                width, height,
                (code & 2) > 0,
                scale, durationMs,
                (code & 4) > 0,
                alpha, timestampMs);
    }

    /**
     * Always returns 10 to 17, which setFromCode turns back into the same flags.
     */
    public final int toCode() {
        boolean[] flags = this.flags;
        return 10 + (flags[0] ? 1 : 0) + (flags[1] ? 2 : 0) + (flags[2] ? 4 : 0);
    }
}
