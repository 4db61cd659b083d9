/*
 * A PlayerState subclass that gets a Dispatcher for the context when constructed. It binds the
 * source to itself to obtain the Bridge that getBridge returns, then registers a ReadyCallback.
 * Each loader it creates is wrapped with a LoaderCallback tied to that loader's source. Pause and
 * resume are passed to the dispatcher only while the view is not released, but the paused flag is
 * updated either way.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TrackedLayoutView extends PlayerState {
    public boolean paused = false;
    public final Source source;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Dispatcher dispatcher;
    public Bridge bridge;

    public TrackedLayoutView(Context context, Source source, Config config, int mode, float scale, int left, int top, int right, int bottom, Options options) {
        super(source, config, mode, scale, left, top, right, bottom, options, new ZipLogger(27));
        this.source = source;
        dispatcher = AppViewModels.getDispatcher(context);
        bridge = dispatcher.bind(source, this);
        addListener(new ReadyCallback(this, 0));
    }

    @Override
    public final SourceLoader createLoader(Environment environment, Source loaderSource, Request request, boolean option) {
        return new SourceLoader(environment, loaderSource, request, new LoaderCallback(29, this, loaderSource), options, option);
    }

    @Override
    public final Bridge getBridge() {
        return bridge;
    }

    @Override
    public final void onResume() {
        paused = false;
        if (!isReleased()) {
            dispatcher.resume();
        }
    }

    @Override
    public final void onPause() {
        // paused is set even after release, so it records the last call although the dispatcher is
        // no longer told.
        paused = true;
        if (!isReleased()) {
            dispatcher.pause();
        }
    }
}
