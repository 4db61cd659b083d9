/*
 * Combines an audio source and a record target with a seek to an absolute time.
 */
package unnamed;

/**
 * What a TaskLauncher prepares for a render run; the controller seeks it to the start time.
 */
public interface TaskHandle extends AudioSource, RecordTarget {
    void seekTo(long time);
}
