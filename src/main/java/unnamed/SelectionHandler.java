/*
 * Runs an action on a list of items and calls onDone when it finishes.
 */
package unnamed;

import java.util.List;

/**
 * Handles an action on the selected items; onDone runs when it finished.
 */
public interface SelectionHandler {
    void handle(List items, Runnable onDone);
}
