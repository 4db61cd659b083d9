/*
 * Routes audio output to a chosen device. The untyped device argument is wrapped and stored on the
 * renderer as its preferred device, passed to the renderer's device listener, and applied to the
 * renderer's current track if one exists.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;

public abstract class AudioRoutes {
    public static void setPreferredDevice(AudioOutput audioOutput, Object obj) {
        AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) obj;
        AudioRenderer audioRenderer = (AudioRenderer) audioOutput;
        AudioDeviceWrapper audioDeviceWrapper = null;
        if (audioDeviceInfo != null) {
            audioRenderer.getClass();
            audioDeviceWrapper = new AudioDeviceWrapper(audioDeviceInfo);
        }
        // A null device stores null, which clears the preference.
        audioRenderer.preferredDevice = audioDeviceWrapper;
        AudioDeviceListener audioDeviceListener = audioRenderer.deviceListener;
        if (audioDeviceListener != null) {
            audioDeviceListener.setRoutedDevice(audioDeviceInfo);
        }
        AudioTrack audioTrack = audioRenderer.audioTrack;
        if (audioTrack != null) {
            AudioTrackRouting.setPreferredOutputDevice(audioTrack, audioRenderer.preferredDevice);
        }
    }
}
