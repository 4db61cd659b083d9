/*
 * Bundles fields for two roles: the subject fields are set together through attach, while the
 * playback fields are assigned directly.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.PlaybackSessionManager;

/**
 * The receiving end of two DispatchingCallback jobs. As a subject: the sink it writes to and the
 * dispatcher that tells the attached subscriber. As playback metrics: the session manager that
 * names playback sessions and the pending format update per track kind (main = video/default,
 * alt = audio, extra = text).
 */
public class Observer4 extends SubscriberHolder {
    public ValueHolder sink;
    public Dispatcher dispatcher;
    public PlaybackSessionManager namer;
    public DataHolder mainTrack;
    public DataHolder altTrack;
    public DataHolder extraTrack;

    // A later attach replaces the earlier subscriber.
    public void attach(ValueHolder sink, Dispatcher dispatcher) {
        // The sink and dispatcher are replaced in one call, so they belong to the same subscriber.
        this.sink = sink;
        this.dispatcher = dispatcher;
    }
}
