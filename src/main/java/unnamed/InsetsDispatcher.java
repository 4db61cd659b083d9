/*
 * Holds inset dispatch state: a raw list of callbacks and the last two InsetValues snapshots, both
 * null until something sets them.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Hands window inset changes to its callback groups; remembers the last snapshots so unchanged
 * insets are not dispatched again.
 */
public final class InsetsDispatcher {
    public final ArrayList callbacks = new ArrayList();
    public InsetValues lastInsets;
    public InsetValues lastIgnoringInsets;
}
