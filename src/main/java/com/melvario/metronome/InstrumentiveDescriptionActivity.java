/*
 * Shows a description screen inflated from R.layout.instrumentive_message and records each
 * display. A fresh create logs a shown event with the caller's "source" extra; a restore from a
 * saved state does not. Every create, restored or not, writes the current time to
 * "instrumentiveshown" in the app's named preferences, which MetronomeBeatsActivity reads to space
 * out launches. The headline and fine print are restyled through applyAnnotationStyles before
 * display. The close and download buttons get click handlers, and the download one also carries
 * the source.
 */
package com.melvario.metronome;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import unnamed.ClickHandler3;
import unnamed.PromoTarget;
import unnamed.PromoTracker;
import unnamed.PreferenceHelper;
import unnamed.ClickHandler2;
import unnamed.AdErrorFactory;
import unnamed.CompatUtils;
import unnamed.ActivityContext;

public class InstrumentiveDescriptionActivity extends ActivityContext {
    public static final int NO_FLAGS = 0;

    // Styles the text inside "accent" and "emphasis" annotations.
    public final CharSequence applyAnnotationStyles(CharSequence charSequence) {
        // Plain text carries no annotations, so it comes back unchanged. Only Spanned input, such
        // as string-resource text with annotation tags, is copied and styled.
        if (!(charSequence instanceof Spanned)) {
            return charSequence;
        }

        // The copy keeps the existing spans, including the Annotation markers, and is mutable so
        // new spans can be added. The caller's sequence is not changed.
        SpannableString ss = new SpannableString(charSequence);
        Annotation[] annotations = ss.getSpans(0, ss.length(), Annotation.class);

        for (Annotation annotation : annotations) {
            int start = ss.getSpanStart(annotation);
            int end = ss.getSpanEnd(annotation);

            // Annotations with any other key get no styling. The Annotation spans themselves stay
            // on the returned text in every case.
            if ("accent".equals(annotation.getKey())) {
                int textColorId = R.color.accent;
                ss.setSpan(new ForegroundColorSpan(getColor(textColorId)), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("emphasis".equals(annotation.getKey())) {
                int orange = R.color.inactive_color;
                ss.setSpan(new ForegroundColorSpan(getColor(orange)), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Emphasis gets two spans over the same range, the colour above and a
                // medium-weight sans-serif family. EXCLUSIVE_EXCLUSIVE keeps both from growing
                // when text is inserted at either edge.
                ss.setSpan(new TypefaceSpan("sans-serif-medium"), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return ss;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String source = getIntent().getStringExtra("source");

        // A non-null bundle means the activity is being recreated, for example after rotation, so
        // the event is logged once per real display.
        if (savedInstanceState == null) {
            PromoTracker.logShown(PromoTarget.INSTRUMENTIVE, source);
        }

        CompatUtils.setTransparentSystemBars(getWindow());

        View v = AdErrorFactory.inflateContent(this, R.layout.instrumentive_message);

        if (!AdErrorFactory.isLargeScreen(this)) {
            View close = v.findViewById(R.id.close);
            CompatUtils.setupInsetsApi15(close);
        }

        SharedPreferences prefs =
                getSharedPreferences(PreferenceHelper.getPreferencesName(this), MODE_PRIVATE);
        // This stamp is written on every create, whatever opened the screen.
        // MetronomeBeatsActivity therefore measures its reshow period from the most recent
        // display.
        prefs.edit().putLong("instrumentiveshown", System.currentTimeMillis()).apply();

        v.findViewById(R.id.close).setOnClickListener(new ClickHandler2(this, 20));

        {
            TextView headline = (TextView) v.findViewById(R.id.headline);
            // Text without Spanned annotations passes straight through and is set back unchanged.
            headline.setText(applyAnnotationStyles(headline.getText()));
        }


        {
            TextView finePrint = (TextView) v.findViewById(R.id.fine_print);
            finePrint.setText(applyAnnotationStyles(finePrint.getText()));
        }

        v.findViewById(R.id.download).setOnClickListener(
                new ClickHandler3(10, this, source));
    }
}
