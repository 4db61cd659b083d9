/*
 * Returns a new spannable copy of the title with a space and the badge string appended. The badge
 * is shrunk to 70% and tinted with the secondary color.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.melvario.metronome.R;

/**
 * Marks the title of a Pro-only setting with a small "PRO" badge. A title that already carries
 * the badge comes back unchanged, so styling twice changes nothing.
 */
public final class TitleStyler {

    private TitleStyler() {
    }

    public static SpannableStringBuilder style(Context context, CharSequence title) {
        String badge = context.getString(R.string.settings_pro_badge);
        // A null title counts as empty, giving just a space and the badge.
        SpannableStringBuilder builder = new SpannableStringBuilder(title == null ? "" : title);
        // An existing badge is recognized by text alone, so any title that already ends in a space
        // plus the badge comes back unchanged.
        if (title != null && title.toString().endsWith(" " + badge)) {
            return builder;
        }
        builder.append(' ');
        // start is taken after the space, so both spans cover only the badge.
        int start = builder.length();
        builder.append(badge);
        builder.setSpan(new RelativeSizeSpan(0.7f), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getColor(R.color.secondary_color)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
