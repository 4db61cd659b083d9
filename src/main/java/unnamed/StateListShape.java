/*
 * Resolves a ShapeModel for a view's drawable state. fromResource parses a selector XML into a
 * StateListShapeBuilder, whose state sets and shapes become parallel arrays here. getShapeForState
 * tries those arrays in order and falls back to the first entry that matches the wildcard.
 * Optional per-corner StateCorners then replace individual corners of the chosen shape, and
 * resolveDefaultShape applies their default values to the default shape in the same way.
 * copyBuilder turns an instance back into a builder.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import com.melvario.metronome.R;

import j$.util.Objects;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A {@link ShapeStateProvider} that picks a {@link ShapeModel} for a view's state set.
 *
 * <p>It can be inflated from an XML {@code selector} resource whose {@code item}s reference
 * {@code shapeAppearance} and {@code shapeAppearanceOverlay} styles; the other boolean
 * attributes of an item form its state set. Individual corners can additionally be
 * overridden per state through {@link StateCorner}s.
 */
public final class StateListShape implements ShapeStateProvider {

    public final StateCorner topLeftCorner;
    public final StateCorner topRightCorner;
    public final StateCorner bottomLeftCorner;
    public final StateCorner bottomRightCorner;

    /**
     * Creates a {@link StateListShape} from an XML selector resource,
     * or returns null if the attribute doesn't reference an XML resource
     */
    public static StateListShape fromResource(Context context, TypedArray a, int index) {
        // Null is returned when the attribute has no resource id or the resource is not of type
        // xml.
        StateListShape result = null;
        final int resId = a.getResourceId(index, 0);
        if (resId != 0) {
            // Collect the selector's items into a builder
            if (Objects.equals("xml", context.getResources().getResourceTypeName(resId))) {
                StateListShapeBuilder builder = new StateListShapeBuilder();
                // On any parse error the builder is reset and still built, so the caller gets a
                // result instead of an exception.
                builder.reset();
                try (XmlResourceParser parser = context.getResources().getXml(resId)) {
                    AttributeSet attrs = Xml.asAttributeSet(parser);
                    int type;
                    // Skips prolog events up to the root element. A document with no element
                    // throws, and the catch below handles it.
                    while ((type = parser.next()) != XmlPullParser.START_TAG
                            && type != XmlPullParser.END_DOCUMENT) {
                        // Empty loop
                    }
                    if (type != XmlPullParser.START_TAG) {
                        throw new XmlPullParserException("No start tag found");
                    }

                    String name = parser.getName();
                    // A root other than selector adds no states, but the builder is still built.
                    if (name.equals("selector")) {
                        parseStates(builder, context, parser, attrs, context.getTheme());
                    }
                } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
                    builder.reset();
                }
                result = builder.build();
            }
        }
        return result;
    }

    /**
     * Adds a state to the builder for each item of the selector
     */
    public static void parseStates(StateListShapeBuilder builder,
                                   Context context,
                                   XmlResourceParser parser,
                                   AttributeSet attrs,
                                   Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Only items exactly one level below the selector are read. The loop ends at the
        // selector's END_TAG, where depth drops below innerDepth, or at the end of the document.
        final int innerDepth = parser.getDepth() + 1;
        int depth;
        int type;

        while (((type = parser.next()) != XmlPullParser.END_DOCUMENT)
                && ((depth = parser.getDepth()) >= innerDepth
                || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG
                    || depth > innerDepth
                    || !parser.getName().equals("item")) {
                continue;
            }

            Resources resources = context.getResources();
            int[] attrsF = ShapeStyleable.ATTRS;
            TypedArray a;
            // Without a theme, attributes are read straight from resources, so theme attribute
            // references are not resolved.
            if (theme == null) {
                a = resources.obtainAttributes(attrs, attrsF);
            } else {
                a = theme.obtainStyledAttributes(attrs, attrsF, 0, 0);
            }
            // Entry 0 of ShapeStyleable.ATTRS is passed as the shape style and entry 1 as the
            // overlay; 0 means none.
            int materialShapeRes = a.getResourceId(0, 0);
            int overlayRes = a.getResourceId(1, 0);

            ShapeModel shape = ShapeModel.builder(context, materialShapeRes, overlayRes).build();
            a.recycle();

            // Every other attribute becomes a state in the usual StateSet form: true keeps the id,
            // and false negates it. For example, state_pressed=true and state_enabled=false give
            // {pressed, -enabled}. The array is sized for all attributes and then trimmed to those
            // stored.
            int numAttributes = attrs.getAttributeCount();
            int[] states = new int[numAttributes];
            int stateIndex = 0;
            for (int i = 0; i < numAttributes; i++) {
                final int stateResId = attrs.getAttributeNameResource(i);

                if (stateResId != R.attr.shapeAppearance
                        && stateResId != R.attr.shapeAppearanceOverlay) {
                    final boolean stateValue = attrs.getAttributeBooleanValue(i, false);
                    states[stateIndex++] = stateValue ? stateResId : -stateResId;
                }
            }
            states = StateSet.trimStateSet(states, stateIndex);
            // Items are added in document order, which is the order getShapeForState tries them.
            builder.addState(states, shape);
        }
    }

    public final ShapeModel[] shapes;
    public final int[][] stateSets;

    public final ShapeModel defaultShape;
    /**
     * Number of valid entries in stateSets and shapes; the arrays may be longer than this count.
     */
    public final int stateCount;

    public StateListShape(StateListShapeBuilder builder) {
        this.stateCount = builder.stateCount;
        this.defaultShape = builder.defaultShape;
        this.stateSets = builder.stateSets;
        this.shapes = builder.shapes;

        this.topLeftCorner = builder.topLeftCorner;
        this.topRightCorner = builder.topRightCorner;
        this.bottomRightCorner = builder.bottomRightCorner;
        this.bottomLeftCorner = builder.bottomLeftCorner;
    }

    @Override
    public ShapeModel withCornerSize(float cornerSize) {
        // The corner size is applied on top of the default shape after its per-corner defaults.
        ShapeModel shape = this.resolveDefaultShape();
        return shape.withCornerSize(cornerSize);
    }

    @Override
    public ShapeModel getShapeForState(int[] state) {
        int i;
        // The first match wins, so specific sets must come before general ones. With {pressed}
        // followed by {}, a pressed view gets the first shape.
        for (i = 0; i < stateCount; ++i) {
            if (StateSet.stateSetMatches(stateSets[i], state)) break;
        }
        if (i >= stateCount) {
            i = -1;
        }

        // For states that match nothing, the list needs an entry that matches the wildcard, such
        // as an item with no states. Otherwise i stays -1 for the lookup below.
        if (i < 0) {
            // the given state doesn't match anything in our list.
            // Fall back to the first set that matches the wildcard
            for (int j = 0; j < stateCount; ++j) {
                if (StateSet.stateSetMatches(stateSets[j], StateSet.WILD_CARD)) {
                    i = j;
                    break;
                }
            }
        }

        ShapeModel[] shapes = this.shapes;
        StateCorner tlCorner = this.topLeftCorner;
        StateCorner trCorner = this.topRightCorner;
        StateCorner brCorner = this.bottomRightCorner;
        StateCorner blCorner = this.bottomLeftCorner;
        // Corners are overridden only when at least one StateCorner exists; otherwise the stored
        // shape is returned as it is, without a new build.
        if (tlCorner != null || trCorner != null || brCorner != null || blCorner != null) {
            ShapeBuilder builder = shapes[i].toBuilder();
            if (tlCorner != null) {
                // Each corner is resolved against the view's actual state rather than the matched
                // entry, so corners can vary independently of the shape list.
                builder.topLeftCorner = tlCorner.getValueForState(state);
            }
            if (trCorner != null) {
                builder.topRightCorner = trCorner.getValueForState(state);
            }
            if (brCorner != null) {
                builder.bottomRightCorner = brCorner.getValueForState(state);
            }
            if (blCorner != null) {
                builder.bottomLeftCorner = blCorner.getValueForState(state);
            }
            return builder.build();
        } else {
            return shapes[i];
        }
    }

    @Override
    public ShapeModel[] getShapes() {
        return shapes;
    }

    @Override
    public ShapeModel getDefaultShape() {
        return this.resolveDefaultShape();
    }

    @Override
    public boolean hasMultipleSizes() {
        // True when a state change can change the result: there are several shape entries, or any
        // corner has several states of its own.
        return this.stateCount > 1
                || (this.topLeftCorner != null && this.topLeftCorner.stateCount > 1)
                || (this.topRightCorner != null && this.topRightCorner.stateCount > 1)
                || (this.bottomRightCorner != null && this.bottomRightCorner.stateCount > 1)
                || (this.bottomLeftCorner != null && this.bottomLeftCorner.stateCount > 1);
    }

    /**
     * Applies the same corner overlay as getShapeForState, but uses each StateCorner's
     * defaultValue. It backs both getDefaultShape and withCornerSize.
     */
    public final ShapeModel resolveDefaultShape() {
        ShapeModel shape = this.defaultShape;
        StateCorner tlCorner = this.topLeftCorner;
        StateCorner trCorner = this.topRightCorner;
        StateCorner brCorner = this.bottomRightCorner;
        StateCorner blCorner = this.bottomLeftCorner;
        if (tlCorner != null || trCorner != null || brCorner != null || blCorner != null) {
            ShapeBuilder builder = shape.toBuilder();
            if (tlCorner != null) {
                builder.topLeftCorner = tlCorner.defaultValue;
            }
            if (trCorner != null) {
                builder.topRightCorner = trCorner.defaultValue;
            }
            if (brCorner != null) {
                builder.bottomRightCorner = brCorner.defaultValue;
            }
            if (blCorner != null) {
                builder.bottomLeftCorner = blCorner.defaultValue;
            }
            shape = builder.build();
        }
        return shape;
    }

    public final StateListShapeBuilder copyBuilder() {
        StateListShapeBuilder builder = new StateListShapeBuilder();

        builder.stateCount = this.stateCount;
        builder.defaultShape = this.defaultShape;
        // The arrays are new but keep the current capacity, and they share the int[] sets, shapes
        // and corners they hold. Replacing entries in the builder therefore leaves this instance
        // untouched.
        builder.stateSets = new int[this.stateSets.length][];
        builder.shapes = new ShapeModel[this.shapes.length];

        System.arraycopy(this.stateSets, 0, builder.stateSets, 0,
                builder.stateCount);
        System.arraycopy(this.shapes, 0, builder.shapes, 0,
                builder.stateCount);

        builder.topLeftCorner = this.topLeftCorner;
        builder.topRightCorner = this.topRightCorner;
        builder.bottomRightCorner = this.bottomRightCorner;
        builder.bottomLeftCorner = this.bottomLeftCorner;

        return builder;
    }
}
