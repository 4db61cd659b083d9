/*
 * Wraps one PresetRowHolder in a Runnable, so it can sit in a plain list of change callbacks such
 * as PlayerController.listeners.
 */
package unnamed;

/**
 * Redraws a PresetRowHolder's play button when the list's player changes.
 */
public final class PlaybackObserver implements Runnable {
    public final PresetRowHolder holder;

    public PlaybackObserver(PresetRowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.updatePlayButton();
    }
}
