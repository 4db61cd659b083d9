/*
 * Routes an AudioTrack to a wrapped device, or clears its preferred device when given null.
 */
package unnamed;

import android.media.AudioTrack;

public abstract class AudioTrackRouting {
    public static void setPreferredOutputDevice(AudioTrack track, AudioDeviceWrapper deviceInfo) {
        track.setPreferredDevice(deviceInfo == null ? null : deviceInfo.raw);
    }
}
