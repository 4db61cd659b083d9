/*
 * Shows a consent screen: onCreate hands off to setUpViews, which runs the base onCreate, inflates
 * the layout, fills the main text and wires three clickable views; onCreate then styles the
 * window, applies insets and observes purchase events for the activity's lifetime.
 */
package com.melvario.metronome;

import android.os.Bundle;
import android.widget.TextView;

import unnamed.ActivityContext;
import unnamed.AppViewModels;
import unnamed.CompatUtils;
import unnamed.ConsentClickListener;
import androidx.appcompat.app.ActionBar;
import unnamed.ResultHandler;

public class ConfirmConsentActivity extends ActivityContext {

    /**
     * setup the main view
     */
    public final void setUpViews(Bundle savedInstanceState) {
        // The base class onCreate runs here rather than in onCreate, so this method has to be
        // called before any other view work in onCreate.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_consent);

        TextView gdprIntro = findViewById(R.id.gdpr_intro);
        // A mask of 0 turns off automatic link detection for the intro text.
        gdprIntro.setAutoLinkMask(0);
        findViewById(R.id.gdpr_learn_more).setOnClickListener(new ConsentClickListener(this, 0));

        TextView mainText = findViewById(R.id.gdpr_main_text);
        // The rationale string is substituted into the format string, so the shown text is
        // gdpr_ads_no_longer with its placeholder filled.
        String text = String.format(getString(R.string.gdpr_ads_no_longer),
                getString(R.string.gdpr_pro_rationale));

        mainText.setText(text);

        findViewById(R.id.consent).setOnClickListener(new ConsentClickListener(this, 1));
        findViewById(R.id.get_pro).setOnClickListener(new ConsentClickListener(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setUpViews(savedInstanceState);
        CompatUtils.setTransparentSystemBars(getWindow());

        CompatUtils.setupInsetsApi21(findViewById(android.R.id.content));

        AppViewModels.consentManager.proStatus.getPurchaseEventLiveData().observe(this, new ResultHandler(this, 1));

        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
}
