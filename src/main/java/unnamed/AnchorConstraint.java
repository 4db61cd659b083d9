/*
 * Positions a single guide line in a constraint solver and reads its solved position back.
 * addToSolver ties the line to the parent's edges in the axis picked by orientation.
 * updateFromSolver turns the solved value into a zero-thickness box that spans the parent.
 * setTargetValue arms a one-shot exact position through pendingUpdate, which also makes the widget
 * report itself resolved. setOrientation must keep anchor, mAnchors and mListAnchors pointing at
 * the same anchor, since getAnchor and the solver go through them.
 */
package unnamed;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

/**
 * A guideline-style widget: one anchor stands for a single line across the parent. Orientation 0
 * uses mTop, a horizontal line; orientation 1 uses mLeft, a vertical line.
 */
public final class AnchorConstraint extends ConstraintWidget {
    /**
     * Fraction of the end edge's position, -1 when unset. The row weights the line by -1 and the
     * end edge by this value, so 0.5 with the end edge at 800 places the line at 400.
     */
    public float fixedOffset = -1.0F;
    public ConstraintAnchor anchor;
    public int orientation;
    public boolean pendingUpdate;
    /**
     * Distance from the begin edge, -1 when unset; an equality of strength 8 puts the line at
     * begin plus this value.
     */
    public int startMargin = -1;
    /**
     * Distance back from the end edge, -1 when unset: with the end at 1000 and 50 here, the line
     * sits at 950.
     */
    public int endMargin = -1;

    public AnchorConstraint() {
        this.anchor = this.mTop;
        this.orientation = 0;
        this.mAnchors.clear();
        this.mAnchors.add(this.anchor);
        // Every slot of mListAnchors points at the same anchor, so a lookup by any side index
        // reaches the one line.
        int length = this.mListAnchors.length;

        for(int i = 0; i < length; ++i) {
            this.mListAnchors[i] = this.anchor;
        }

    }

    @Override
    public final void updateFromSolver(LinearSystem system, boolean optimize) {
        // Without a parent nothing is written, so position and size keep their previous values.
        if (this.mParent != null) {
            int value = system.getObjectVariableValue(this.anchor);
            // Orientation 1 gives a vertical line: x comes from the solver, y is 0, height copies
            // the parent and width is 0. Any other value gives the horizontal equivalent.
            if (this.orientation == 1) {
                this.mX = value;
                this.mY = 0;
                this.setHeight(this.mParent.getHeight());
                this.setWidth(0);
            } else {
                this.mX = 0;
                this.mY = value;
                this.setWidth(this.mParent.getWidth());
                this.setHeight(0);
            }

        }
    }

    /**
     * The value is used once, on the next addToSolver call, which clears pendingUpdate.
     */
    public final void setTargetValue(int value) {
        this.anchor.setFinalValue(value);
        this.pendingUpdate = true;
    }

    @Override
    public final boolean allowedInBarrier() {
        return true;
    }

