/*
 * Asks the UI helper for this activity to start a sync each time run is called, with the same true
 * flag used after sign-in.
 */
package unnamed;

/**
 * Posted by UiThreadDispatcher on the main screen's UI thread when the account still has rows
 * that were not synced: asks for a sync.
 */
public final class TimestampRunnable implements Runnable {
    public final MainScreenActivity activity;
    public final long timeMillis;

    public TimestampRunnable(MainScreenActivity activity, long timeMillis) {
        this.activity = activity;
        this.timeMillis = timeMillis;
    }

    @Override
    public void run() {
        MetronomeUi.get(activity).requestSync(true);
    }
}
