/*
 * Holds one final Runnable; running it is left to whoever handles the click.
 */
package unnamed;

/**
 * A click target whose click runs action.
 */
public class RunnableHolder {
    public final Runnable action;

    public RunnableHolder(Runnable action) {
        this.action = action;
    }
}
