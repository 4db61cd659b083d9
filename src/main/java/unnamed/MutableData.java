/*
 * Live data that takes a list of library entries from a callback and publishes it to observers.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

/**
 * Live data a background load fills once (MultiTypeHolder.getCombinedData's pending part): the
 * library entries DeferredActionRunnable kind 22 loads arrive through onResult.
 */
public class MutableData extends MutableLiveData implements LibraryResultCallback {
    public MutableData() {
    }

    @Override
    public void onResult(ArrayList entries) {
        // postValue can be called from any thread and delivers the value on the main thread.
        postValue(entries);
    }
}
