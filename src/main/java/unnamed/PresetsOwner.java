/*
 * Callers check context for null before acting on a screen that may already have detached.
 */
package unnamed;

/**
 * Knows the screen holding the presets button; null once detached.
 */
public class PresetsOwner {
    public ActivityContext context;
}
