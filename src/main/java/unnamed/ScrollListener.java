/*
 * Callbacks for scroll progress and for reaching a scroll limit.
 */
package unnamed;

public interface ScrollListener {
    void onScrollProgress(int totalX, int totalY, int bufferedX, int bufferedY);

    void onScrollLimit(int deltaX, int deltaY, int extentX, boolean atLimit);
}
