/*
 * LiveData that observers watch during a batch save: progress as a percentage, and a completion
 * flag.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Progress of saving a batch of imported changes: percent done and whether it finished.
 */
public class ChangeBatch extends androidx.lifecycle.ViewModel {
    public final MutableLiveData progress = new MutableLiveData();
    public final MutableLiveData finished = new MutableLiveData();
}
