/*
 * One-method interface that takes the wanted visibility as a boolean.
 */
package unnamed;

/**
 * Shows or hides what it stands for.
 */
public interface VisibilitySetter {
    void setVisible(boolean visible);
}
