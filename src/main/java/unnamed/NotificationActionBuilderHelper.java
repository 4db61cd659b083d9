/*
 * Static helpers that each pass 0 to one hint setter of a Notification.Action.Builder, either
 * emphasis or style, and change nothing else on it.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationActionBuilderHelper {
    public static void setEmphasisHintNone(Notification.Action.Builder builder) {
        builder.setEmphasisHint(0);
    }

    public static void setStyleHintNone(Notification.Action.Builder builder) {
        builder.setStyleHint(0);
    }
}
