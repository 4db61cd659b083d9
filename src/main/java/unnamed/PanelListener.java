/*
 * Two separate notifications: a float scale and an int progress.
 */
package unnamed;

/**
 * Told when the playback panel's scale or progress changes.
 */
public interface PanelListener {
    void onScaleChanged(float scale);

    void setProgress(int progress);
}
