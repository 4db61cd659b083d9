/*
 * Owns one ServiceConnector for its whole lifetime and disconnects it in onCleared, which runs
 * when the owning screen is finished for good rather than recreated.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Main screen state that outlives a configuration change: the connection to the metronome
 * service.
 */
public final class MainViewModel extends AndroidViewModel {
    public final Application application;
    public final ServiceConnector intentHandler = new ServiceConnector();

    public MainViewModel(Application application) {
        super(application);
        this.application = application;
    }

    @Override
    public void onCleared() {
        intentHandler.disconnect();
    }
}
