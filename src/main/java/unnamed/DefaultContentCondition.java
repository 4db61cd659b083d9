/*
 * A ContentCondition whose shouldShow always returns true; kind is stored but does not change the
 * answer.
 */
package unnamed;

/**
 * Kind 0: the condition a list starts with; it never hides a list that has items.
 */
public final class DefaultContentCondition implements ContentCondition {
    public final int kind;

    public DefaultContentCondition(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldShow() {
        return true;
    }
}
