/*
 * Parses the attributes of one custom-attribute XML tag into a name-to-value map entry.
 */
package unnamed;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

/**
 * Reads a CustomAttribute or CustomMethod tag into a constraint's custom attributes: the
 * attributeName (or methodName) with the first value given.
 */
public final class CustomAttributeParser {
    private CustomAttributeParser() {
    }

    public static void parse(Context context, XmlPullParser parser, HashMap<String, String> custom) {
        String name = null;
        String value = null;
        // If both name attributes appear, the later one wins. For the value, the first attribute
        // starting with the case-sensitive "custom" wins. Example: attributeName="alpha"
        // customFloatValue="0.5" puts "alpha" → "0.5".
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attribute = parser.getAttributeName(i);
            if ("attributeName".equals(attribute) || "methodName".equals(attribute)) {
                name = parser.getAttributeValue(i);
            } else if (value == null && attribute != null && attribute.startsWith("custom")) {
                value = parser.getAttributeValue(i);
            }
        }
        // A tag without a name adds nothing; a name without a value maps to null.
        if (name != null) {
            custom.put(name, value);
        }
    }
}
