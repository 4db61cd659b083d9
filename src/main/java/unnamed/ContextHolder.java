/*
 * Mutable holder; flowParameters just returns whatever was last assigned to parameters.
 */
package unnamed;

/**
 * A sign-in screen with the flow's parameters.
 */
public class ContextHolder {
    public Object parameters;
    // The application context it provides.
    public Object context;

    public Object flowParameters() {
        return parameters;
    }
}
