/*
 * Runnable that applies a song index to the playback activity; kind picks the action. Kind 0
 * passes the index to the song selector, and any other kind updates the adapter's highlighted row
 * and scrolls the song list.
 */
package unnamed;

import com.melvario.metronomepro.activities.SongPlaybackActivity;

public final class PlaybackRunnable implements Runnable {
   public final int kind;
   public final SongPlaybackActivity activity;
   public final int index;

   public PlaybackRunnable(SongPlaybackActivity activity, int index, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.index = index;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      int index = this.index;
      SongPlaybackActivity activity = this.activity;
      switch (kind) {
         case 0:
            activity.songSelector.select(index);
            break;
         default:
            // Move the highlighted row to the new index, then scroll to it
            SongAdapter adapter = activity.songAdapter;
            int previous = adapter.selectedPosition;
            // Both rows are redrawn only when the index changes, so the old row loses its
            // highlight and the new row gains it; the scroll below still runs when the index is
            // unchanged.
            if (index != previous) {
               adapter.notifyItemChanged(previous);
               adapter.selectedPosition = index;
               adapter.notifyItemChanged(index);
            }

            activity.songList.j0(index);
      }

   }
}
