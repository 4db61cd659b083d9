/*
 * Holds parsed constraints keyed by view id; createConstraint builds one entry from a single tag's
 * attributes.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * A ConstraintSet read from a resource: its constraints by view id.
 */
public class ConstraintSetHolder {
    public final HashMap<Integer, ConstraintSetCopier> constraints = new HashMap<>();

    // Starts a constraint from the tag's attributes; an override keeps only the attributes it sets.
    public static ConstraintSetCopier createConstraint(Context context, AttributeSet attrs, boolean override) {
        ConstraintSetCopier set = new ConstraintSetCopier();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // Only an attribute named exactly id sets the view id. A value that is not a resource
            // reference leaves -1, and a later id attribute overwrites an earlier one.
            if ("id".equals(attrs.getAttributeName(i))) {
                set.viewId = attrs.getAttributeResourceValue(i, -1);
            }
        }
        set.layout.load(context, attrs);
        // Every part that loads gets the same full attribute set; an override fills layout only.
        if (!override) {
            set.motion.load(context, attrs);
            set.propertySet.load(context, attrs);
            set.transform.load(context, attrs);
        }
        return set;
    }
}
