/*
 * A Dialog that also acts as lifecycle owner, saved-state owner and back-press dispatcher owner
 * for its own window. Every setContentView and addContentView overload first tags the decor view
 * with this dialog, so code holding that view can look up these owners by key. onCreate registers
 * back-invoked callbacks on API 33 and later, restores saved state and then sends ON_CREATE.
 * onStart sends ON_RESUME, and onStop sends ON_DESTROY and drops the tracker. Back presses go
 * through a dispatcher that is built lazily on first use.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import com.melvario.metronome.R;

public class LifecycleDialog extends Dialog implements ListPanelConfig, SavedStateOwner {
    public final LazyValue backInvokedDelegate$delegate;
    /**
     * Null until first needed and again after onStop. getLifecycle, onCreate, onStart and onStop
     * each create it on demand, so a later start gets a fresh tracker.
     */
    public LifecycleTracker lifecycleRegistry;
    public final LazyValue onBackPressedDispatcher$delegate;
    public final SavedStateStore savedStateController;

    public LifecycleDialog(Context context, int themeResId) {
        super(context, themeResId);
        // State is restored in onCreate before the ON_CREATE event is sent, and saved in
        // onSaveInstanceState.
        this.savedStateController = new SavedStateStore(new SavedStateRestarter(this, new DialogAction(this, 9)));
        this.onBackPressedDispatcher$delegate = new LazyValue(new DialogLazyInitializer(this, 0));
        this.backInvokedDelegate$delegate = new LazyValue(new DialogLazyInitializer(this, 1));
    }

    // Runs the plain Dialog back-press handling for the given dialog.
    public static final void callSuperOnBackPressed(LifecycleDialog dialog) {
        dialog.superOnBackPressed();
    }

    @Override
    public final SavedStateStore getSavedStateStore() {
        return (SavedStateStore) this.savedStateController.registry;
    }

    @Override
    public final LifecycleTracker getLifecycle() {
        LifecycleTracker tracker = this.lifecycleRegistry;
        if (tracker != null) {
            return tracker;
        }
        LifecycleTracker newTracker = new LifecycleTracker(this);
        this.lifecycleRegistry = newTracker;
        return newTracker;
    }

    public final OnBackPressedHandler getBackInvokedHandler() {
        return (OnBackPressedHandler) this.backInvokedDelegate$delegate.getValue();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        // getClass() makes a null view throw NullPointerException before anything is tagged.
        // Tagging happens before super adds the view, so the owners are already on the decor view
        // when it is attached.
        view.getClass();
        attachViewTreeOwners();
        super.addContentView(view, params);
    }

    public final void attachViewTreeOwners() {
        Window window = getWindow();
        window.getClass();
        View decorView = window.getDecorView();
        decorView.getClass();
        // All four tags go on the same decor view and all map to this dialog, each under its own
        // key.
        decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        Window window2 = getWindow();
        window2.getClass();
        View decorView2 = window2.getDecorView();
        decorView2.getClass();
        decorView2.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, this);
        Window window3 = getWindow();
        window3.getClass();
        View decorView3 = window3.getDecorView();
        decorView3.getClass();
        decorView3.setTag(R.id.view_tree_saved_state_registry_owner, this);
        Window window4 = getWindow();
        window4.getClass();
        View decorView4 = window4.getDecorView();
        decorView4.getClass();
        decorView4.setTag(R.id.view_tree_navigation_event_dispatcher_owner, this);
    }

    /**
     * The dispatcher is created on the first back press, through the delegate's getValue.
     */
    @Override
    public final void onBackPressed() {
        ((PlaceholderFragment) this.onBackPressedDispatcher$delegate.getValue()).handleBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back-invoked dispatcher only exists from API 33, so older devices rely on
        // onBackPressed alone.
        if (Build.VERSION.SDK_INT >= 33) {
            OnBackPressedHandler invokedHandler = getBackInvokedHandler();
            OnBackInvokedDispatcher onBackInvokedDispatcher = getOnBackInvokedDispatcher();
            onBackInvokedDispatcher.getClass();
            invokedHandler.registerCallbacks(onBackInvokedDispatcher);
        }
        // Restore runs before the tracker sees ON_CREATE, so observers of that event can already
        // read the restored state.
        this.savedStateController.performRestore(savedInstanceState);
        LifecycleTracker tracker = this.lifecycleRegistry;
        if (tracker == null) {
            tracker = new LifecycleTracker(this);
            this.lifecycleRegistry = tracker;
        }
        tracker.handleEvent(LifecycleEvent.ON_CREATE);
    }

    @Override
    public final Bundle onSaveInstanceState() {
        Bundle extras = super.onSaveInstanceState();
        extras.getClass();
        // The controller writes into the bundle that Dialog produced, so both sets of state are
        // kept together. A null bundle fails at getClass.
        this.savedStateController.performSave(extras);
        return extras;
    }

    @Override
    public void onStart() {
        super.onStart();
        LifecycleTracker tracker = this.lifecycleRegistry;
        if (tracker == null) {
            tracker = new LifecycleTracker(this);
            this.lifecycleRegistry = tracker;
        }
        // Start goes straight to ON_RESUME; no separate start event is sent here.
        tracker.handleEvent(LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onStop() {
        LifecycleTracker tracker = this.lifecycleRegistry;
        if (tracker == null) {
            tracker = new LifecycleTracker(this);
            this.lifecycleRegistry = tracker;
        }
        // Stop ends this lifecycle. ON_DESTROY is sent before super.onStop, and the tracker is
        // then discarded so the next onStart or getLifecycle builds a new one.
        tracker.handleEvent(LifecycleEvent.ON_DESTROY);
        this.lifecycleRegistry = null;
        super.onStop();
    }

    @Override
    public void setContentView(View view) {
        view.getClass();
        attachViewTreeOwners();
        super.setContentView(view);
    }

    @Override
    public void setContentView(int layoutResId) {
        // This overload has no view to check, but it still tags the decor view before the layout
        // is inflated.
        attachViewTreeOwners();
        super.setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.getClass();
        attachViewTreeOwners();
        super.setContentView(view, params);
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
