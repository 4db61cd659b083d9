/*
 * A plain settings object whose setters change fields and then run every listener on the caller's
 * thread. Listeners sit in a copy-on-write list, so one may be added or removed during refresh
 * while the running loop keeps its snapshot.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * "Stop after" settings: stop after a number of bars (barsMode) or after a time, an optional
 * count-in (countInMode 1 = bars, else beats) and whether the elapsed time shows. refresh() tells
 * the listeners after a change.
 */
public final class TimerSettings {
    /**
     * Writing these fields directly tells no listener; call refresh or onChanged afterwards.
     */
    public boolean stopAfterEnabled;
    public boolean barsMode = true;
    public int stopAfterBars = 8;
    public long stopAfterMillis = 60000;
    public boolean countInEnabled;
    public int countInMode = 1;
    public int countInBars = 1;
    public int countInBeats = 4;
    public boolean showElapsedTime;
    public final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();

    public boolean isCountInEnabled() {
        return countInEnabled;
    }

    public void setCountInMode(int mode) {
        // Setting the mode it already has notifies no one.
        if (countInMode != mode) {
            countInMode = mode;
            refresh();
        }
    }

    /** Bars mode with the given bar count; enabled turns "stop after" on or off. */
    public void setBars(int bars, boolean enabled) {
        // Unlike setCountInMode, the bar and time setters notify even when nothing changed.
        stopAfterBars = bars;
        barsMode = true;
        stopAfterEnabled = enabled;
        refresh();
    }

    /** Time mode with the given length; enabled turns "stop after" on or off. */
    public void setMillis(long millis, boolean enabled) {
        stopAfterMillis = millis;
        barsMode = false;
        stopAfterEnabled = enabled;
        refresh();
    }

    public void refresh() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    public void onChanged() {
        refresh();
    }
}
