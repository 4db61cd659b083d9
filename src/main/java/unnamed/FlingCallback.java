/*
 * Abstract handler that receives fling velocities on both axes and returns a boolean.
 */
package unnamed;

public abstract class FlingCallback {
    public abstract boolean onFling(int velocityX, int velocityY);
}
