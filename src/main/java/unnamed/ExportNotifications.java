/*
 * Creates the export channel once in the constructor and then builds notifications on it:
 * createBuilder gives the shared base (icon, alert once), and buildProgressNotification adds the
 * title, a progress bar and the cancel action. Creating a channel that already exists only updates
 * its name, so a new instance for each export still uses one channel.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.melvario.metronome.R;

/**
 * Notifications of ExportService: the ongoing progress one (with a cancel action) and builders
 * for the result ones.
 */
public final class ExportNotifications {
    public static final String CHANNEL_ID = "export";

    public final Context context;
    public final PendingIntent cancelIntent;
    public final NotificationManagerCompat manager;

    public ExportNotifications(Context context, PendingIntent cancelIntent) {
        this.context = context;
        this.cancelIntent = cancelIntent;
        this.manager = NotificationManagerCompat.from(context);
        // Low importance shows the notification without sound.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_LOW).setName(context.getString(R.string.export_channel_name)).build());
    }

    public NotificationCompat.Builder createBuilder() {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOnlyAlertOnce(true);
    }

    /** percent 0..100. */
    public Notification buildProgressNotification(int percent) {
        return createBuilder()
                .setContentTitle(context.getString(R.string.export_in_progress))
                .setProgress(100, percent, false)
                .setOngoing(true)
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, context.getString(android.R.string.cancel), cancelIntent)
                .build();
    }
}
