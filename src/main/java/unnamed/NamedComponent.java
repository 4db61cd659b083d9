/*
 * Two untyped fields that other code fills and reads. The class has no behaviour of its own.
 */
package unnamed;

/**
 * A component with the arguments it was set up with (QueryResultMapper kinds 23 and 24 name it by
 * its class and render its arguments).
 */
public final class NamedComponent {
    public Object component;
    public Object arguments;
}
