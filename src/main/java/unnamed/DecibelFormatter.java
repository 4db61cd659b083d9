/*
 * Turns a float decibel level into the text shown to the user.
 */
package unnamed;

/**
 * Formats a level in decibels for display.
 */
public interface DecibelFormatter {
    String formatDecibels(float db);
}
