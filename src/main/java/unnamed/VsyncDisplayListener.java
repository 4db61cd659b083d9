package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

/**
 * A display listener that can start and stop frame callbacks.
 */
public abstract class VsyncDisplayListener implements DisplayManager.DisplayListener {
  public final Choreographer choreographer;
  public final DisplayManager displayManager;

  /**
   * Volatile, so frame callbacks and readers on other threads see each write; volatile long reads
   * and writes are atomic.
   */
  public volatile long lastFrameNanos;

  public volatile long lastRefreshNanos;

  /**
   * Unset times hold Long.MIN_VALUE + 1. Subclasses still implement onDisplayChanged; added and
   * removed events are final no-ops.
   */
  public VsyncDisplayListener(Choreographer choreographer, DisplayManager displayManager) {
    this.choreographer = choreographer;
    this.displayManager = displayManager;
    // Both times start out unset.
    lastFrameNanos = -9223372036854775807L;
    lastRefreshNanos = -9223372036854775807L;
  }

  /**
   * Start receiving frame callbacks.
   */
  public abstract void startFrames();

  /**
   * Stop receiving frame callbacks, until {@link #startFrames()} is called again.
   */
  public abstract void stopFrames();

  /** No-op, not needed. */
  @Override
  public final void onDisplayAdded(int displayId) {
    // No-op.
  }

  /** No-op, not needed. */
  @Override
  public final void onDisplayRemoved(int displayId) {
    // No-op.
  }
}
