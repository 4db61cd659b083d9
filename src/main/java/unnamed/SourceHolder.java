package unnamed;

/**
 * A media source with the listener its events go to.
 */
public class SourceHolder {
    public Object listener;
}
