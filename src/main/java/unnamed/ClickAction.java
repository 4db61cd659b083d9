package unnamed;

/**
 * A list row whose click runs runnable.
 */
public class ClickAction {
    public final Runnable runnable;

    public ClickAction(Runnable runnable) {
        this.runnable = runnable;
    }
}
