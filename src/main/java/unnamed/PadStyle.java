/*
 * Builds, once, the drawing resources that all pads of a grid share: the constant states of the
 * two icons and two anti-aliased paints in the mark colour. The fill paint keeps the default fill
 * style with a round cap for the marks, and the stroke paint outlines the selection frame. The
 * three accessibility maps are keyed by stroke mode and start empty here.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shared look of the pads of one grid: background icons (each pad makes its own drawable from
 * them), the paints for the stroke marks and the selection frame, and per-stroke texts for
 * accessibility (description, description while muted, action label).
 */
public final class PadStyle {
    public final Drawable.ConstantState normalIcon;
    public final Drawable.ConstantState accentIcon;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final float strokeInset;
    public final Map<Mode, CharSequence> descriptions = new EnumMap<>(Mode.class);
    public final Map<Mode, CharSequence> mutedDescriptions = new EnumMap<>(Mode.class);
    public final Map<Mode, CharSequence> actionLabels = new EnumMap<>(Mode.class);

    public PadStyle(Drawable normalIcon, Drawable accentIcon, int markColor, float strokeWidth) {
        // Keeping the constant state rather than the drawable gives each pad its own drawable, so
        // bounds or state set on one pad do not change another.
        this.normalIcon = normalIcon.getConstantState();
        this.accentIcon = accentIcon.getConstantState();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setColor(markColor);
        this.fillPaint.setStrokeWidth(strokeWidth);
        this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setColor(markColor);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(strokeWidth);
        // Half the stroke width, because a stroke is centred on its path; insetting the frame by
        // this much keeps the whole stroke inside the pad, so width 4 gives 2.
        this.strokeInset = strokeWidth / 2f;
    }
}
