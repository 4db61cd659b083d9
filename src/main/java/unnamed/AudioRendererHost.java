/*
 * Holds the dispatcher for the sink events; it stays null until someone sets it.
 */
package unnamed;

/**
 * An audio renderer as its sink listener sees it: the dispatcher of its events.
 */
public class AudioRendererHost {
    public Dispatcher eventDispatcher;
}
