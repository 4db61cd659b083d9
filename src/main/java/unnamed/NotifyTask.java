/*
 * Dispatches by kind on the engine: kind 0 rebuilds the render output from the stored
 * configuration, kind 2 tells the listener, and every other kind refreshes the scene.
 */
package unnamed;

/**
 * Worker-thread notices to a PlaybackEngine. Kind 0: the drum type changed (setSession), so the
 * drum kit table is rebuilt for it. Kind 1: the spoken-count voice changed, and kind 4 (flush):
 * the count clips are looked up again under the current cache key. Kind 2: a new listener hears
 * the current spoken-count state.
 */
public final class NotifyTask implements Runnable {
    public final PlaybackEngine engine;
    public final int kind;

    public NotifyTask(PlaybackEngine engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                RenderResult result = engine.output;
                // Before the first postUpdate there is nothing to rebuild; its task reads the new
                // drum type itself.
                if (result != null && result.config instanceof EngineHolder) {
                    EngineHolder holder = (EngineHolder) result.config;
                    // The rebuild runs inline on this thread and reuses the preset, settings and
                    // channel mask of the last update.
                    new RenderUpdateTask(engine, holder.preset, (RenderSettings) holder.settings,
                            holder.channelMask).run();
                }
                return;
            }
            case 2: {
                MultiListener listener = engine.listener;
                // With no listener registered the notice is dropped.
                if (listener != null) {
                    listener.showSpokenCount(engine.state);
                }
                return;
            }
            // Kinds 1 and 4, and any other value, land here.
            default:
                engine.updateScene();
                return;
        }
    }
}
