/*
 * Increments a per-session counter in the recorder's JSON and schedules a save. It updates the
 * recorder's activity time only when the count was actually stored.
 */
package unnamed;

import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds an amount to a named counter of the active session (logEvent adds 1, "seconds_played" adds
 * seconds). Runs on the logger's I/O executor.
 */
public final class RecordEventTask implements Runnable {
    public final EventLogger logger;
    public final String event;
    public final long amount;

    public RecordEventTask(EventLogger logger, String event, long amount) {
        this.logger = logger;
        this.event = event;
        this.amount = amount;
    }

    @Override
    public final void run() {
        SessionRecorder recorder = logger.settings;
        // An expired session is archived first, so the count lands in the fresh one.
        recorder.expireIfStale();
        JSONObject session = recorder.session;
        // With no active session the amount is dropped, and neither the activity time nor a save
        // is touched.
        if (session == null) {
            return;
        }
        try {
            // getJSONObject throws when there is no "counters" object. The catch then drops this
            // amount silently.
            JSONObject counters = session.getJSONObject("counters");
            // A missing counter starts at 0: a counter of 5 plus an amount of 3 gives 8, and a new
            // event plus 3 gives 3.
            counters.put(event, counters.optLong(event, 0) + amount);
        } catch (JSONException e) {
            return;
        }
        // The activity time is refreshed only after a successful update.
        recorder.lastActiveElapsed = SystemClock.elapsedRealtime();
        // The save is scheduled last, so it writes the updated counters.
        recorder.scheduleFlush();
    }
}
