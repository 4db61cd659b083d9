/*
 * Collects one caption's text and style markers and turns them into a positioned Cue. Characters
 * enter through append and leave through backspace, in a buffer capped at 32 columns. Style
 * markers in styleSpans each record a kind, an underline flag and a buffer offset, and backspace
 * pulls trailing markers back together with the deleted character. buildSpannedText converts the
 * buffer plus markers into underline, italic and color spans. buildCue puts earlier lines before
 * that text, picks a horizontal anchor from the padding and maps the row to a line number.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public final class CaptionBuilder {
    /**
     * Markers in position order: kind 7 turns italic on, kind 8 leaves italic and color unchanged,
     * and any other kind turns italic off and indexes ColorTable.COLORS.
     */
    public final ArrayList styleSpans = new ArrayList<>();
    /**
     * Earlier finished lines; buildCue emits each one followed by a newline, before the current
     * buffer.
     */
    public final ArrayList lines = new ArrayList<>();
    public final StringBuilder textBuffer = new StringBuilder();
    public int mode;
    public int row;
    public int indent;
    public int tabOffset;
    public int rowCount;

    public CaptionBuilder(int mode, int rowCount) {
        this.mode = mode;
        this.styleSpans.clear();
        this.lines.clear();
        this.textBuffer.setLength(0);
        // Rows above 7 are counted from the bottom in buildCue, so this starting row 15 becomes
        // line -2.
        this.row = 15;
        this.indent = 0;
        this.tabOffset = 0;
        this.rowCount = rowCount;
    }

    public final void append(char ch) {
        StringBuilder sb = this.textBuffer;
        // Characters beyond the 32nd are dropped silently, which keeps the text within the 32
        // columns that buildCue assumes.
        if (sb.length() < 32) {
            sb.append(ch);
        }
    }

    public final void backspace() {
        StringBuilder sb = this.textBuffer;
        int length = sb.length();
        if (length > 0) {
            sb.delete(length - 1, length);
            ArrayList arrayList = this.styleSpans;
            // Scans from the last marker; markers at the old end offset move back one so they stay
            // inside the shortened buffer, and the scan stops at the first marker elsewhere.
            // Buffer length 5 with markers at 3, 5, 5 ends with 3, 4, 4.
            int j = arrayList.size() - 1;
            while (j >= 0) {
                StyleMarker styleMarker = (StyleMarker) arrayList.get(j);
                int i = styleMarker.position;
                if (i != length) {
                    return;
                }
                styleMarker.position = i - 1;
                j--;
            }
        }
    }

    public final Cue buildCue(int alignment) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < this.lines.size(); i++) {
            builder.append((CharSequence) this.lines.get(i));
            builder.append('\n');
        }
        builder.append(buildSpannedText());
        // With no lines, no text and no markers there is nothing to show, so null is returned
        // instead of an empty cue.
        if (builder.length() == 0) {
            return null;
        }
        int startPadding = this.indent + this.tabOffset;
        // Columns left free on the right. Indent 4, tab 0 and 10 characters give endPadding 18 and
        // a delta of -14.
        int endPadding = 32 - startPadding - builder.length();
        int startEndPaddingDelta = startPadding - endPadding;
        // Without a given anchor, derive one from the padding on each side.
        if (alignment == Integer.MIN_VALUE) {
            // Only mode 2 can centre: there, a padding difference under 3, or text overflowing the
            // row, gives anchor 1. Mode 2 with more padding on the left gives end anchor 2. Every
            // other case gives start anchor 0.
            if (this.mode != 2 || (Math.abs(startEndPaddingDelta) >= 3 && endPadding >= 0)) {
                if (this.mode == 2 && startEndPaddingDelta > 0) {
                    alignment = 2;
                } else {
                    alignment = 0;
                }
            } else {
                alignment = 1;
            }
        }
        int offset;
        if (alignment == 2) {
            offset = 32 - endPadding;
        } else {
            offset = startPadding;
        }
        // Maps a column from 0 to 32 into 0.1 to 0.9 of the width; offset 16 gives 0.5.
        float position = (((float) offset) / 32.0f) * 0.8f + 0.1f;
        if (alignment == 1) {
            position = 0.5f;
        }

        int linePosition = this.row;
        // Row 15 gives -2. Rows 7 and below stay positive, but in mode 1 they shift up by rowCount
        // - 1, so row 3 with rowCount 3 gives 1.
        if (linePosition > 7) {
            linePosition -= 17;
        } else if (this.mode == 1) {
            linePosition -= this.rowCount - 1;
        }
        int lineType = 1;
        return new Cue(builder, Layout.Alignment.ALIGN_NORMAL, null, null, linePosition, lineType, Integer.MIN_VALUE, position, alignment, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, false, -16777216, Integer.MIN_VALUE, 0.0f);
    }

    public final SpannableString buildSpannedText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(this.textBuffer);
        int length = builder.length();
        int underlineStart = -1;
        int italicStart = -1;
        int color = -1;
        int nextColor = -1;
        int colorStart = 0;
        boolean italic = false;
        int i = 0;
        // A single pass keeps a start offset for each open underline, italic and color run, and
        // closes a run's span at the offset where that state changes.
        while (i < this.styleSpans.size()) {
            StyleMarker styleMarker = (StyleMarker) this.styleSpans.get(i);
            boolean underline = styleMarker.underline;
            int kind = styleMarker.kind;
            if (kind != 8) {
                italic = kind == 7;
                if (kind != 7) {
                    nextColor = ColorTable.COLORS[kind];
                }
            }
            int position = styleMarker.position;
            i++;
            // A marker followed by one at the same position has no effect.
            if (position == (i < this.styleSpans.size() ? ((StyleMarker) this.styleSpans.get(i)).position : length)) {
                continue;
            }
            if (underlineStart != -1 && !underline) {
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed later at either edge does not
                // extend the span.
                builder.setSpan(new UnderlineSpan(), underlineStart, position, 33);
                underlineStart = -1;
            } else if (underlineStart == -1 && underline) {
                underlineStart = position;
            }
            if (italicStart != -1 && !italic) {
                builder.setSpan(new StyleSpan(2), italicStart, position, 33);
                italicStart = -1;
            } else if (italicStart == -1 && italic) {
                italicStart = position;
            }
            if (nextColor != color) {
                if (color != -1) {
                    builder.setSpan(new ForegroundColorSpan(color), colorStart, position, 33);
                }
                color = nextColor;
                colorStart = position;
            }
        }
        // Runs still open at the end stretch to the buffer's end unless they would be empty.
        if (underlineStart != -1 && underlineStart != length) {
            builder.setSpan(new UnderlineSpan(), underlineStart, length, 33);
        }
        if (italicStart != -1 && italicStart != length) {
            builder.setSpan(new StyleSpan(2), italicStart, length, 33);
        }
        if (colorStart != length && color != -1) {
            builder.setSpan(new ForegroundColorSpan(color), colorStart, length, 33);
        }
        return new SpannableString(builder);
    }

    /**
     * True only when there are no markers, no earlier lines and no pending text.
     */
    public final boolean isEmpty() {
        return this.styleSpans.isEmpty() && this.lines.isEmpty() && this.textBuffer.length() == 0;
    }
}
