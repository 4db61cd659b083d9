/*
 * Draws a grid of cells, one column per step and one row per voice, filling each cell whose sample
 * mode is not OFF with a per-row colour and, for some modes, extra marks. setVoiceMap sets
 * voiceCount and builds four row-indexed paint arrays. setPattern calls setVoiceMap when the
 * instrument count differs, then sets stepCount to width times height. onMeasure sizes the view
 * from these counts and cellSize, and onDraw fits the grid into the contentWidth and contentHeight
 * that onSizeChanged stores. stepCount only becomes nonzero inside setPattern, so onDraw's early
 * return on a zero count also keeps it from reading an unset pattern.
 */
package com.melvario.metronome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.melvario.metronome.R;

import unnamed.MediaLayerInfo;
import unnamed.Kit;
import unnamed.Mode;
import unnamed.ColorMath;
import unnamed.StyleableAttrIds;
import unnamed.TrackColors;
import unnamed.VoiceFilter;

public class BeatPatternOverview extends View {

    /**
     * Paints for non-accent hits, indexed by drawn row and replaced as a set by setVoiceMap; the
     * On array is used when voiceFilter is null or reports the voice on, the Off array otherwise.
     */
    public Paint[] normalOnPaints = new Paint[0];
    public Paint[] normalOffPaints = new Paint[0];

    /**
     * Lightened copies of the normal colours (see lighten), used for ACCENT, FLAM, TRIPLET and
     * DOUBLE hits.
     */
    public Paint[] accentOnPaints = new Paint[0];
    public Paint[] accentOffPaints = new Paint[0];

    /**
     * Dark cell background, painted under every cell and also over a fill to cut the flam dash and
     * the double and triplet dividers.
     */
    public final Paint cellPaint;
    /**
     * Translucent white overlay drawn across the highlighted beat's columns.
     */
    public final Paint highlightPaint;
    /**
     * Largest cell edge in pixels (theme attribute index 0); cells shrink below it to fit, and gap
     * (index 1) shrinks in the same ratio.
     */
    public final float cellSize;
    public final float gap;
    /**
     * Null counts every voice as on.
     */
    public VoiceFilter voiceFilter;

    public MediaLayerInfo pattern;
    public int voiceCount = 0;
    public int stepCount = 0;
    /**
     * Only affects patterns whose timing info is Kit.DRUMKIT.
     */
    public boolean useStaveOrder = false;
    /**
     * Size minus padding, set in onSizeChanged and used by onDraw to fit and centre the grid.
     */
    public int contentWidth;
    public int contentHeight;

    public boolean showHighlight = false;
    /**
     * One-based beat index; drawn only while showHighlight is set and the value lies from 1 to
     * pattern width.
     */
    public int highlightedBeat;

    public BeatPatternOverview(Context context) {
        this(context, null);
    }

    public BeatPatternOverview(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        // With a null attribute set, the values come only from the style named by the theme's
        // beatPatternOverview attribute; the finally block recycles the array even if a read
        // throws.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(
                null, StyleableAttrIds.panelAttrs, R.attr.beatPatternOverview, 0);
        try {
            gap = ta.getDimensionPixelOffset(1, 0);
            cellSize = ta.getDimensionPixelOffset(0, 0);
        } finally {
            ta.recycle();
        }

