/*
 * A single callback that receives the whole finished list at once.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Receives a list once it is ready to be saved.
 */
public interface ListReadyListener {
    void onListReady(ArrayList list);
}
