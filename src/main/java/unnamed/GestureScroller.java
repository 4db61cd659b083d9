/*
 * Holds the parts of touch-driven scrolling: a GestureDetector fed by a ScrollGestureListener, a
 * Scroller and a main-looper ScrollHandler, with listener and handler both built around this
 * object. stopFling marks the host's ScrollWheel as scrolling and sets started on each
 * ScrollObserver's state.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.view.GestureDetector;
import android.widget.Scroller;

import java.util.Iterator;

public final class GestureScroller {
    public int lastScrollY;
    public float lastTouchedY;
    public final GestureDetector detector;
    public boolean flinging;
    public final ScrollHost host;
    public final ScrollHandler handler;
    public final Scroller scroller;

    public GestureScroller(Context context, ScrollHost callback) {
        ScrollGestureListener listener = new ScrollGestureListener(this);
        this.handler = new ScrollHandler(this, Looper.getMainLooper(), 2);
        this.detector = new GestureDetector(context, listener);
        this.scroller = new Scroller(context);
        this.host = callback;
    }

    public final void stopFling() {
        // The flinging check makes the notification run once; while flinging stays true, later
        // calls do nothing.
        if (!flinging) {
            flinging = true;
            // host.target must be a ScrollWheel, or the cast throws ClassCastException.
            ScrollWheel implementation = (ScrollWheel) host.target;
            implementation.scrolling = true;
            Iterator iterator = implementation.scrollListeners.iterator();
            while (iterator.hasNext()) {
                ((ScrollObserver) iterator.next()).state.started = true;
            }
        }
    }
}
