/*
 * Static helper that forwards to Room's StringUtil, swapping the arguments into Room's order with
 * the builder first.
 */
package unnamed;

import androidx.room.util.StringUtil;

/**
 * Writes the "?" list of an IN (...) clause (Room's StringUtil.appendPlaceholders).
 */
public final class PlaceholderBuilder {
    private PlaceholderBuilder() {
    }

    // For count 3 appends "?,?,?".
    public static void appendPlaceholders(int count, StringBuilder builder) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
