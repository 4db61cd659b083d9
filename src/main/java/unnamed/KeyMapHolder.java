/*
 * ViewModel that lets a background step ask the owning screen to reload its mappings through a
 * Runnable the screen installs.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * State holder of the key-mapping screen. After a mapping profile has been loaded into the
 * store, reset() reloads what the screen shows (run by DispatchRunnable4 kind 12).
 */
public class KeyMapHolder extends AndroidViewModel {
    /** Reloads the shown mappings; set by the screen that owns this holder. */
    public Runnable reloader;

    public KeyMapHolder(Application application) {
        super(application);
    }

    public void reset() {
        // The field is read into a local once, so the null check and the run use the same value
        // even if the field changes in between; without a reloader, reset does nothing.
        Runnable reloader = this.reloader;
        if (reloader != null) {
            reloader.run();
        }
    }
}
