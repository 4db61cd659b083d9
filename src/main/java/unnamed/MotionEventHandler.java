/*
 * Contract for handling motion events, deciding whether one is consumed, and switching tracking on
 * or off.
 */
package unnamed;

import android.view.MotionEvent;

public interface MotionEventHandler {

    void handleMotion(MotionEvent event);

    boolean consumeMotion(MotionEvent motionEvent);

    void setTracking(boolean b);
}
