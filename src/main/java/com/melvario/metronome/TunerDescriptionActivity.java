/*
 * Describes the tuner app to users who do not have it and routes other screens either to the tuner
 * or to this description. openTunerOrDescription asks the package manager for the tuner's launch
 * intent. When there is none, or the lookup throws, it opens this activity with the source;
 * otherwise it logs a launch and starts the tuner. onCreate logs a shown event on first creation
 * only, inflates the layout, wires the close and download buttons, and recolours accent-annotated
 * parts of the headline.
 */
package com.melvario.metronome;

import android.content.Intent;
import android.os.Bundle;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import unnamed.ActivityContext;
import unnamed.AdErrorFactory;
import unnamed.CompatUtils;
import android.app.Activity;
import unnamed.PromoTarget;
import unnamed.PromoTracker;
import unnamed.TunerClickListener;

public class TunerDescriptionActivity extends ActivityContext {

  public String source;


  public static final int zeroFlag = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.source = getIntent().getStringExtra("source");

    // A restored instance is not logged again, so rotation does not count as a second showing.
    if (savedInstanceState == null) {
      PromoTracker.logShown(PromoTarget.TUNER, source);
    }

    CompatUtils.setTransparentSystemBars(getWindow());

    final View v = AdErrorFactory.inflateContent(TunerDescriptionActivity.this, R.layout.tuner_message4);

    // Close-button insets are adjusted only on screens that are not large.
    if (!AdErrorFactory.isLargeScreen(this)) {
      CompatUtils.setupInsetsApi15(v.findViewById(R.id.close));
    }
    v.findViewById(R.id.close).setOnClickListener(new TunerClickListener(this, 0));
    final TextView headline = v.findViewById(R.id.headline);
    CharSequence charSequence = headline.getText();
    // colour the parts of the headline annotated as "accent"
    if (charSequence instanceof Spanned) {
      SpannableString spannableString = new SpannableString(charSequence);
      Annotation[] spans =
          spannableString.getSpans(0, spannableString.length(), Annotation.class);
      for (Annotation span : spans) {
        // Each annotation keyed "accent" gets the accent colour over exactly its start and end
        // range.
        if ("accent".equals(span.getKey())) {
          spannableString.setSpan(
              new ForegroundColorSpan(getColor(R.color.accent)),
              spannableString.getSpanStart(span),
              spannableString.getSpanEnd(span),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
      charSequence = spannableString;
    }
    headline.setText(charSequence);
    v.findViewById(R.id.download).setOnClickListener(new TunerClickListener(this, 1));
  }

  public static void openTunerOrDescription(Activity metronomeActivity, String source) {
    Intent tunerIntent;
    // Any exception from the lookup is treated like a missing tuner, so the description opens
    // instead.
    try {
      tunerIntent = metronomeActivity.getPackageManager().getLaunchIntentForPackage("com.gartetec.tuner");
    } catch (Exception e) {
      tunerIntent = null;
    }
    if (tunerIntent == null) {
      final Intent intent =
          new Intent(metronomeActivity, TunerDescriptionActivity.class);
      intent.putExtra("source", source);
      metronomeActivity.startActivity(intent);
    } else {
      PromoTracker.logLaunch(PromoTarget.TUNER, source);
      metronomeActivity.startActivity(tunerIntent);
    }
  }
}
