/*
 * Adds a public final copy of the Application, the same object passed to super, for direct field
 * access.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * View model that keeps the Application at hand in a field.
 */
public class BaseAppViewModel extends AndroidViewModel {
    public final Application application;

    public BaseAppViewModel(Application application) {
        super(application);
        this.application = application;
    }
}
