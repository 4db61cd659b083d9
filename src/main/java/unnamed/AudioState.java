package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * What the player is doing, for screens that mark the playing item: one LiveData for the process,
 * set by the playback side (setPlaybackState, any thread).
 */
public final class AudioState {
    public static final MutableLiveData playbackState = new MutableLiveData();

    public LiveData getPlaybackState() {
        return playbackState;
    }

    public static void setPlaybackState(Object state) {
        playbackState.postValue(state);
    }
}
