/*
 * Holds timing state for one AudioTrack: a state number whose setter picks a timeout in
 * microseconds, and position fields that state 0 resets. The sample rate is read once from the
 * track, and the track is wrapped in a TrackTimestamp.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackTimestampTracker {
   public int state;
   public long lastPlaybackPosition;
   public long lastSmoothedPosition;
   public long positionBase;
   public final int sampleRate;
   public long startTimeUs;
   public long timeoutUs;
   public final TimeSource clock;
   public final TrackTimestamp positionTracker;

   public AudioTrackTimestampTracker(AudioTrack track, TimeSource clock) {
	  super();
      this.clock = clock;
      this.positionTracker = new TrackTimestamp(track);
      this.sampleRate = track.getSampleRate();
      // Starting in state 0 initialises the positions and the start time.
      this.setState(0);
   }

   /**
    * Timeouts per state: 1 gives 10000, 2 and 3 give 10000000, other nonzero states give 500000,
    * and 0 gives 10000 after clearing the positions and stamping startTimeUs as System.nanoTime
    * divided by 1000.
    */
   public final void setState(int newState) {
      this.state = newState;
      long timeout = 10000L;
      if (newState != 0) {
         if (newState == 1) {
            this.timeoutUs = 10000L;
            return;
         }
         timeout = newState != 2 && newState != 3 ? 500000L : 10000000L;
      } else {
         this.positionBase = 0L;
         this.lastPlaybackPosition = -1L;
         this.lastSmoothedPosition = -9223372036854775807L;
         this.startTimeUs = System.nanoTime() / 1000L;
      }

      this.timeoutUs = timeout;
   }
}
