/*
 * Holds a media source, a connector and a dispatcher together so they can be passed as one value;
 * each field is final and set once.
 */
package unnamed;

public final class ComponentBundle {
    public final MediaSource component1;
    public final Connector component2;
    public final Dispatcher component3;

    public ComponentBundle(MediaSource mediaSource, Connector connector, Dispatcher dispatcher) {
        this.component1 = mediaSource;
        this.component2 = connector;
        this.component3 = dispatcher;
    }
}
