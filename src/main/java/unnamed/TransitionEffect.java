/*
 * Adds a list of entries to the operation that AnimationEffect holds; the list is kept as passed,
 * not copied.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A fragment transition shared by several operations (entries, TransitionEntry); SwitchRunnable
 * case 23 tells each entry's operation that it finished.
 */
public final class TransitionEffect extends AnimationEffect {
    public final ArrayList entries;

    public TransitionEffect(Object operation, ArrayList entries) {
        super(operation);
        this.entries = entries;
    }
}
