/*
 * Stateless static helpers that construct a MediaSession and WindowInsets builders, either empty
 * or seeded from existing insets.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.view.WindowInsets;

/**
 * PlatformFactories creates platform objects.
 */
public abstract class PlatformFactories {

  public static MediaSession createMediaSession(Context context) {
    return new MediaSession(context, "MediaPlaybackServiceMediaSession", null);
  }

  public static WindowInsets.Builder newWindowInsetsBuilder() {
    return new WindowInsets.Builder();
  }

  /**
   * Starts from the given insets, so only the changed values need setting.
   */
  public static WindowInsets.Builder copyWindowInsetsBuilder(WindowInsets windowInsets) {
    return new WindowInsets.Builder(windowInsets);
  }

}
