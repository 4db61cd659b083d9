/*
 * Resolves theme color attributes. resolveColorAttr and resolveColorStateListAttr write the
 * attribute into the shared one-element scratchStateSet before each lookup and recycle the
 * TypedArray in finally. resolveDisabledColor prefers a stateful list's disabled color and
 * otherwise scales the plain color's alpha by the theme's disabledAlpha. checkAppCompatTheme only
 * logs an error when the toolbar attribute set lacks entry 117.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeColors {
    public static final ThreadLocal typedValueCache = new ThreadLocal();
    public static final int[] DISABLED_STATE_SET = {-16842910};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int[0];
    public static final int[] scratchStateSet = new int[1];

    public static void checkAppCompatTheme(Context context, View view) {
        TypedArray ta = context.obtainStyledAttributes(StyleableIds.toolbarAttrs);
        try {
            if (!ta.hasValue(117)) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            // Recycling in finally returns the TypedArray even if the check or the logging throws.
            ta.recycle();
        }
    }

    public static int resolveDisabledColor(Context context, int resId) {
        ColorStateList csl = resolveColorStateListAttr(context, resId);
        // A missing or non-stateful list falls through to the alpha path.
        if (csl != null && csl.isStateful()) {
            return csl.getColorForState(DISABLED_STATE_SET, csl.getDefaultColor());
        }
        ThreadLocal typedValues = typedValueCache;
        TypedValue tv = (TypedValue) typedValues.get();
        // One TypedValue is created lazily per thread and reused on later calls.
        if (tv == null) {
            tv = new TypedValue();
            typedValues.set(tv);
        }
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
        float disabledAlpha = tv.getFloat();
        int color = resolveColorAttr(context, resId);
        // Example: alpha 255 with disabledAlpha 0.5 gives round(127.5) = 128.
        return ColorMath.withAlpha(color, Math.round(Color.alpha(color) * disabledAlpha));
    }

    public static int resolveColorAttr(Context context, int resId) {
        int[] attrs = scratchStateSet;
        attrs[0] = resId;
        TypedArray a = context.obtainStyledAttributes(null, attrs);
        try {
            // An unresolved attribute yields 0, a fully transparent color.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList resolveColorStateListAttr(Context context, int resId) {
        int[] attrs = scratchStateSet;
        attrs[0] = resId;
        TypedArray tintTypedArray = context.obtainStyledAttributes(null, attrs);
        try {
            if (tintTypedArray.hasValue(0)) {
                int resourceId = tintTypedArray.getResourceId(0, 0);
                // A resource id of 0 means no referenced resource, so the value is read directly
                // below.
                if (resourceId != 0) {
                    ColorStateList loaded = CompatResources.loadColorStateList(context, resourceId);
                    if (loaded != null) {
                        return loaded;
                    }
                }
            }
            // Also reached when the loader returns null; this yields null if the attribute has no
            // value.
            return tintTypedArray.getColorStateList(0);
        } finally {
            tintTypedArray.recycle();
        }
    }
}
