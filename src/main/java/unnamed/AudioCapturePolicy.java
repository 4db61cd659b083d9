/*
 * Sets the allowed capture policy on the given AudioAttributes builder, passing the value
 * unchanged.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioCapturePolicy {
    public static void setCapturePolicy(
            AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }
}
