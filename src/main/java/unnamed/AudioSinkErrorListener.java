/*
 * The callback that AudioSinkErrorEvent invokes with the sink's exception.
 */
package unnamed;

/**
 * Told of an error of the audio sink.
 */
public interface AudioSinkErrorListener {
    void onAudioSinkError(Exception error);
}
