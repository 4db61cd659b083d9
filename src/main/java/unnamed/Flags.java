package unnamed;

public abstract class Flags {
    /**
     * It is assigned in the static block, so it is not a compile-time constant. Reading it
     * initialises Flags, and with it Defaults.
     */
    public static final int NONE;

    static {
        NONE = 0;
        // reads Defaults.value, which initialises Defaults
        int defaultValue = Defaults.value;
    }
}
