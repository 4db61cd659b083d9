/*
 * Lifecycle observer that connects the view model's intent handler when the owner starts and
 * disconnects it when the owner stops, so each connect is paired with a later disconnect.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties a screen's view model to the screen's lifecycle. Kind 1: the main screen's service
 * connection is held from onStart to onStop.
 */
public final class ViewModelAction implements DefaultLifecycleObserver {
    public final int kind;
    public final MainViewModel viewModel;

    public ViewModelAction(MainViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // This runs on every start, including each return from the background, after the
        // disconnect of the previous stop.
        viewModel.intentHandler.connect();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        viewModel.intentHandler.disconnect();
    }
}
