/*
 * Keeps an integer focus state and derives a volume multiplier from it: 0.2 for state 4 and 1.0
 * for any other state. When the multiplier changes, the new volume is pushed to the player reached
 * through the listener. requestFocus calls abandonFocus, which releases focus only below API 26
 * and only when the state is neither 0 nor 1. It then resets the state to 0 and returns 1 without
 * asking the system.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusManager {
  public final AudioManager audioManager;
  public final FocusChangeListener focusListener;
  public MediaHolder listener;
  public int focusState;
  public float volumeMultiplier = 1.0f;

  public AudioFocusManager(Context context, Handler handler, MediaHolder listener) {
    audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    this.listener = listener;
    focusListener = new FocusChangeListener(this, handler);
    focusState = 0;
  }

  public final void abandonFocus() {
    if (focusState != 1
            && focusState != 0
            && VersionConstants.a < 26) {
      audioManager.abandonAudioFocus(focusListener);
    }
  }

  public final void updateVolume(int focusState) {
    // Repeating the current state returns early, so the player is not called again.
    if (this.focusState == focusState) {
      return;
    }
    this.focusState = focusState;
    // State 4 ducks the volume.
    float volumeMultiplier =
            focusState == 4 ? 0.2f : 1.0f;
    if (this.volumeMultiplier != volumeMultiplier) {
      this.volumeMultiplier = volumeMultiplier;
      if (listener != null) {
        PlayerConstants player = listener.a;
        int ignored = PlayerConstants.Z;
        // Scales player.P by player.x's multiplier. If player.x is this manager and the state is
        // 4, a P of 0.5 becomes 0.1.
        player.z(1, 2, player.P * player.x.volumeMultiplier);
      }
    }
  }

  public final int requestFocus(int audioFocusRequestNotification, boolean oldMayDuckWhenFlagSet) {
    abandonFocus();
    updateVolume(0);
    return 1;
  }
}
