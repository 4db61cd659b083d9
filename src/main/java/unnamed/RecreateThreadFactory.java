/*
 * Thread factory for the audio recreate executor that marks every thread as a daemon.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Threads for AudioSubsystemNative's recreate executor: daemon threads, so a pending recreate
 * never keeps the process alive.
 */
public final class RecreateThreadFactory implements ThreadFactory {
    public final int kind;

    public RecreateThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable r) {
        // Every thread gets the same name, whatever the kind.
        Thread thread = new Thread(r, "AudioSubsystemNative");
        thread.setDaemon(true);
        return thread;
    }
}
