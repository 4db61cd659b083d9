/*
 * AtomicReference subclass that holds one untyped value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An atomically replaced value (the cached state of a data store).
 */
public final class RefCell extends AtomicReference<Object> {
    public RefCell(Object initial) {
        super(initial);
    }
}
