/*
 * Shows the up-tempo promo screen. It reads the "source" extra and logs the view once for each
 * fresh creation. It inflates the layout and, when the "plain_page" extra is set, swaps in the
 * alternate headline, subtitle and five feature rows. It then tints the splash image, makes the
 * toolbar the action bar with an Up button that closes the screen, and sends download clicks to a
 * ClickDispatcher. setFeatureRow fills a numbered row through the two id tables at the bottom of
 * the class.
 */
package com.melvario.metronome;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import unnamed.ActivityContext;
import unnamed.AdErrorFactory;
import unnamed.CompatUtils;
import androidx.appcompat.app.ActionBar;
import unnamed.PromoTracker;
import unnamed.PromoTarget;
import unnamed.ClickDispatcher;

public class UpTempoDescriptionActivity extends ActivityContext {

    public String source;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getStringExtra("source");

        // A restored instance has a non-null bundle, so skipping it keeps a rotation or process
        // restore from logging the same view a second time.
        if (savedInstanceState == null) {
            PromoTracker.logShown(PromoTarget.UP_TEMPO, source);
        }

        CompatUtils.setTransparentSystemBars(getWindow());

        View root = AdErrorFactory.inflateContent(this, R.layout.uptempo_message);
        // Inset handling is applied to the toolbar and download button only when the screen is not
        // large.
        if (!AdErrorFactory.isLargeScreen(this)) {
            CompatUtils.setupInsetsApi15(root.findViewById(R.id.toolbar));
            CompatUtils.setupInsetsApi25(root.findViewById(R.id.download));
        }

        // plain promo page: alternate headline, subtitle and feature rows
        if (getIntent().getBooleanExtra("plain_page", false)) {
            TextView headline = root.findViewById(R.id.headline);
            if (headline != null) headline.setText(R.string.uptempo_promo_headline_p2);
            TextView lede = root.findViewById(R.id.lede);
            if (lede != null) lede.setText(R.string.uptempo_promo_subtitle_p2);
            // Row numbers are 1-based; each one picks index n-1 of featureTextIds and
            // featureIconIds.
            setFeatureRow(1, R.string.uptempo_feature_open_p2, R.drawable.ic_library_music_24, root);
            setFeatureRow(2, R.string.uptempo_feature_slow_p2, R.drawable.ic_uptempo_feature_tempo, root);
            setFeatureRow(3, R.string.uptempo_feature_stems_p2, R.drawable.ic_uptempo_feature_vocals, root);
            setFeatureRow(4, R.string.uptempo_feature_loop_p2, R.drawable.ic_uptempo_feature_loop, root);
            setFeatureRow(5, R.string.uptempo_feature_key_p2, R.drawable.ic_baseline_music_note_24, root);
            // Only the plain page forces row 5 visible; other pages leave it as the layout sets
            // it.
            View row5 = root.findViewById(R.id.feature_row_5);
            if (row5 != null) row5.setVisibility(View.VISIBLE);
        }

        // boost saturation and brightness of the image via a color filter
        ImageView splash = root.findViewById(R.id.img);
        if (splash != null) {
            android.graphics.ColorMatrix cm = new android.graphics.ColorMatrix();
            cm.setSaturation(1.6f);
            // A 4x5 matrix in which each RGB channel is scaled by 1.2 and offset by 12 on the
            // 0..255 scale, with alpha unchanged; for example, a channel at 100 becomes 100*1.2+12
            // = 132 and saturates at 255.
            android.graphics.ColorMatrix brighten = new android.graphics.ColorMatrix(new float[]{
                    1.2f, 0, 0, 0, 12,
                    0, 1.2f, 0, 0, 12,
                    0, 0, 1.2f, 0, 12,
                    0, 0, 0, 1, 0,
            });
            // preConcat makes the result brighten*cm, so the saturation boost applies to each
            // pixel first and the brightening second.
            brighten.preConcat(cm);
            splash.setColorFilter(new android.graphics.ColorMatrixColorFilter(brighten));
        }

        setSupportActionBar((Toolbar) root.findViewById(R.id.toolbar));

        View download = root.findViewById(R.id.download);
        download.setOnClickListener(new ClickDispatcher(this, 12));

        ActionBar helpers = getSupportActionBar();
        // getSupportActionBar returns null if no action bar was installed, so the title and Up
        // settings are skipped in that case.
        if (helpers != null) {
            helpers.setDisplayShowTitleEnabled(false);
            helpers.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // finish() does not consume the event; control still falls through to super, and its
            // return value is what the method reports.
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    // ids for the up to 5 feature rows on the plain promo page
    public static final int[] featureTextIds = new int[]{
            R.id.feature_1, R.id.feature_2, R.id.feature_3, R.id.feature_4, R.id.feature_5};
    public static final int[] featureIconIds = new int[]{
            R.id.feature_icon_1, R.id.feature_icon_2, R.id.feature_icon_3, R.id.feature_icon_4,
            R.id.feature_icon_5};

    /**
     * Sets the text and icon of feature row n, which must be 1..5; 0 or 6 throws
     * ArrayIndexOutOfBoundsException. A view missing from the layout is skipped silently instead
     * of failing.
     */
    public static void setFeatureRow(int n, int textRes, int iconRes, View root) {
        TextView text = root.findViewById(featureTextIds[n - 1]);
        if (text != null) text.setText(textRes);
        ImageView icon = root.findViewById(featureIconIds[n - 1]);
        if (icon != null) icon.setImageResource(iconRes);
    }
}
