/*
 * Plain holder that pairs the tip's state with a live list for observers to read; it has no logic
 * of its own.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The collections tip of the library: its state and the list shown (empty once dismissed).
 */
public class CollectionsTip {
    public TipState tipState;
    public final MutableLiveData collectionsLiveData = new MutableLiveData();
}
