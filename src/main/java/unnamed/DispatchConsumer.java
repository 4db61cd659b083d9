/*
 * Serves as five different Consumer callbacks chosen by kind. Each branch casts target and the
 * accepted value to the types it needs, so a kind paired with the wrong target fails with
 * ClassCastException when accept runs.
 */
package unnamed;

import com.melvario.metronomepro.activities.SetlistEditActivity;
import com.melvario.metronomepro.activities.SongPlaybackActivity;


import java.util.BitSet;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class DispatchConsumer implements Consumer {
   public final int kind;
   public final Object target;

   public DispatchConsumer(Object target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      // Kind 0 sets the bit at the value's index in a BitSet.
      case 0:
         ((BitSet)target).set((Integer)value);
         break;
      case 1:
         MergeViewModel tracker = (MergeViewModel)target;
         Boolean succeeded = (Boolean)value;
         LoadState loadState;
         // Kind 1 maps true to COMPLETE and false to FAILED before posting the result to
         // mergeState.
         if (succeeded) {
            loadState = LoadState.COMPLETE;
         } else {
            loadState = LoadState.FAILED;
         }

         tracker.mergeState.postValue(loadState);
         break;
      case 2:
         SetlistEditActivity setlistActivity = (SetlistEditActivity)target;
         SetlistEntity setlist = ((Setlist)value).toEntity();
         MultiTypeHolder repository = AppServiceLocator.getRepository(setlistActivity);
         // A dbId of 0 skips the DbTaskRunnable (mode 5, run on the repository's tertiary
         // executor) and reports an error instead.
         if (setlist.dbId != 0) {
            ((Executor)repository.tertiary).execute(new DbTaskRunnable(repository, setlist, 5));
         } else {
            EventType.reportError("Setlist has no db id!");
         }
         break;
      case 3:
         ((MultiTypeHolder)target).saveLibraryAsync(SongData.of(value));
         break;
      default:
         // The default kind hands the song to a ContextRunnable that runs on the activity's UI
         // thread.
         SongPlaybackActivity playbackActivity = (SongPlaybackActivity)target;
         SongData song = (SongData)value;
         playbackActivity.runOnUiThread(new ContextRunnable(12, playbackActivity, song));
      }

   }

   public Consumer andThen(Consumer next) {
      // Chaining ignores kind and uses Consumer's default andThen.
      int kind = this.kind;
      return Consumer.super.andThen(next);
   }
}
