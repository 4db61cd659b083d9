/*
 * Sets a view's frame content velocity, ignoring any LinkageError, such as when the platform lacks
 * the method.
 */
package unnamed;

import android.view.View;

public abstract class ViewFrameVelocity {

    public static void setFrameVelocity(View view, float velocity) {
        try {
            view.setFrameContentVelocity(velocity);
        } catch (LinkageError e) {}
    }
}
