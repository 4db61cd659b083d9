/*
 * Callback that receives a list of items together with a boolean flag.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemsListener {
    void onItemsChanged(ArrayList items, boolean flag);
}
