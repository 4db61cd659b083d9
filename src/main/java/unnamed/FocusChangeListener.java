/*
 * Forwards audio focus changes from AudioManager to an owner object through a handler, with the
 * type field set by the constructor used. Type 0 always posts to the handler it was given; type 1
 * uses its own handler on the given handler's looper and runs the change directly when it is
 * already on that looper's thread.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.zzfm;

public final class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
  public final int type;
  public final Object owner;
  public final Handler handler;

  public FocusChangeListener(AudioFocusManager audioFocusManager, Handler handler) {
    this.type = 0;
    this.owner = audioFocusManager;
    this.handler = handler;
  }

  public FocusChangeListener(PlayerAudioFocus playerAudioFocus, Handler handler) {
    super();
    this.type = 1;
    this.owner = playerAudioFocus;
    Looper looper = handler.getLooper();
    String str = zzfm.a;
    // A new Handler on the same looper is made rather than keeping the one passed in, so the
    // stored handler's messages are separate from the caller's.
    this.handler = new Handler(looper, null);
  }

  @Override
  public final void onAudioFocusChange(int i) {
    if (this.type != 0) {
      DispatchRunnable dispatchRunnable = new DispatchRunnable(i, 7, this);
      Handler handler = this.handler;
      String str = zzfm.a;
      Looper looper = handler.getLooper();
      // Changes are dropped when the looper's thread is no longer alive.
      if (looper.getThread().isAlive()) {
        // Running inline on the looper's own thread delivers the change at once instead of after
        // queued messages.
        if (looper != Looper.myLooper()) {
          handler.post(dispatchRunnable);
        } else {
          dispatchRunnable.run();
        }
      }
    } else {
      this.handler.post(new CallbackRunnable(i, 1, this));
    }
  }
}