    /**
     * The parent's LEFT and RIGHT anchors are the defaults. Orientation 0 switches them to TOP and BOTTOM, and also
     * reads the other wrap flag. Only one placement applies: a pending final value first, then
     * startMargin, then endMargin, then fixedOffset. -1 in any of these means unset. When the
     * parent wraps, the weak (strength 5) inequalities keep the line between the parent's edges.
     */
    @Override
    public final void addToSolver(LinearSystem system, boolean optimize) {
        if (this.mParent != null) {
            ConstraintAnchor beginAnchor = this.mParent.getAnchor(ConstraintAnchor.Type.LEFT);
            ConstraintAnchor endAnchor = this.mParent.getAnchor(ConstraintAnchor.Type.RIGHT);
            boolean parentWraps = false;
            if (this.mParent != null && this.mParent.mListDimensionBehaviors[0] == DimensionBehaviour.WRAP_CONTENT) {
                parentWraps = true;
            }

            // For orientation 0 the flag is recomputed from the vertical behaviour, replacing
            // whatever the horizontal check found.
            if (this.orientation == 0) {
                beginAnchor = this.mParent.getAnchor(ConstraintAnchor.Type.TOP);
                endAnchor = this.mParent.getAnchor(ConstraintAnchor.Type.BOTTOM);
                if (this.mParent != null && this.mParent.mListDimensionBehaviors[1] == DimensionBehaviour.WRAP_CONTENT) {
                    parentWraps = true;
                } else {
                    parentWraps = false;
                }
            }

            SolverVariable guideVar;
            SolverVariable endVar;
            ArrayRow row;
            // The pending exact value wins over all margins. Here startMargin and endMargin only
            // decide which wrap bounds are added, and fixedOffset is not consulted.
            if (this.pendingUpdate && this.anchor.hasFinalValue()) {
                guideVar = system.createObjectVariable(this.anchor);
                system.addEquality(guideVar, this.anchor.getFinalValue());
                if (this.startMargin != -1) {
                    if (parentWraps) {
                        system.addGreaterThan(system.createObjectVariable(endAnchor), guideVar, 0, 5);
                    }
                } else if (this.endMargin != -1 && parentWraps) {
                    endVar = system.createObjectVariable(endAnchor);
                    system.addGreaterThan(guideVar, system.createObjectVariable(beginAnchor), 0, 5);
                    system.addGreaterThan(endVar, guideVar, 0, 5);
                }

                // Cleared here so the next pass falls back to the margin or offset rules.
                this.pendingUpdate = false;
            } else if (this.startMargin != -1) {
                guideVar = system.createObjectVariable(this.anchor);
                system.addEquality(guideVar, system.createObjectVariable(beginAnchor), this.startMargin, 8);
                if (parentWraps) {
                    system.addGreaterThan(system.createObjectVariable(endAnchor), guideVar, 0, 5);
                }
            } else if (this.endMargin != -1) {
                guideVar = system.createObjectVariable(this.anchor);
                endVar = system.createObjectVariable(endAnchor);
                system.addEquality(guideVar, endVar, -this.endMargin, 8);
                if (parentWraps) {
                    system.addGreaterThan(guideVar, system.createObjectVariable(beginAnchor), 0, 5);
                    system.addGreaterThan(endVar, guideVar, 0, 5);
                }
            } else if (this.fixedOffset != -1.0F) {
                guideVar = system.createObjectVariable(this.anchor);
                endVar = system.createObjectVariable(endAnchor);
                float offset = this.fixedOffset;
                row = system.createRow();
                row.variables.put(guideVar, -1.0F);
                row.variables.put(endVar, offset);
                system.addConstraint(row);
            }

        }
    }

    @Override
    public final ConstraintAnchor getAnchor(ConstraintAnchor.Type type) {
        // ordinal() gives the 0-based index of the anchor type
        switch(type.ordinal()) {
            // Ordinals 2 and 4 are TOP and BOTTOM, and 1 and 3 are LEFT and RIGHT. A side outside
            // the line's axis, or any other type, yields null.
            case 2:
            case 4:
                if (this.orientation == 0) {
                    return this.anchor;
                }

                return null;
            case 3:
            case 1:
                if (this.orientation == 1) {
                    return this.anchor;
                }

                return null;
            default:
                return null;
        }
    }

    @Override
    public final boolean isResolvedHorizontally() {
        // Both axes report resolved exactly while a target value waits to be applied.
        return this.pendingUpdate;
    }

    @Override
    public final boolean isResolvedVertically() {
        return this.pendingUpdate;
    }

    public final void setOrientation(int value) {
        // A repeated value does nothing. Any value other than 1 selects mTop, as in the
        // constructor.
        if (this.orientation != value) {
            this.orientation = value;
            this.mAnchors.clear();
            if (this.orientation == 1) {
                this.anchor = this.mLeft;
            } else {
                this.anchor = this.mTop;
            }

            this.mAnchors.add(this.anchor);
            ConstraintAnchor[] slots = this.mListAnchors;
            value = slots.length;

            for(int i = 0; i < value; ++i) {
                slots[i] = this.anchor;
            }

        }
    }
}
