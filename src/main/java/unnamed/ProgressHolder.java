/*
 * Holds plain mutable fields with no logic; whoever shows progress sets the views and lastUpdate
 * directly.
 */
package unnamed;

import android.view.View;

/**
 * A progress display: the progress view, the hint shown under it and the time of the last update
 * (0 when none is showing).
 */
public class ProgressHolder {
    public long lastUpdate;
    public View hintView;
    public View progressView;
}
