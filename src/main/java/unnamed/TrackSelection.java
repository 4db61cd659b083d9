/*
 * keyAt gives the track type at a position; SparseBooleanArray keeps its keys in ascending order,
 * so index 0 is the smallest.
 */
package unnamed;

import android.util.SparseBooleanArray;

/**
 * The track types selected for playback: one flag per track type.
 */
public class TrackSelection {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public int keyAt(int index) {
        return flags.keyAt(index);
    }
}
