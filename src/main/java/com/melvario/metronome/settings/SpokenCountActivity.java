/*
 * Builds the spoken count sound settings from an XML preference resource, adds a reset footer
 * below the list, and shows a status banner with an optional spinner. A listener stays attached to
 * the playback engine behind audioSession while the screen exists. onDestroy detaches it and
 * cancels any pending hideBannerTask on the main-thread handler.
 */
package com.melvario.metronome.settings;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvario.metronome.R;

import unnamed.HideBannerTask;
import unnamed.SoundPreferenceActivity;
import unnamed.ClickDispatcher;
import unnamed.MultiListener;

public class SpokenCountActivity extends SoundPreferenceActivity {
    public static final int INITIAL_VALUE = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HideBannerTask hideBannerTask = new HideBannerTask(this, 4);

    @Override
    public final void setupSoundControls() {
        addPreferencesFromResource(R.xml.preferences_spoken_count);
        ((unnamed.PlaybackEngine) audioSession.owner).setListener(new MultiListener(this, 16));

        ListView listView = getListView();
        View footer = getLayoutInflater().inflate(R.layout.reset_to_default_footer, listView, false);
        footer.findViewById(R.id.reset).setOnClickListener(new ClickDispatcher(this, 9));
        // With null data and isSelectable false, the footer row cannot be selected as a list item;
        // only its reset view takes clicks.
        listView.addFooterView(footer, null, false);
    }

    /**
     * The spinner shows only while loading is true. The banner becomes visible last, after its
     * background, spinner and text are set.
     */
    public final void showSoundStatus(int backgroundRes, int messageRes, boolean loading) {
        View bar = findViewById(R.id.sound_status_banner);
        bar.setBackgroundResource(backgroundRes);
        findViewById(R.id.sound_status_spinner).setVisibility(loading ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.sound_status_text)).setText(messageRes);
        bar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        ((unnamed.PlaybackEngine) audioSession.owner).setListener(null);
        handler.removeCallbacks(hideBannerTask);
        super.onDestroy();
    }
}