        cellPaint = new Paint();
        cellPaint.setColor(0xFF3E3D3B);
        cellPaint.setAntiAlias(true);
        highlightPaint = new Paint();
        highlightPaint.setColor(0x40FFFFFF);
        highlightPaint.setAntiAlias(true);
    }

    /**
     * Rebuilds paints only when the instrument count changes, requests layout only when the step
     * count changes, and always schedules a redraw.
     */
    public final void setPattern(MediaLayerInfo pattern) {
        if (pattern.getTimingInfo().instruments.size() != voiceCount) {
            setVoiceMap(pattern.getTimingInfo());
        }
        // Each beat spans height sub-steps, so 4 beats of 3 sub-steps give 12 columns.
        int newStepCount = pattern.getWidth() * pattern.getHeight();
        if (newStepCount != stepCount) {
            stepCount = newStepCount;
            requestLayout();
        }
        this.pattern = pattern;
        postInvalidateOnAnimation();
    }

    /**
     * Converts to HSL, sets saturation to 1 for any non-grey colour, adds 0.18 to lightness capped
     * at 1, and converts back with the input's alpha.
     */
    public static int lighten(int color) {
        float[] buffer = new float[3];

        // alpha replaced by FF while converting to HSL
        int opaque = 0xFF000000 | color;

        // RGB -> HSL
        float red = Color.red(opaque) / 255.0f;
        float green = Color.green(opaque) / 255.0f;
        float blue = Color.blue(opaque) / 255.0f;
        float max = Math.max(red, Math.max(green, blue));
        float min = Math.min(red, Math.min(green, blue));
        float delta = max - min;
        float lightness = (max + min) / 2.0f;
        float hue;
        float saturation;
        if (max == min) {
            hue = 0.0f;
            saturation = 0.0f;
        } else {
            if (max == red) {
                // The modulo leaves this in (-6, 6); negative sectors are wrapped once hue is
                // scaled to degrees below.
                hue = (green - blue) / delta % 6.0f;
            } else if (max == green) {
                hue = (blue - red) / delta + 2.0f;
            } else {
                hue = (red - green) / delta + 4.0f;
            }
            // In this branch delta is above zero, so lightness lies strictly between 0 and 1 and
            // the divisor is nonzero.
            saturation = delta / (1.0f - Math.abs(lightness * 2.0f - 1.0f));
        }
        hue = hue * 60.0f % 360.0f;
        if (hue < 0.0f) {
            hue += 360.0f;
        }
        buffer[0] = hue < 0.0f ? 0.0f : Math.min(hue, 360.0f);
        buffer[1] = saturation < 0.0f ? 0.0f : Math.min(saturation, 1.0f);
        buffer[2] = lightness < 0.0f ? 0.0f : Math.min(lightness, 1.0f);

        // fully saturate any coloured input and raise the lightness
        if (buffer[1] > 0.0f) {
            buffer[1] = 1.0f;
        }
        buffer[2] = Math.min(1.0f, buffer[2] + 0.18f);

        // HSL -> RGB
        float newHue = buffer[0];
        float newSaturation = buffer[1];
        float newLightness = buffer[2];
        // Opaque pure red has H 0, S 1, L 0.5; L becomes 0.68, so chroma is 0.64, base 0.36 and
        // second 0, and sector 0 gives r 255, g 92, b 92.
        float chroma = (1.0f - Math.abs(newLightness * 2.0f - 1.0f)) * newSaturation;
        float base = newLightness - 0.5f * chroma;
        float second = (1.0f - Math.abs(newHue / 60.0f % 2.0f - 1.0f)) * chroma;
        int r = 0;
        int g;
        int b;
        // Hue is below 360 here, so the sector is 0 to 5; case 6 shares sector 5's mapping.
        switch ((int) newHue / 60) {
            case 0:
                r = Math.round((chroma + base) * 255.0f);
                g = Math.round((second + base) * 255.0f);
                b = Math.round(base * 255.0f);
                break;
            case 1:
                r = Math.round((second + base) * 255.0f);
                g = Math.round((chroma + base) * 255.0f);
                b = Math.round(base * 255.0f);
                break;
            case 2:
                r = Math.round(base * 255.0f);
                g = Math.round((chroma + base) * 255.0f);
                b = Math.round((second + base) * 255.0f);
                break;
            case 3:
                r = Math.round(base * 255.0f);
                g = Math.round((second + base) * 255.0f);
                b = Math.round((chroma + base) * 255.0f);
                break;
            case 4:
                r = Math.round((second + base) * 255.0f);
                g = Math.round(base * 255.0f);
                b = Math.round((chroma + base) * 255.0f);
                break;
            case 5:
            case 6:
                r = Math.round((chroma + base) * 255.0f);
                g = Math.round(base * 255.0f);
                b = Math.round((second + base) * 255.0f);
                break;
            default:
                g = 0;
                b = 0;
                break;
        }
        opaque = Color.rgb(ColorMath.clampByte(r), ColorMath.clampByte(g), ColorMath.clampByte(b));

        // put original alpha back in
        return Color.alpha(color) << 24 | opaque & 0x00FFFFFF;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (voiceCount == 0 || stepCount == 0) {
            return;
        }

        // Metronome-kit patterns draw every hit at full height.
        boolean varyHeight = pattern.getTimingInfo() != Kit.METRONOME_KIT;
        // For example cellSize 40, gap 4, contentWidth 300 and 10 steps give cellWidth 30 and gapX
        // 3.
        float rowHeight = Math.min(cellSize, (1.0f * contentHeight) / voiceCount);
        float cellWidth = Math.min(cellSize, (1.0f * contentWidth) / stepCount);
        float gapY = gap * rowHeight / cellSize;
        float gapX = gap * cellWidth / cellSize;

        // Centres the grid in the content area, then offsets it by the padding.
        float left0 = (contentWidth - stepCount * cellWidth) / 2 + getPaddingLeft();
        float top0 = (contentHeight - voiceCount * rowHeight) / 2 + getPaddingTop();

        for (int step = 0; step < stepCount; ++step) {
            // With height 4, step 9 is beat 2, sub-step 1.
            int beat = step / pattern.getHeight();
            int subStep = step - beat * pattern.getHeight();

            for (int voice = 0; voice < voiceCount; ++voice) {
                int voice2;
                // voice2 selects the data voice while voice stays the drawn row, so the paint
                // arrays below follow row position.
                if (useStaveOrder && pattern.getTimingInfo() == Kit.DRUMKIT) {
                    voice2 = Kit.displayOrder[voice];
                } else {
                    voice2 = voice;
                }

                Mode type = pattern.getSampleInfo(voice2, beat, subStep);
                boolean on = voiceFilter == null || voiceFilter.isVoiceOn(voice2);

                float left = left0 + step * cellWidth + gapX;
                float top = top0 + voice * rowHeight + gapY;
                float right = left0 + (step + 1) * cellWidth - gapX;
                float bottom = top0 + (voice + 1) * rowHeight - gapY;

                canvas.drawRect(left, top, right, bottom, cellPaint);

                if (type == Mode.OFF) {
                    continue;
                }

                Paint tint;
                if (type == Mode.ACCENT || type == Mode.FLAM
                        || type == Mode.TRIPLET || type == Mode.DOUBLE) {
                    tint = on ? accentOnPaints[voice] : accentOffPaints[voice];
                } else {
                    tint = on ? normalOnPaints[voice] : normalOffPaints[voice];
                }

                // the beat types at ordinals 1 and 2 are drawn with reduced height
                float fillHeightScale = 1.0f;
                if (varyHeight) {
                    int level = type.ordinal();
                    if (level == 1) {
                        fillHeightScale = 0.35f;
                    } else if (level == 2) {
                        fillHeightScale = 0.65f;
                    }
                }

                // The fill rises from the cell bottom; with h 20 a scale of 0.35 fills the lowest
                // 7 pixels.
                float h = bottom - top;
                canvas.drawRect(left, bottom - h * fillHeightScale, right,
                        bottom, tint);

                // Marks are painted in the background colour over the fill: a dash across the left
                // 22 percent of the width and 40 percent of the height, vertically centred.
                if (type == Mode.FLAM) {
                    float w = right - left;
                    float dashHeight = h * 0.4f;
                    float dashTop = top + (h - dashHeight) / 2;
                    canvas.drawRect(left, dashTop, left + w * 0.22f,
                            dashTop + dashHeight, cellPaint);
                } else if (type == Mode.DOUBLE) {
                    float w = right - left;
                    float dividerWidth = w * 0.18f;
                    float dividerHeight = h * 0.4f;
                    float dividerTop = top + (h - dividerHeight) / 2;
                    float x = left + w/2 - dividerWidth/2;
                    canvas.drawRect(x, dividerTop, x + dividerWidth, dividerTop + dividerHeight, cellPaint);
                } else if (type == Mode.TRIPLET) {
                    float w = right - left;
                    float dividerWidth = w * 0.16f;
                    float dividerHeight = h * 0.4f;
                    float dividerTop = top + (h - dividerHeight) / 2;
                    for (int i = 1; i <= 2; ++i) {
                        // Dividers centre on the thirds; for w 30 they are 4.8 wide and centred at
                        // 10 and 20.
                        float x = left + i * w / 3 - dividerWidth/2;
                        canvas.drawRect(x, dividerTop, x + dividerWidth, dividerTop + dividerHeight, cellPaint);
                    }
                }
            }
        }

        if (showHighlight && highlightedBeat > 0 && highlightedBeat <= pattern.getWidth()) {
            // A beat covers height columns, so beat 2 with height 4 spans steps 4 to 7; the band
            // extends 4 gaps above and below the rows.
            float highlightLeft = left0 + pattern.getHeight() * (highlightedBeat - 1) * cellWidth;
            float right0 = left0 + pattern.getHeight() * highlightedBeat * cellWidth;
            float hyg1 = 4 * gapY;
            canvas.drawRect(highlightLeft, top0 - hyg1, right0, top0 + rowHeight * voiceCount + hyg1, highlightPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingStart()
                + (int) Math.ceil(stepCount * cellSize) // width
                + getPaddingEnd();
        // The requested height is three cells in all whatever the voice count; resolveSize below
        // lets the parent's spec override both sizes.
        float smallCell = 3 * cellSize / voiceCount;
        int height = getPaddingTop()
                + (int) Math.ceil(voiceCount * smallCell)  // height
                + getPaddingBottom();

        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentWidth = w - getPaddingStart() - getPaddingEnd();
        contentHeight = h - getPaddingTop() - getPaddingBottom();
    }

    public void setUseStaveOrderForDrums(boolean useStaveOrder) {
        this.useStaveOrder = useStaveOrder;
        postInvalidateOnAnimation();
    }

    public void setVoiceMap(Kit voiceMap) {
        // Paints are rebuilt on every call even when the count is unchanged; colours come from
        // TrackColors by row index with the on flag, and accents pass those colours through
        // lighten.
        final int voiceCount = voiceMap.instruments.size();

        if (voiceCount != this.voiceCount) {
            this.voiceCount = voiceCount;
            requestLayout();
        }

        normalOnPaints = new Paint[this.voiceCount];
        normalOffPaints = new Paint[this.voiceCount];
        accentOnPaints = new Paint[this.voiceCount];
        accentOffPaints = new Paint[this.voiceCount];

        for (int i = 0; i < normalOnPaints.length; ++i) {
            int onTrackColor = TrackColors.getColor(i, true);
            int offTrackColor = TrackColors.getColor(i, false);

            normalOnPaints[i] = new Paint();
            normalOnPaints[i].setColor(onTrackColor);
            normalOnPaints[i].setAntiAlias(true);
            normalOffPaints[i] = new Paint();
            normalOffPaints[i].setColor(offTrackColor);
            normalOffPaints[i].setAntiAlias(true);

            accentOnPaints[i] = new Paint();
            accentOnPaints[i].setColor(lighten(onTrackColor));
            accentOnPaints[i].setAntiAlias(true);
            accentOffPaints[i] = new Paint();
            accentOffPaints[i].setColor(lighten(offTrackColor));
            accentOffPaints[i].setAntiAlias(true);
        }

        postInvalidateOnAnimation();
    }
}
