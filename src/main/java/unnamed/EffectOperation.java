/*
 * Callback through which a finished AnimationEffect is reported to its operation.
 */
package unnamed;

/**
 * A fragment transition operation; told when one of its effects finished.
 */
public interface EffectOperation {
    void completeEffect(AnimationEffect effect);
}
