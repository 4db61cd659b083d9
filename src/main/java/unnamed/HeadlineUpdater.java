/*
 * Told to change the paywall headline when the plans show or hide.
 */
package unnamed;

/**
 * Updates a paywall headline for whether plans are shown.
 */
public interface HeadlineUpdater {
    void updateHeadline(boolean showPlans);
}
