/*
 * Wraps a LiveData that carries sign-in results to the screen.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds the result of a sign-in step for the screen to observe.
 */
public class StatusHolder {
    public final MutableLiveData result = new MutableLiveData();

    public void setResult(Object value) {
        // LiveData.setValue must be called on the main thread.
        result.setValue(value);
    }
}
