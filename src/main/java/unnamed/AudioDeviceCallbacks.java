/*
 * Registers and unregisters an AudioDeviceCallback on the context's AudioManager.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioManager;
import android.os.Handler;

public abstract class AudioDeviceCallbacks {
    public static void registerCallback(Context context, AudioDeviceCallback callback, Handler handler) {
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        // getClass() throws a NullPointerException here if the context returned no AudioManager,
        // before any registration is attempted.
        audioManager.getClass();
        audioManager.registerAudioDeviceCallback(callback, handler);
    }

    public static void unregisterCallback(Context context, AudioDeviceCallback callback) {
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        audioManager.getClass();
        audioManager.unregisterAudioDeviceCallback(callback);
    }
}
