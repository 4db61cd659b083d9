/*
 * Holds the one target for the two calls a panel forwards. The reference is final, so a new target
 * needs a new ListenerRef.
 */
package unnamed;

/**
 * The view a PlaybackPanel forwards scale and progress to.
 */
public final class ListenerRef {
    public final Target target;

    public ListenerRef(Target target) {
        this.target = target;
    }

    public interface Target {
        void applyScale(float scale);

        void applyProgress(int progress);
    }
}
