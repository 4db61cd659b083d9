/*
 * Binding and presenter lifetime follow onStart and onStop. bound records whether bindService
 * succeeded, so onStop unbinds only a real binding, and activityRef is cleared whenever the
 * connection or the visible period ends.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * An activity driven by the metronome service (song playback, live mode): bound from onStart to
 * onStop; on connection the subclass makes its presenter from the binder (kept in activityRef) and
 * is told it is attached. bindService answers false while the service is not declared, and the
 * activity then works without a presenter.
 */
public abstract class PresenterActivity extends ActivityContext implements ServiceConnection {
    public ActivityRef activityRef;
    public boolean bound;

    public abstract ActivityRef createPresenter(MetronomeBinder binder);

    public abstract void onAttachPresenter(ActivityRef presenter);

    @Override
    public void onStart() {
        super.onStart();
        // The application context both binds and unbinds, so the two calls always use the same
        // context.
        Context context = getApplicationContext();
        Intent intent = new Intent().setComponent(new ComponentName(context, ServiceConnector.SERVICE_CLASS));
        bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bound) {
            getApplicationContext().unbindService(this);
            bound = false;
        }
        activityRef = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Other binder types and a finishing activity are ignored, leaving activityRef null.
        if (service instanceof MetronomeBinder && !isFinishing()) {
            activityRef = createPresenter((MetronomeBinder) service);
            onAttachPresenter(activityRef);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The binding itself stays, so a restarted service brings a new onServiceConnected call
        // and a fresh presenter.
        activityRef = null;
    }
}
