/*
 * Base screen for sound settings. onCreate builds an audio engine at the device's output sample
 * rate, loads a player from stored settings and wires the test button, and subclasses add their
 * own controls through setupSoundControls. The preference listener is registered in onResume and
 * removed in onPause, so changes reach the player only while the screen is active. onPause also
 * stops playback and puts the button back in its play state.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.MetronomeService;
import com.melvario.metronome.R;

public abstract class SoundPreferenceActivity extends BasePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
   public AbstractPlayer soundController;
   public RenderConfig audioSession;
   public Button soundTestButton;

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      InsetsFactory.enableEdgeToEdge(this.getWindow());
      MetronomeService.prepare(this);
      this.setContentView(R.layout.sound_preference_layout);
      Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
      this.getDelegate().setSupportActionBar(toolbar);
      InsetsFactory.applyRootInsets(this.findViewById(R.id.sound_pref_root));
      InsetsFactory.applyContentInsets(this.findViewById(android.R.id.list));
      InsetListener insets = new InsetListener(29);
      AudioManager audioManager = (AudioManager)this.getSystemService("audio");
      int sampleRate = 44100;
      if (audioManager != null) {
         String property = audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE");
         if (property != null) {
            try {
               sampleRate = Integer.parseInt(property);
            } catch (NumberFormatException e) {
               sampleRate = 44100;
            }
         }
      }

      this.audioSession = AudioEngineFactory.create(this, insets, sampleRate > 0 ? sampleRate : 44100);
      // soundController must be assigned before the test button listener and setupSoundControls
      // below can use it.
      this.soundController = new SettingsStore(this, 0).loadMetronome(this.audioSession);
      this.soundController.setVolumeControlStream(2);
      this.soundTestButton = (Button)this.findViewById(R.id.test_sound);
      InsetsFactory.applyContentInsets(this.soundTestButton);
      this.soundTestButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_vector, 0, 0, 0);
      this.soundTestButton.setOnClickListener(new ClickDispatcher(this, 8));
      this.setupSoundControls();
      // With body beat enabled, the list and the test button are hidden behind a warning. The
      // controls above are still created and wired.
      if (this.getSharedPreferences(PreferenceHelper.getPreferencesName(this), Context.MODE_PRIVATE).getBoolean("prefEnableBodyBeat", false)) {
         View bodyWarningView = this.findViewById(R.id.bodybeat_warning);
         bodyWarningView.setVisibility(View.VISIBLE);
         findViewById(android.R.id.list).setVisibility(View.GONE);
         findViewById(R.id.test_sound).setVisibility(View.GONE);
      }

      AppCompatDelegate delegate = this.getDelegate();
      ActionBar actionBar = delegate.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

   }

   public final boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
          // The home button finishes the activity rather than performing up navigation.
          this.finish();
          return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   public final void onPause() {
      super.onPause();
      AbstractPlayer controller = this.soundController;
      if (controller != null) {
         controller.stopPlayback();
      }

      // Playback was just stopped, so the button is reset to play to match.
      this.soundTestButton.setText(R.string.sound_config_play_sound);
      this.soundTestButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_vector, 0, 0, 0);
      // Pairs with the registration in onResume, which keeps the listener from staying attached to
      // a paused screen.
      this.getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
   }

   public void onResume() {
      super.onResume();
      SettingsStore settingsStore = new SettingsStore(this, 0);
      // Re-applies all stored sound settings on every resume, before the listener is attached, so
      // changes made while paused still take effect.
      settingsStore.applySoundSettings(this.soundController);
      this.getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
   }

   public abstract void setupSoundControls();

   public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      // A null key, as delivered when preferences are cleared, is ignored.
      if (key != null) {
         // Keys longer than 5 characters that start with "sound", and the exact key
         // "prefEnableBodyBeat", skip to logging and a full re-apply below. Keys starting with
         // "prefSpokenCount" update spoken count only, and every other key returns early. For
         // example, "sound" alone is ignored while "soundX" triggers a re-apply.
         if (key.length() <= 5 || !key.substring(0, 5).equals("sound")) {
            if (!key.equals("prefEnableBodyBeat")) {
               if (key.startsWith("prefSpokenCount")) {
                  SharedPreferences prefs = this.getSharedPreferences(PreferenceHelper.getPreferencesName(this), Context.MODE_PRIVATE);
                  AbstractPlayer controller = this.soundController;
                  boolean spokenCountEnabled = false;
                  LicenseState licenseState = AppConfig.licenseState;
                  // Spoken count is on only when a license state exists, its value is
                  // STATUS_UNLOCKED and the preference is true. A null licenseState always leaves
                  // it off.
                  if (licenseState != null && ((androidx.lifecycle.LiveData) licenseState.result).getValue() == LicenseStatus.STATUS_UNLOCKED && prefs.getBoolean("prefSpokenCount", false)) {
                     spokenCountEnabled = true;
                  }

                  // Volume is stored as a percentage, so 75 becomes 0.75. The maximum BPM defaults
                  // to 300.
                  float volume = (float)prefs.getInt("prefSpokenCountVolume", 100) / 100.0F;
                  float maxBpm = (float)prefs.getInt("prefSpokenCountMaxBpm", 300);
                  // soundController is used without a null check, so this relies on onCreate
                  // having set it.
                  controller.config.owner.setTempo(volume, maxBpm, spokenCountEnabled);
               }

               return;
            }
         }

         EventLogger.getInstance().logEvent("sound_changed");
         SettingsStore settingsStore = new SettingsStore(this, 0);
         settingsStore.applySoundSettings(this.soundController);
      }

   }
}
