/*
 * Read-only view of a parsed subtitle's timing: event times and the cues shown at a time.
 */
package unnamed;

import java.util.List;

/**
 * The cue timeline of a parsed subtitle (Media3's Subtitle under the app's names): event times
 * in ascending order and the cues shown at a time.
 */
public interface CueTimeline {
    int getEventTimeCount();

    long getEventTime(int index);

    List getCues(long timeUs);
}
