/*
 * Asks AudioManager whether the format and attributes can play offloaded and returns UNSUPPORTED
 * if not. Otherwise it returns an OffloadInfo marked format-supported that carries the caller's
 * offload request flag.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;

/** Utilities for creating {@link OffloadInfo} objects. */
public abstract class OffloadSupportChecker {

  public static OffloadInfo getOffloadInfo(
          AudioFormat format, AudioAttributes audioAttributes, boolean requestOffload) {
    if (!AudioManager.isOffloadedPlaybackSupported(format, audioAttributes)) {
      return OffloadInfo.UNSUPPORTED;
    }

    OffloadInfoBuilder builder = new OffloadInfoBuilder();
    builder.formatSupported = true;
    builder.offloadRequested = requestOffload;
    return builder.build();
  }
}
