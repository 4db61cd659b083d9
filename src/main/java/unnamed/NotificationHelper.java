/*
 * Holds fields only: showing starts false and largeIcon null until the service sets them.
 */
package unnamed;

import android.graphics.Bitmap;

import com.melvario.metronome.MetronomeService;

/**
 * Foreground notification state of MetronomeService: whether it shows, and its large icon
 * (recycled when the service goes).
 */
public class NotificationHelper {
    public final MetronomeService service;
    public boolean showing;
    public Bitmap largeIcon;

    public NotificationHelper(MetronomeService service) {
        this.service = service;
    }
}
