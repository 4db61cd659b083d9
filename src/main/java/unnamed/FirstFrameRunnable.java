/*
 * Runnable that holds a dispatcher, a surface and a render time for a first-frame report.
 */
package unnamed;

import android.view.Surface;

/**
 * Reports the first rendered video frame (surface and time) to the video event listener. The ads
 * video player is not served here, so no listener is registered and nothing is told.
 */
public final class FirstFrameRunnable implements Runnable {
    public final Object eventDispatcher;
    public final Surface surface;
    public final long renderTimeMs;

    public FirstFrameRunnable(Object eventDispatcher, Surface surface, long renderTimeMs) {
        this.eventDispatcher = eventDispatcher;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void run() {
    }
}
