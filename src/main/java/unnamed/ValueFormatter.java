/*
 * Turns any value into text.
 */
package unnamed;

import java.util.Arrays;

/**
 * Renders a value as text: arrays element by element ("[a, b]"), anything else by toString().
 */
public final class ValueFormatter {
    private ValueFormatter() {
    }

    public static String format(Object value) {
        // Nested Object arrays print in full through deepToString; null prints as "null", and
        // primitive arrays are not Object[], so they go through String.valueOf.
        if (value instanceof Object[]) {
            return Arrays.deepToString((Object[]) value);
        }
        return String.valueOf(value);
    }
}
