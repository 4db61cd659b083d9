/*
 * Builds one notification action from an icon resource id, a title and a PendingIntent, starting
 * enabled with an empty extras Bundle.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public boolean enabled;
    public IconCompat icon;
    public int iconResId;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final Bundle extras;

    public NotificationAction(int iconRes, CharSequence text, PendingIntent intent) {
        IconCompat iconCompat;
        // A resource id of 0 means no icon, so icon stays null and iconResId keeps its default 0.
        if (iconRes == 0) {
            iconCompat = null;
        } else {
            iconCompat = IconCompat.b(iconRes);
        }
        Bundle bundle = new Bundle();
        this.enabled = true;
        this.icon = iconCompat;
        // Type 2 marks a resource-backed icon.
        if (iconCompat != null && iconCompat.d() == 2) {
            this.iconResId = iconCompat.c();
        }

        // The title is stored as returned by NotificationBuilder.truncateText, not as passed.
        this.title = NotificationBuilder.truncateText(text);
        this.actionIntent = intent;
        this.extras = bundle;
        this.enabled = true;
    }
}
