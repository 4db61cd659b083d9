/*
 * Holds the key-mapping screen's chosen play mode and publishes that mode's keyboard and MIDI
 * mappings as LiveData. The constructor initializes AdsManager before reading the registry and
 * repository from it, installs a reloader runnable that calls refresh, and publishes once. setMode
 * and refresh both read mode, so a mode change republishes both lists. refresh uses setValue on
 * the main thread and postValue on any other thread.
 */
package unnamed;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * View model of the key-mapping screen: the mode shown in the tabs and the keyboard and MIDI
 * mappings of that mode, read from the process-wide stores (AdsManager).
 */
public class KeyMappingViewModel extends KeyMapHolder {
    public final KeyMappingRegistry keyMappingRegistry;
    public final MappingRepository repository;
    // List<KeyMapping> of the current mode, by key code.
    public final MutableLiveData keyMappings = new MutableLiveData();
    // List<KeyMapping> of the current mode, in the order they were added.
    public final MutableLiveData midiMappings = new MutableLiveData();
    public PlayMode mode = PlayMode.NORMAL;

    public KeyMappingViewModel(Application application) {
        super(application);
        AdsManager.initialize(application);
        // AdsManager.initialize must run first, because registry and storeProvider are read from
        // it here and on the next line.
        keyMappingRegistry = (KeyMappingRegistry) AdsManager.registry.get();
        repository = (MappingRepository) AdsManager.storeProvider.get();
        // A loaded profile (DispatchRunnable4 kind 12) reloads the lists.
        reloader = new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        };
        // Publishes the NORMAL mode's lists at once, so observers have values before any mode
        // change.
        refresh();
    }

    public final PlayMode getMode() {
        return mode;
    }

    public final void setMode(PlayMode mode) {
        // Setting the mode already shown does nothing and publishes nothing.
        if (this.mode != mode) {
            this.mode = mode;
            refresh();
        }
    }

    /**
     * Publishes the current mode's mappings again, from any thread.
     */
    public final void refresh() {
        // LiveData allows setValue only on the main thread; elsewhere postValue queues the update,
        // and quick successive posts may deliver only the last value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            keyMappings.setValue(keyMappingRegistry.forMode(mode));
            midiMappings.setValue(repository.forMode(mode));
        } else {
            keyMappings.postValue(keyMappingRegistry.forMode(mode));
            midiMappings.postValue(repository.forMode(mode));
        }
    }
}
