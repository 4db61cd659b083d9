/*
 * Per-widget record. The target widget, its order and its visibility are fixed at construction.
 * Progress starts at 0, and the flags, the index range, the pending list and six more widget
 * references are public mutable fields.
 */
package unnamed;

import java.util.ArrayList;

public final class RenderItem {
    public final ConstraintWidget target;
    public final int order;
    public final boolean visible;
    public float progress = 0.0f;
    public boolean selected;
    public boolean locked;
    public ConstraintWidget tertiary;
    public ConstraintWidget quaternary;
    public ConstraintWidget quinary;
    public ConstraintWidget secondary;
    public int startIndex;
    public int endIndex;
    public ArrayList pending;
    public ConstraintWidget primary;
    public ConstraintWidget senary;
    public boolean active;
    public boolean pressed;

    public RenderItem(ConstraintWidget constraintWidget, int order, boolean visible) {
        this.target = constraintWidget;
        this.order = order;
        this.visible = visible;
    }
}
