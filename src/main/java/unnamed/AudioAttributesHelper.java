/*
 * Passes a spatialization behavior value to an AudioAttributes builder unchanged.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int n) {
        builder.setSpatializationBehavior(n);
    }
}
