/*
 * Builds and posts the metronome's playback notification on one channel, which the constructor
 * creates. build reads service.playing each time, so the icon, the action label and the ongoing
 * flag follow the current state. show posts it through startForeground and sets showing. update
 * reposts only after that, so a stop before any start posts nothing.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.melvario.metronome.MetronomeService;

/**
 * The service's playback notification: title, text, the intent that reopens the app, and a
 * play/stop action. show() makes the service foreground; update() refreshes a shown one.
 */
public final class MetronomeNotification extends NotificationHelper {
    public static final String CHANNEL_ID = "metronome_playback";
    public static final int NOTIFICATION_ID = 1;

    public String title = "";
    public String text = "";
    public PendingIntent contentIntent;

    public MetronomeNotification(MetronomeService service) {
        super(service);
        // The channel has low importance; without an app name, the channel id serves as its
        // visible name.
        NotificationManagerCompat.from(service).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(service.appName != null ? service.appName : CHANNEL_ID)
                        .build());
    }

    public Notification build() {
        // setPackage limits the broadcast to this app. Request code 1 with FLAG_UPDATE_CURRENT
        // keeps one PendingIntent across builds and refreshes it in place.
        Intent playStop = new Intent(MetronomeService.ACTION_PLAY_STOP_METRONOME).setPackage(service.getPackageName());
        PendingIntent playStopIntent = PendingIntent.getBroadcast(service, 1, playStop,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        boolean playing = service.playing;
        // The notification is ongoing only while playing, so after a stop the user can dismiss it;
        // setOnlyAlertOnce keeps repeated updates silent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setOngoing(playing)
                .setOnlyAlertOnce(true)
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        playing ? "Stop" : "Play", playStopIntent);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        return builder.build();
    }

    public void show() {
        // startForeground both posts the notification and promotes the service, which is why every
        // start goes through show.
        service.startForeground(NOTIFICATION_ID, build());
        showing = true;
    }

    public void update() {
        if (showing) {
            try {
                NotificationManagerCompat.from(service).notify(NOTIFICATION_ID, build());
            } catch (SecurityException e) {
                // no notification permission: the foreground notification stays as it was
            }
        }
    }
}
