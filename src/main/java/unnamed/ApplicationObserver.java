/*
 * Observer whose reaction is chosen by kind. Only kind 2 reacts, adding a crash-report breadcrumb
 * for each non-null routine value; every other kind ignores the change.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.melvario.metronome.AcraApplication;
import com.melvario.metronome.MetronomeIAPApplication;

/**
 * Observers the Application registers forever; kind selects the reaction.
 */
public final class ApplicationObserver implements Observer {
    public final MetronomeIAPApplication app;
    public final int kind;

    public ApplicationObserver(MetronomeIAPApplication app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 2:
                // Routine changes are kept as a crash-report breadcrumb.
                if (value != null) {
                    // The value is appended through its toString.
                    AcraApplication.addBreadcrumb("routine " + value);
                }
                return;
            default:
                return;
        }
    }
}
