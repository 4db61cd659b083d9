/*
 * A single callback that receives the whole changed list rather than a difference.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Told the new contents of a list after it changed.
 */
public interface ListChangeListener {
    void onListChanged(ArrayList list);
}
