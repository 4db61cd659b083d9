/*
 * One-method interface that takes the wanted visibility as a boolean.
 */
package unnamed;

/**
 * Shows or hides what it stands for; a VisibilitySetter hands its calls on to one.
 */
public interface VisibilityTarget {
    void apply(boolean visible);
}
