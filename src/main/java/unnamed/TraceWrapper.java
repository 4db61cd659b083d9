/*
 * Keeps only the delegate factory; no tracing or creation happens in this class.
 */
package unnamed;

/**
 * A component factory whose creation is traced under the component's name.
 */
public class TraceWrapper {
    public final PlatformInfoFactory delegate;

    public TraceWrapper(PlatformInfoFactory delegate) {
        this.delegate = delegate;
    }
}
