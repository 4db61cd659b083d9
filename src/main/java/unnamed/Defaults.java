package unnamed;

public abstract class Defaults
{
    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant and
     * reads run this initializer.
     */
    public static final int DEFAULT_VALUE;
    
    static {
        DEFAULT_VALUE = 0;
        // Reading the field makes sure BaseDefaults is initialized first
        int baseValue = BaseDefaults.DEFAULT_VALUE;
    }
}
