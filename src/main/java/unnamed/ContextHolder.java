package unnamed;

/**
 * A sign-in screen with the flow's parameters.
 */
public class ContextHolder {
    public Object parameters;

    public Object flowParameters() {
        return parameters;
    }
}
