/*
 * Wraps one MetronomeViewHolder in a Runnable, so a plain list of change callbacks can refresh
 * that row's play button without knowing the holder type.
 */
package unnamed;

/**
 * Redraws a row's play button when the list's player changes.
 */
public final class PlayButtonListener implements Runnable {
    public final MetronomeViewHolder holder;

    public PlayButtonListener(MetronomeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.updatePlayButton();
    }
}
