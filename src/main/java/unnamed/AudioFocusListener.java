/*
 * Reacts to audio focus changes for the metronome held by the MetronomeService. Any focus gain
 * clears playerState.focusLost and either transient loss sets it. A permanent loss stops playback
 * on the controller, and also on the UI when one is attached.
 */
package unnamed;

import android.media.AudioManager;

import com.melvario.metronome.MetronomeService;

/** Listens for changes to audio focus */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

  public final MetronomeService metronomeService;

  public AudioFocusListener(MetronomeService metronomeService) {
    this.metronomeService = metronomeService;
  }

  @Override
  public final void onAudioFocusChange(int focusChange) {
    MetronomeController metronome = metronomeService.metronome;
    // Without a controller there is no player state to update, so the change is ignored.
    if (metronome == null) {
      return;
    }
    PlayerState playerState = metronome.playerState;

    switch (focusChange) {
      case AudioManager.AUDIOFOCUS_GAIN:
      case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
      case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
        playerState.focusLost = false;
        break;

      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
        playerState.focusLost = true;
        break;

      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        playerState.focusLost = true;
        break;

      // A permanent loss stops playback outright instead of only flagging it.
      case AudioManager.AUDIOFOCUS_LOSS:
        metronome.setPlaying(false);
        MetronomeController.PlayerUi model = metronome.session.uiHolder.ui;
        if (model != null) {
          model.setPlaying(false);
        }
        break;
    }
  }
}
