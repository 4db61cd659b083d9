/*
 * A notification style that applies the platform media style to a builder. It carries the indices
 * of the actions to show in compact view and a media session token. Callers fill these through
 * setCompactActionIndices and setToken before apply runs. Either may stay null, in which case that
 * setting is left off the style.
 */
package unnamed;

import android.app.Notification;
import android.media.session.MediaSession;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat$Token;

public final class MediaStyleBuilder extends NotificationStyle {
    public int[] compactActions = null;
    public MediaSessionCompat$Token token;

    @Override
    public final void apply(NotificationBuilderHolder builder) {
        if (Build.VERSION.SDK_INT >= 34) {
            Notification.Builder notification = (Notification.Builder) builder.notificationBuilder;
            Notification.MediaStyle style = new Notification.MediaStyle();
            int[] compactActions = this.compactActions;
            MediaSessionCompat$Token mediaSessionCompatToken = this.token;
            if (compactActions != null) {
                style.setShowActionsInCompactView(compactActions);
            }
            if (mediaSessionCompatToken != null) {
                // The value taken from the compat token is cast to the platform session token type
                // before being attached to the style.
                style.setMediaSession((MediaSession.Token) mediaSessionCompatToken.b);
            }
            notification.setStyle(style);
            return;
        }
        Notification.Builder toSet = (Notification.Builder) builder.notificationBuilder;
        Notification.MediaStyle mediaStyle = new Notification.MediaStyle();
        int[] compactActions2 = this.compactActions;
        MediaSessionCompat$Token token2 = this.token;
        if (compactActions2 != null) {
            mediaStyle.setShowActionsInCompactView(compactActions2);
        }
        if (token2 != null) {
            mediaStyle.setMediaSession((MediaSession.Token) token2.b);
        }
        toSet.setStyle(mediaStyle);
    }

    public final void setToken(MediaSessionCompat$Token token) {
        this.token = token;
    }

    /**
     * The varargs array is stored as passed. Indices refer to actions added to the notification,
     * so 0 and 2 show the first and third actions in the compact view.
     */
    public final void setCompactActionIndices(int... indices) {
        this.compactActions = indices;
    }
}
