/*
 * Immutable pairing of a receiver registry with an action kind number, fixed at construction.
 */
package unnamed;

/**
 * An action of a library pager page: the pager's ReceiverRegistry and the action kind (10 for the
 * collections page).
 */
public final class PagerAction {
    public final ReceiverRegistry owner;
    public final int kind;

    public PagerAction(ReceiverRegistry owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
