package unnamed;

public final class SizeSpec {
    public final float value;
    public final int mode;

    public SizeSpec(int mode, float value) {
        this.mode = mode;
        this.value = value;
    }

    /**
     * Modes other than 1 and 2 give 0; casts truncate, so 0.25 of 10 gives 2.
     */
    public final int resolve(int totalLength) {
        float value = this.value;
        if (mode == 1) {
            // value is a fraction of the total length
            return (int) (totalLength * value);
        } else if (mode == 2) {
            // value is an absolute size
            return (int) value;
        }

        return 0;
    }
}
