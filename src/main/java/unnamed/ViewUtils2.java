/*
 * Static text helper that copies annotated resource text into a SpannableString and lays bold or
 * accent-colour spans over each annotated range.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;

/**
 * Text helpers for headline views.
 */
public final class ViewUtils2 {
    private ViewUtils2() {
    }

    /**
     * Turns the <annotation> spans of a string resource into styling: "style"="bold" makes the
     * part bold, any "color" annotation paints it in the theme's accent colour. Text without
     * annotations is returned unchanged.
     */
    public static CharSequence styleText(Context context, CharSequence text) {
        // Plain Strings carry no spans, so they come back as they are.
        if (!(text instanceof Spanned)) {
            return text;
        }
        Spanned spanned = (Spanned) text;
        Annotation[] annotations = spanned.getSpans(0, spanned.length(), Annotation.class);
        // Spanned text with no Annotation spans also returns the same object, not a copy.
        if (annotations.length == 0) {
            return text;
        }
        // The copy keeps the text and all existing spans, Annotations included, and the input is
        // left unchanged.
        SpannableString result = new SpannableString(text);
        for (Annotation annotation : annotations) {
            // Ranges are read from the source; the copy has the same offsets, so they apply to it
            // directly.
            int start = spanned.getSpanStart(annotation);
            int end = spanned.getSpanEnd(annotation);
            // Both key and value must match; a style annotation with any other value adds nothing.
            if ("style".equals(annotation.getKey()) && "bold".equals(annotation.getValue())) {
                result.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("color".equals(annotation.getKey())) {
                TypedValue value = new TypedValue();
                // With resolveRefs true, references are followed to the final value. If the theme
                // lacks colorAccent the colour annotation is skipped and that range keeps its
                // plain colour.
                if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
                    result.setSpan(new ForegroundColorSpan(value.data), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return result;
    }
}
