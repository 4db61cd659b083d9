/*
 * Small tasks chosen by kind: kind 14 registers the logger with TrailLifecycleObserver, kind 6
 * shows a spoken-count sound state on SpokenCountActivity, and any other kind does nothing. Each
 * constructor fills only the fields its kind reads.
 */
package unnamed;

/**
 * Main-thread tasks over an EventLogger; kind selects the task. Kind 14 starts following the
 * process lifecycle (undone by AnalyticsTask kind 0).
 */
public final class IndexedRunnable implements Runnable {
    public final EventLogger logger;
    public final int kind;

    public IndexedRunnable(EventLogger logger, int kind) {
        this.logger = logger;
        this.kind = kind;
    }

    // Kind 6: the spoken-count sound state (PlaybackEngine.setState) shown on SpokenCountActivity.
    public int state;
    public Object target;

    /**
     * Leaves logger null, so this form serves kind 6 only.
     */
    public IndexedRunnable(int state, int kind, Object target) {
        this.logger = null;
        this.state = state;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14:
                TrailLifecycleObserver.register(logger);
                return;
            case 6:
                showSoundState((com.melvario.metronome.settings.SpokenCountActivity) target, state);
                return;
            default:
                return;
        }
    }

    /**
     * States: 1 off, 2 downloading, 3 loading from the cache, 4 ready, 5 failed. Off hides the
     * banner at once; ready hides it after two seconds.
     */
    public static void showSoundState(com.melvario.metronome.settings.SpokenCountActivity activity, int state) {
        // Cancelling a pending hide first keeps an earlier ready state's delayed hide from
        // removing a newer banner. For example, ready followed by downloading within two seconds
        // leaves the downloading banner up.
        activity.handler.removeCallbacks(activity.hideBannerTask);
        switch (state) {
            case 2:
                activity.showSoundStatus(com.melvario.metronome.R.color.screens_status_busy, com.melvario.metronome.R.string.screens_spoken_count_downloading, true);
                return;
            case 3:
                activity.showSoundStatus(com.melvario.metronome.R.color.screens_status_busy, com.melvario.metronome.R.string.screens_spoken_count_loading, true);
                return;
            case 4:
                activity.showSoundStatus(com.melvario.metronome.R.color.screens_status_ready, com.melvario.metronome.R.string.screens_spoken_count_ready, false);
                // The two-second delay goes through the activity's handler, so the removeCallbacks
                // above can cancel it.
                activity.handler.postDelayed(activity.hideBannerTask, 2000L);
                return;
            case 5:
                activity.showSoundStatus(com.melvario.metronome.R.color.screens_status_failed, com.melvario.metronome.R.string.screens_spoken_count_failed, false);
                return;
            // State 1, and any value outside 2 to 5, hides the banner right away by running the
            // hide task on this thread.
            default:
                activity.hideBannerTask.run();
                return;
        }
    }
}
