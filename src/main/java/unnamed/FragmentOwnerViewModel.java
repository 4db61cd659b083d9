/*
 * ViewModel that survives tab recreation. source and owner record which tab currently feeds
 * merged.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped state of the metronome tab: merged follows the source of the tab instance shown
 * last (owner), so a recreated tab takes over from the old one.
 */
public final class FragmentOwnerViewModel extends ViewModel {
    public final MediatorLiveData merged = new MediatorLiveData();
    public LiveData source;
    public Fragment owner;
}
