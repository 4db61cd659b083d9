/*
 * A posted task that, when it runs, passes the stored exception to whatever listener the
 * dispatcher holds at that time.
 */
package unnamed;

/**
 * Delivers an audio sink error to the dispatcher's listener on the dispatcher's handler thread.
 */
public final class AudioSinkErrorEvent implements Runnable {
    public final Dispatcher dispatcher;
    public final Exception error;

    public AudioSinkErrorEvent(Dispatcher dispatcher, Exception error) {
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public void run() {
        // If the listener was cleared before the task runs, the error goes nowhere.
        if (dispatcher.listener != null) {
            ((AudioSinkErrorListener) dispatcher.listener).onAudioSinkError(error);
        }
    }
}
