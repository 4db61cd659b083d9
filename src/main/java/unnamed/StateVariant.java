/*
 * Parses a Variant element's attributes into a constraint set id and optional width and height
 * bounds. Attributes are read in document order, so a repeated attribute keeps its last value, and
 * unknown names, null names and null values are skipped.
 */
package unnamed;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

/**
 * A Variant of a ConstraintLayout state: the constraint set to use within a size range.
 * Unset bounds stay NaN; an unset set id stays -1.
 */
public class StateVariant {
    public float minWidth = Float.NaN;
    public float minHeight = Float.NaN;
    public float maxWidth = Float.NaN;
    public float maxHeight = Float.NaN;
    public int constraintId = -1;

    public StateVariant(Context context, XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            if (name == null || value == null) {
                continue;
            }
            switch (name) {
                case "constraints" -> {
                    if (value.startsWith("@")) {
                        // Only resource references are resolved: "@+id/wide" looks up the id
                        // "wide" in the app package. A plain value leaves constraintId at -1, and
                        // an unknown name gives the 0 that getIdentifier returns when nothing
                        // matches.
                        constraintId = context.getResources().getIdentifier(value.substring(value.indexOf('/') + 1), "id", context.getPackageName());
                    }
                }
                case "region_widthMoreThan" -> minWidth = parseDimension(value);
                case "region_heightMoreThan" -> minHeight = parseDimension(value);
                case "region_widthLessThan" -> maxWidth = parseDimension(value);
                case "region_heightLessThan" -> maxHeight = parseDimension(value);
                default -> {
                }
            }
        }
    }

    // Reads the number at the start of a dimension ("600dp" gives 600).
    private static float parseDimension(String value) {
        int end = 0;
        // Takes the longest leading run of digits, dots and minus signs, so "-1.5px" parses as
        // -1.5; unit suffixes are dropped, not converted.
        while (end < value.length() && (Character.isDigit(value.charAt(end)) || value.charAt(end) == '.' || value.charAt(end) == '-')) {
            end++;
        }
        try {
            return Float.parseFloat(value.substring(0, end));
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }
}
