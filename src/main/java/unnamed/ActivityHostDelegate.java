/*
 * Adapts a FragmentActivity to several host interfaces, so other code can reach its views, window,
 * saved-state registry and related holders through one object. The constructor stores the same
 * activity as activity, context and host, and creates a Handler and a new FragmentManager. Each
 * lookup method reads from the host when it is called instead of caching the result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;

public final class ActivityHostDelegate extends Provider implements SourceProvider, ListPanelConfig, RegistryOwner, AttachListener {
    public final Activity activity;
    public final Context context;
    public final FragmentActivity host;
    public final Handler handler;
    public final FragmentManager registry;

    public ActivityHostDelegate(FragmentActivity fragmentActivity) {
        super(0);
        this.host = fragmentActivity;
        // The no-argument Handler binds to the Looper of the thread that runs the constructor, so
        // construction must happen on a thread that has a Looper.
        Handler mainHandler = new Handler();
        this.activity = fragmentActivity;
        this.context = fragmentActivity;
        this.handler = mainHandler;
        this.registry = new FragmentManager();
    }

    @Override
    public final View findViewById(int i) {
        return this.host.findViewById(i);
    }

    @Override
    public final boolean hasDecorView() {
        Window window = this.host.getWindow();
        // peekDecorView reports an existing decor view without creating one, so this returns true
        // only once the window has built its views, and false when there is no window yet.
        return (window == null || window.peekDecorView() == null) ? false : true;
    }

    @Override
    public final ModelStore getSource() {
        return this.host.getSource();
    }

    @Override
    public final AdNagInfo getFragmentManager() {
        // Returns whatever the host's infoHolder holds, cast to AdNagInfo; a value of another type
        // makes this call throw ClassCastException.
        return (AdNagInfo) this.host.infoHolder.info;
    }

    @Override
    public final StateRegistry getSavedStateRegistry() {
        return this.host.stateRegistry;
    }

    @Override
    public final void onAttached() {
    }
}
