/*
 * Always yields true, so a caller waiting on this Callable sees success at once.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * The recreate of a subsystem that is already active: nothing to do, it succeeded.
 */
public final class ActiveRecreate implements Callable<Boolean> {
    @Override
    public Boolean call() {
        return Boolean.TRUE;
    }
}
