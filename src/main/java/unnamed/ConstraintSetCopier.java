/*
 * Plain container. Each Part keeps raw attribute name/value strings, and customAttributes is a
 * separate map. viewId stays -1 until an id attribute sets it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * One constraint read from a ConstraintSet resource: its view id, its Layout, Motion,
 * PropertySet and Transform attributes, and its custom attributes.
 */
public class ConstraintSetCopier {
    public int viewId = -1;
    public final Part layout = new Part();
    public final Part motion = new Part();
    public final Part propertySet = new Part();
    public final Part transform = new Part();
    public final HashMap<String, String> customAttributes = new HashMap<>();

    /** One group of attributes, kept by name. */
    public static class Part {
        public final HashMap<String, String> values = new HashMap<>();
        public boolean isGuideline;
        public int helperType;

        /**
         * Copies every attribute of the tag by name, unparsed. A repeated name overwrites the
         * earlier value, and loading again merges into the existing map.
         */
        public void load(Context context, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
    }
}
