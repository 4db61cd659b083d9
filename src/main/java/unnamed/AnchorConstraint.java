package unnamed;

/**
 * A guideline-style widget: one anchor stands for a single line across the parent. Orientation 0
 * uses topAnchor, a horizontal line; orientation 1 uses leftAnchor, a vertical line.
 */
public final class AnchorConstraint extends ConstraintWidget {
    public float fixedOffset = -1.0F;
    public LayoutAnchor anchor;
    public int orientation;
    public boolean pendingUpdate;
    public int startMargin = -1;
    public int endMargin = -1;

    public AnchorConstraint() {
        this.anchor = this.topAnchor;
        this.orientation = 0;
        this.anchors.clear();
        this.anchors.add(this.anchor);
        // Every slot points at the same anchor, so a lookup through any slot reaches the one line.
        int length = this.anchorSlots.length;

        for(int i = 0; i < length; ++i) {
            this.anchorSlots[i] = this.anchor;
        }

    }

    /**
     * With orientation 1 the line is a zero-width strip at x = value, as tall as the parent.
     * Otherwise it is a zero-height strip at y = value, as wide as the parent. Without a parent
     * nothing changes.
     */
    @Override
    public final void measure(MeasureStrategy system, boolean optimize) {
        if (this.parent != null) {
            int value = MeasureStrategy.resolvedValue(this.anchor);
            if (this.orientation == 1) {
                this.posX = value;
                this.posY = 0;
                this.setHeight(this.parent.getHeight());
                this.setWidth(0);
            } else {
                this.posX = 0;
                this.posY = value;
                this.setWidth(this.parent.getWidth());
                this.setHeight(0);
            }

        }
    }

    /**
     * The value is used once, on the next applyConstraints call, which clears pendingUpdate.
     */
    public final void setTargetValue(int value) {
        this.anchor.setFinalValue(value);
        this.pendingUpdate = true;
    }

    @Override
    public final boolean isResolved() {
        return true;
    }

    /**
     * Anchor types 2 and 4 are the defaults. Orientation 0 switches them to 3 and 5, and also
     * reads the other wrap flag. Only one placement applies: a pending final value first, then
     * startMargin, then endMargin, then fixedOffset. -1 in any of these means unset. When the
     * parent wraps, the weak (strength 5) inequalities keep the line between the parent's edges.
     */
    @Override
    public final void applyConstraints(MeasureStrategy system, boolean optimize) {
        if (this.parent != null) {
            LayoutAnchor beginAnchor = this.parent.getAnchor(2);
            LayoutAnchor endAnchor = this.parent.getAnchor(4);
            boolean parentWraps = false;
            if (this.parent != null && this.parent.dimensionBehaviors[0] == 2) {
                parentWraps = true;
            }

            if (this.orientation == 0) {
                beginAnchor = this.parent.getAnchor(3);
                endAnchor = this.parent.getAnchor(5);
                if (this.parent != null && this.parent.dimensionBehaviors[1] == 2) {
                    parentWraps = true;
                } else {
                    parentWraps = false;
                }
            }

            SystemVariable guideVar;
            SystemVariable endVar;
            EquationRow row;
            if (this.pendingUpdate && this.anchor.hasFinalValue) {
                guideVar = system.variableFor(this.anchor);
                system.setValue(guideVar, this.anchor.getFinalValue());
                // With a final value only the end bound is added for startMargin. Both bounds are
                // added for endMargin.
                if (this.startMargin != -1) {
                    if (parentWraps) {
                        system.addGreaterThan(system.variableFor(endAnchor), guideVar, 0, 5);
                    }
                } else if (this.endMargin != -1 && parentWraps) {
                    endVar = system.variableFor(endAnchor);
                    system.addGreaterThan(guideVar, system.variableFor(beginAnchor), 0, 5);
                    system.addGreaterThan(endVar, guideVar, 0, 5);
                }

                this.pendingUpdate = false;
            } else if (this.startMargin != -1) {
                guideVar = system.variableFor(this.anchor);
                system.addEquality(guideVar, system.variableFor(beginAnchor), this.startMargin, 8);
                if (parentWraps) {
                    system.addGreaterThan(system.variableFor(endAnchor), guideVar, 0, 5);
                }
            } else if (this.endMargin != -1) {
                guideVar = system.variableFor(this.anchor);
                endVar = system.variableFor(endAnchor);
                // The margin is negated so the line sits endMargin before the end anchor. For
                // example, an end of 500 with endMargin 20 gives 480.
                system.addEquality(guideVar, endVar, -this.endMargin, 8);
                if (parentWraps) {
                    system.addGreaterThan(guideVar, system.variableFor(beginAnchor), 0, 5);
                    system.addGreaterThan(endVar, guideVar, 0, 5);
                }
            } else if (this.fixedOffset != -1.0F) {
                guideVar = system.variableFor(this.anchor);
                endVar = system.variableFor(endAnchor);
                float offset = this.fixedOffset;
                // The row holds -1 on the line and fixedOffset on the end anchor. Solved as zero,
                // the line lands at fixedOffset times the end position. For example, 0.25 × 800 =
                // 200.
                row = system.createRow();
                row.terms.put(guideVar, -1.0F);
                row.terms.put(endVar, offset);
                system.addRow(row);
            }

        }
    }

    @Override
    public final LayoutAnchor getAnchor(int type) {
        // anchor types are 1-based ints; ordinal() maps them to 0-based indices
        switch(IntEnums.ordinal(type)) {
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
    public final boolean hasPendingUpdate() {
        return this.pendingUpdate;
    }

    @Override
    public final boolean hasPendingChange() {
        return this.pendingUpdate;
    }

    /**
     * A same-value call does nothing. Otherwise the anchor is swapped and every slot is repointed,
     * so stale slots never keep the old anchor.
     */
    public final void setOrientation(int value) {
        if (this.orientation != value) {
            this.orientation = value;
            this.anchors.clear();
            if (this.orientation == 1) {
                this.anchor = this.leftAnchor;
            } else {
                this.anchor = this.topAnchor;
            }

            this.anchors.add(this.anchor);
            LayoutAnchor[] slots = this.anchorSlots;
            value = slots.length;

            for(int i = 0; i < value; ++i) {
                slots[i] = this.anchor;
            }

        }
    }
}
