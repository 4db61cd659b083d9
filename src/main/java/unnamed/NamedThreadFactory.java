/*
 * Every thread it makes gets the same name. Only kind 2 changes daemon status and priority, and
 * any other kind keeps Thread's defaults.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Gives each thread the factory's name. Kind 2 makes low-priority daemon threads (background
 * analytics I/O that must not keep the process alive); kind 0 plain threads.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final int kind;

    public NamedThreadFactory(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        if (kind == 2) {
            // Both flags are set before the thread is returned, so before anyone can start it.
            thread.setDaemon(true);
            thread.setPriority(Thread.MIN_PRIORITY);
        }
        return thread;
    }
}
