/*
 * Shows an info screen for the body-beat feature and reports a requested on/off switch back to the
 * calling screen as an activity result. onCreate reads the saved preference once and uses it to
 * label the configure button. Clicking that button returns the opposite state and closes the
 * screen. One picture is decoded to fit its view after layout, and onDestroy recycles its bitmap.
 */
package com.melvario.metronome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class BodyBeatActivity extends AppCompatActivity {

    /**
     * Holds the views whose bitmaps onDestroy recycles; it stays null until onCreate fills it,
     * which is why onDestroy checks for null.
     */
    private ImageView[] images;

    /**
     * Reads the saved flag from default shared preferences; it is false when the key has never
     * been written.
     */
    private boolean isBodyBeatEnabled() {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getBoolean("prefEnableBodyBeat", false);
    }

    /**
     * Does not write the preference itself; the result carries the requested state under
     * "enablebodybeat". For example, if the feature was off (false), a click returns true and
     * finishes.
     */
    private void toggleBodyBeatResult(boolean wasEnabled, View view) {
        Intent data = new Intent()
                .putExtra("enablebodybeat", !wasEnabled);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Opens the product page with ACTION_VIEW, so whichever app handles web links shows it.
     */
    private void openBodyBeatWebsite(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.vendor.example/bodybeat.html")));
    }

    /**
     * Defers decoding until the view has been laid out, because getWidth and getHeight are still
     * zero before layout. The bitmap is then decoded to the view's actual size.
     */
    private void loadScaledImage(final ImageView imageView, final int drawableId,
                                 final boolean crop) {

        final ViewTreeObserver observer = imageView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Bitmap bitmap =
                        BitmapScaler.decodeScaled(getResources(), drawableId, imageView.getWidth(),
                                imageView.getHeight(), crop);
                // A null decode leaves whatever drawable the layout already set.
                if (bitmap != null) {
                    imageView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                }
                // The listener removes itself after the first layout so the decode runs only once.
                // The older removal method is used below API 16, where the newer one does not
                // exist.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From Lollipop on, the layout extends under the status bar and the status bar gets its
        // own colour; older versions keep the default window.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(0x14000000);
        }

        setContentView(R.layout.bodybeat_main);

        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }

        final Button configureButton = (Button) findViewById(R.id.configure);
        // Captured once, so the button's label and the value it sends both reflect the state at
        // creation, even if the preference changes later.
        final boolean bodyBeatEnabled = isBodyBeatEnabled();
        if (bodyBeatEnabled) {
            configureButton.setText(R.string.btn_disable_bodybeat);
        } else {
            configureButton.setText(R.string.btn_enable_bodybeat);
        }

        configureButton.setOnClickListener((v) -> toggleBodyBeatResult(bodyBeatEnabled, v));

        final Button getBodyBeat = (Button) findViewById(R.id.get_one);
        getBodyBeat.setOnClickListener((v) -> openBodyBeatWebsite(v));

        images = new ImageView[1];
        images[0] = (ImageView) findViewById(R.id.image1);
        loadScaledImage(images[0], R.drawable.bodybeat_with_box, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (images != null) {
            // manually free the image bitmaps
            for (ImageView imageView : images) {
                // The cast assumes the drawable was set as a BitmapDrawable, as loadScaledImage
                // does. The drawable is detached before its bitmap is recycled, so the view never
                // draws a recycled bitmap.
                final BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
                if (drawable != null) {
                    imageView.setImageDrawable(null);
                    final Bitmap bitmap = drawable.getBitmap();
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just closes this screen rather than going to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
