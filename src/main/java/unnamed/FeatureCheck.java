/*
 * A boolean condition that the caller checks each time it needs the answer.
 */
package unnamed;

/**
 * A yes/no condition asked at the moment it matters (e.g. whether premium is unlocked).
 */
public interface FeatureCheck {
    boolean isSatisfied();
}
