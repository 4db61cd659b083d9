/*
 * Binds the fragment to the metronome service only between onStart and onStop, so the screen has a
 * presenter only while it is visible. onStart binds through the application context. When the
 * service connects with a MetronomeBinder and the fragment is still added, the subclass builds its
 * presenter and is then handed it. onStop tells a lifecycle-aware presenter, unbinds only if
 * binding succeeded, and drops the presenter; a disconnect also drops it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.fragment.app.Fragment;

/**
 * A fragment driven by the metronome service: bound from onStart to onStop; on connection the
 * subclass makes its presenter from the binder and is told it is attached. bindService answers
 * false while the service is not declared, and the fragment then works without one.
 */
public abstract class PresenterFragment<T> extends Fragment implements ServiceConnection {
    /**
     * Set only in onServiceConnected; null before the connection, after onStop and after a
     * disconnect.
     */
    public ActivityRef boundPresenter;
    /**
     * Records whether bindService succeeded, so onStop unbinds only a binding that exists.
     */
    public boolean bound;

    public abstract ActivityRef createPresenter(MetronomeBinder binder);

    public abstract void onPresenterAttached(ActivityRef presenter);

    @Override
    public void onStart() {
        super.onStart();
        // Binding and unbinding both go through the application context, so they use the same
        // context.
        Context context = requireContext().getApplicationContext();
        Intent intent = new Intent().setComponent(new ComponentName(context, ServiceConnector.SERVICE_CLASS));
        bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A presenter following the screen's lifecycle hears that it stopped.
        if (boundPresenter instanceof PresenterLifecycle) {
            ((PresenterLifecycle) boundPresenter).onStop();
        }
        if (bound) {
            requireContext().getApplicationContext().unbindService(this);
            bound = false;
        }
        boundPresenter = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A binder of another type, or a callback that arrives after the fragment was removed,
        // produces no presenter.
        if (service instanceof MetronomeBinder && isAdded()) {
            boundPresenter = createPresenter((MetronomeBinder) service);
            onPresenterAttached(boundPresenter);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        boundPresenter = null;
    }
}
