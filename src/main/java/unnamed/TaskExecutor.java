/*
 * Chooses how a Runnable runs by kind. Kind 1 starts a new, unpooled thread for each command, so
 * commands run concurrently in no set order. Other kinds run the command inline, before execute
 * returns.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs tasks: kind 1 on a background thread, any other kind on the calling thread.
 */
public class TaskExecutor implements Executor {
    public final int kind;

    public TaskExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (kind == 1) {
            new Thread(command).start();
        } else {
            command.run();
        }
    }
}
