/*
 * Holds one shared integer constant, assigned zero in the static initializer.
 */
package unnamed;

public abstract class BaseConstants {
    
    public static final int DEFAULT_VALUE;
    
    static {
        DEFAULT_VALUE = 0;
        int base = SharedConstants.BASE_VALUE;
    }
    
}
