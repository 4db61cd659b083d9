/*
 * Implementations such as TaskExecutorImpl decide the thread and order of tasks.
 */
package unnamed;

/**
 * Runs short background jobs off the main thread (AppViewModels.getTaskRunner()).
 */
public interface TaskRunner {
    void execute(Runnable task);
}
