/*
 * Turns a color selector XML resource into a ColorStateList. inflate skips ahead to the root start
 * tag and hands the parser to parseSelector. parseSelector reads each direct item child into a
 * state set and a color, adjusts the color by an optional alpha multiplier and lStar value, and
 * collects the pairs in document order. An item whose color points at a resource that is not a
 * plain color int is resolved by calling inflate recursively and taking that list's default color.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.melvario.metronome.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {
    /**
     * Holds one reusable TypedValue per thread, created lazily in parseSelector, so resolving item
     * colors does not allocate a new value for every item.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    /**
     * Skips everything before the first start tag (event 2). Reaching end of document (event 1)
     * first means there is no root element, which is reported as an XmlPullParserException.
     */
    public static ColorStateList inflate(Resources res, XmlResourceParser parser, Resources.Theme theme) throws IOException, XmlPullParserException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        do {
            type = parser.next();
        } while (type != 2 && type != 1);
        if (type == 2) {
            return parseSelector(res, parser, attrs, theme);
        }
        throw new XmlPullParserException("No start tag found");
    }

    /**
     * Expects the parser on the root start tag and reads items until the root's end tag (depth
     * below innerDepth) or end of document. Tags deeper than innerDepth are skipped. Pairs keep
     * document order, which matters because ColorStateList uses the first state set that matches.
     */
    public static ColorStateList parseSelector(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        String rootName = parser.getName();
        if (rootName.equals("selector")) {
            int innerDepth = parser.getDepth() + 1;
            int[][] stateSpecList2 = new int[20][];
            int[] colors2 = new int[20];
            int listSize = 0;
            while (true) {
                int type = parser.next();
                if (type == 1) {
                    break;
                }
                int depth = parser.getDepth();
                if (depth < innerDepth && type == 3) {
                    break;
                } else if (type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                    int[] attrsForDefaultStyle = ColorStateListStyleable.ITEM_ATTRS;
                    TypedArray a = theme == null ? r.obtainAttributes(attrs, attrsForDefaultStyle) : theme.obtainStyledAttributes(attrs, attrsForDefaultStyle, 0, 0);
                    // A result of -1 means the attribute holds no resource reference, so getColor
                    // reads the literal value, with -65281 as its fallback.
                    int baseColorResId = a.getResourceId(0, -1);
                    int baseColor;
                    if (baseColorResId != -1) {
                        TypedValue value = (TypedValue) typedValueCache.get();
                        if (value == null) {
                            value = new TypedValue();
                            typedValueCache.set(value);
                        }
                        r.getValue(baseColorResId, value, true);
                        // Types 28..31 are plain color ints; anything else is inflated as a nested color state list
                        if (value.type < 28 || value.type > 31) {
                            try {
                                // The recursion handles a color that is itself a selector file.
                                // Any failure while loading or parsing it falls back to getColor
                                // on the same attribute.
                                baseColor = inflate(r, r.getXml(baseColorResId), theme).getDefaultColor();
                            } catch (Exception e) {
                                baseColor = a.getColor(0, -65281);
                            }
                        } else {
                            baseColor = a.getColor(0, -65281);
                        }
                    } else {
                        baseColor = a.getColor(0, -65281);
                    }
                    // The alpha multiplier comes from index 1, else index 3, and defaults to 1.0,
                    // which leaves alpha unchanged.
                    float f = 1.0f;
                    if (a.hasValue(1)) {
                        f = a.getFloat(1, 1.0f);
                    } else if (a.hasValue(3)) {
                        f = a.getFloat(3, 1.0f);
                    }
                    float f2;
                    // Index 2 is used only on API 31 and later when it is present; otherwise index
                    // 4 is used. The default of -1 marks lStar as unset, since only values from 0
                    // to 100 count.
                    if (Build.VERSION.SDK_INT < 31 || !a.hasValue(2)) {
                        f2 = a.getFloat(4, -1.0f);
                    } else {
                        f2 = a.getFloat(2, -1.0f);
                    }
                    a.recycle();
                    int[] stateSpec = new int[attrs.getAttributeCount()];
                    int numAttrsUsed = 0;
                    for (int i2 = 0; i2 < stateSpec.length; i2++) {
                        int stateResId = attrs.getAttributeNameResource(i2);
                        // Attributes carrying one of the four listed ids are left out of the state
                        // set. Each other attribute becomes its positive id when its boolean is
                        // true and its negated id when false, so state_checked="false" matches
                        // only when the view is unchecked.
                        if (!(stateResId == 16843173 || stateResId == 16843551 || stateResId == R.attr.alpha || stateResId == R.attr.lStar)) {
                            stateSpec[numAttrsUsed] = attrs.getAttributeBooleanValue(i2, false) ? stateResId : -stateResId;
                            numAttrsUsed++;
                        }
                    }
                    int[] stateSpec2 = StateSet.trimStateSet(stateSpec, numAttrsUsed);
                    boolean hasLstar = f2 >= 0.0f && f2 <= 100.0f;
                    // Alpha is scaled from the base color before any lStar change and rounded to
                    // nearest. For example, alpha 255 with f 0.5 gives (int)(127.5 + 0.5) = 128,
                    // then it is clamped to 0..255.
                    if (f != 1.0f || hasLstar) {
                        int alpha2 = MathHelper.clamp((int) (((float) Color.alpha(baseColor)) * f + 0.5f), 0, 255);
                        if (hasLstar) {
                            ColorAppearance appearance = ColorAppearance.fromColor(baseColor);
                            // The hue and chroma of the base color are kept, and f2 is passed as
                            // the third value.
                            baseColor = ColorAppearance.toColor(appearance.getHue(), appearance.getChroma(), f2);
                        }
                        // The rebuilt color's own alpha is dropped: the low 24 bits keep its RGB
                        // and alpha2 fills the top byte.
                        baseColor = (baseColor & 0xffffff) | (alpha2 << 24);
                    }
                    // Grow both arrays when full
                    int listSize2 = listSize + 1;
                    if (listSize2 > colors2.length) {
                        // Both arrays start at 20 entries, so the 21st item (listSize 20) grows
                        // them to 40, with earlier entries copied in place.
                        int[] colors3 = new int[(listSize <= 4 ? 8 : listSize * 2)];
                        System.arraycopy(colors2, 0, colors3, 0, listSize);
                        colors2 = colors3;
                    }
                    colors2[listSize] = baseColor;
                    if (listSize2 > stateSpecList2.length) {
                        Class<?> componentType = stateSpecList2.getClass().getComponentType();
                        int newLength;
                        if (listSize > 4) {
                            newLength = listSize * 2;
                        } else {
                            newLength = 8;
                        }
                        int[][] stateSpecList = (int[][]) Array.newInstance(componentType, newLength);
                        System.arraycopy(stateSpecList2, 0, stateSpecList, 0, listSize);
                        stateSpecList2 = stateSpecList;
                    }
                    stateSpecList2[listSize] = stateSpec2;
                    listSize = listSize2;
                }
            }
            // The arrays are copied down to exactly listSize so that ColorStateList sees no unused
            // null slots; an empty selector yields an empty list.
            int[] colors4 = new int[listSize];
            int[][] stateSpecList3 = new int[listSize][];
            System.arraycopy(colors2, 0, colors4, 0, listSize);
            System.arraycopy(stateSpecList2, 0, stateSpecList3, 0, listSize);
            return new ColorStateList(stateSpecList3, colors4);
        }
        throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + rootName);
    }
}
