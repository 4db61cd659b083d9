/*
 * Broadcast receiver that writes screen and HDMI audio state into static volatile flags, so every
 * instance and thread sees the last value. kind selects which broadcasts an instance handles.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Device state for the ads measurement set up in ContextResourceFactory kind 7: kind 0 screen
 * on/off, kind 1 HDMI audio plugged. The last state seen is kept; the ads SDK that read it is not
 * served.
 */
public final class DeviceStateReceiver extends BroadcastReceiver {
    /**
     * Starts as true and changes only after a SCREEN_ON or SCREEN_OFF broadcast.
     */
    public static volatile boolean screenOn = true;
    public static volatile boolean hdmiPlugged;
    public final int kind;

    public DeviceStateReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (kind == 0) {
            if ("android.intent.action.SCREEN_ON".equals(action)) {
                screenOn = true;
            } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
                screenOn = false;
            }
        } else if ("android.media.action.HDMI_AUDIO_PLUG".equals(action)) {
            // Every kind other than 0 reads this broadcast. A missing extra reads as 0, so only a
            // state of 1 counts as plugged.
            hdmiPlugged = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 1;
        }
    }
}
