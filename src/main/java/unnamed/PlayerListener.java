/*
 * Receives every MediaPlayer event through one object and forwards it to the matching callback
 * field on the owning player, passing the owner rather than the raw MediaPlayer. The owner is held
 * only through a weak reference, so once it has been collected each event is dropped. Every
 * handler has two try blocks: the inner one catches a throwing callback and the outer one catches
 * failures in the lookup itself. Each block hands the throwable to sya.ycx with its own fixed
 * arguments, so the two sites stay distinguishable. Callback fields are read fresh on each event,
 * so they may be set or cleared at any time.
 */
package unnamed;

import android.media.MediaPlayer;

import com.bytedance.sdk.openadsdk.oty.sya;

import java.lang.ref.WeakReference;

public final class PlayerListener implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
      MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
      MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {
   /**
    * Weak, so this listener, once registered on a MediaPlayer, does not keep the owner reachable.
    */
   public final WeakReference<PlayerOwner> owner;

   public PlayerListener(PlayerOwner owner) {
      this.owner = new WeakReference<>(owner);
   }

   @Override
   public final void onBufferingUpdate(MediaPlayer mp, int percent) {
      try {
         // get() returns null after the owner is collected, and the event is then ignored.
         AbstractMediaPlayer target = this.owner.get();
         if (target != null) {
            try {
               OnBufferingUpdateCallback callback = target.bufferingUpdateCallback;
               if (callback != null) {
                  // The percentage is passed through unchanged, with the owner in place of the
                  // MediaPlayer.
                  callback.onBufferingUpdate(target, percent);
               }
            } catch (Throwable e) {
               // A throwing callback is caught here, so the exception never propagates back into
               // MediaPlayer's event dispatch.
               sya.ycx(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==", "euw+gRG9atOtT9NUjSGsKULrPw==", "VeE5nAWlRsmiX9FbiQOpJlzbPZECqGw=", 97);
            }
         }
      } catch (Throwable e) {
         sya.ycx(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==", "euAphwy1beqFTt5cvB2hMV78abQNuHvIiU76WIgYoRhX7zSQEZBg1JRP2VieOa8kX+s/", "VOAPgAW6bNWJRNBonBWhPF4=", 433);
      }
   }

   @Override
   public final void onCompletion(MediaPlayer mp) {
      try {
         AbstractMediaPlayer target = this.owner.get();
         if (target != null) {
            try {
               OnCompletionCallback callback = target.completionCallback;
               if (callback != null) {
                  callback.onCompletion(target);
               }
            } catch (Throwable e) {
               sya.ycx(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==", "euw+gRG9atOtT9NUjSGsKULrPw==", "VeE5nAWlRsmjRdpNgBS0IVTg", 88);
            }
         }
      } catch (Throwable e) {
         sya.ycx(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==", "euAphwy1beqFTt5cvB2hMV78abQNuHvIiU76WIgYoRhX7zSQEZBg1JRP2VieOa8kX+s/", "VOAOmg6sZcKUQ9hT", 445);
      }
   }

   @Override
   public final boolean onError(MediaPlayer mp, int what, int extra) {
      try {
         AbstractMediaPlayer target = this.owner.get();
         if (target != null) {
            try {
               OnErrorCallback callback = target.errorCallback;
               // True is returned only when a callback exists and itself returns true. A missing
               // owner, a missing callback, a false result or any throwable all end in false,
               // which the platform MediaPlayer treats as unhandled and follows with onCompletion.
               if (callback != null && callback.onError(target, what, extra)) {
                  return true;
               }
            } catch (Throwable e) {
               sya.ycx(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==", "euw+gRG9atOtT9NUjSGsKULrPw==", "VeE5nAWlRsmlWMVSng==", 126);
            }
         }

         return false;
      } catch (Throwable e) {
         sya.ycx(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==", "euAphwy1beqFTt5cvB2hMV78abQNuHvIiU76WIgYoRhX7zSQEZBg1JRP2VieOa8kX+s/", "VOAIhxGzew==", 395);
         return false;
      }
   }

   @Override
   public final boolean onInfo(MediaPlayer mp, int what, int extra) {
      try {
         AbstractMediaPlayer target = this.owner.get();
         if (target != null) {
            try {
               OnInfoCallback callback = target.infoCallback;
               // Same rule as onError: only a callback that returns true makes the info count as
               // handled, and every other path returns false.
               if (callback != null && callback.onInfo(target, what, extra)) {
                  return true;
               }
            } catch (Throwable e) {
               sya.ycx(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==", "euw+gRG9atOtT9NUjSGsKULrPw==", "VeE5nAWlRsmpRNFS", 135);
            }
         }

         return false;
      } catch (Throwable e) {
         sya.ycx(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==", "euAphwy1beqFTt5cvB2hMV78abQNuHvIiU76WIgYoRhX7zSQEZBg1JRP2VieOa8kX+s/", "VOAEmwWz", 382);
         return false;
      }
   }

   @Override
   public final void onPrepared(MediaPlayer mp) {
      try {
         AbstractMediaPlayer target = this.owner.get();
         if (target != null) {
            try {
               OnPreparedCallback callback = target.preparedCallback;
               if (callback != null) {
                  callback.onPrepared(target);
               }
            } catch (Throwable e) {
               sya.ycx(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==", "euw+gRG9atOtT9NUjSGsKULrPw==", "VeE5nAWlRsmwWNJNjQOlLA==", 79);
            }
         }
      } catch (Throwable e) {
         sya.ycx(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==", "euAphwy1beqFTt5cvB2hMV78abQNuHvIiU76WIgYoRhX7zSQEZBg1JRP2VieOa8kX+s/", "VOAdhwasaNWFTg==", 457);
      }
   }

   @Override
   public final void onSeekComplete(MediaPlayer mp) {
      try {
         AbstractMediaPlayer target = this.owner.get();
         if (target != null) {
            try {
               OnSeekCompleteCallback callback = target.seekCompleteCallback;
               if (callback != null) {
                  callback.onSeekComplete(target);
               }
            } catch (Throwable e) {
               sya.ycx(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==", "euw+gRG9atOtT9NUjSGsKULrPw==", "VeE5nAWlRsmzT9JWrx6tOFfrOZA=", 106);
            }
         }
      } catch (Throwable e) {
         sya.ycx(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==", "euAphwy1beqFTt5cvB2hMV78abQNuHvIiU76WIgYoRhX7zSQEZBg1JRP2VieOa8kX+s/", "VOAekAa3SsiNWttYmBQ=", 421);
      }
   }

   @Override
   public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
      try {
         AbstractMediaPlayer target = this.owner.get();
         if (target != null) {
            try {
               OnVideoSizeChangedCallback callback = target.videoSizeChangedCallback;
               if (callback != null) {
                  // The owner's callback takes two extra int arguments beyond width and height,
                  // and this listener always passes 1 for both.
                  callback.onVideoSizeChanged(target, width, height, 1, 1);
               }
            } catch (Throwable e) {
               sya.ycx(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==", "euw+gRG9atOtT9NUjSGsKULrPw==", "VeE5nAWlRsm2Q9NYgyKpMl7NJZQNu2zD", 118);
            }
         }
      } catch (Throwable e) {
         sya.ycx(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==", "euAphwy1beqFTt5cvB2hMV78abQNuHvIiU76WIgYoRhX7zSQEZBg1JRP2VieOa8kX+s/", "VOAbnAe5ZvSJUNJ+hBCuL17q", 409);
      }
   }
}
