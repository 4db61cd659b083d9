/*
 * One handler class serves several settings rows: kind, fixed per instance, picks the screen a
 * click starts, and the same object can also act as a change listener. Some screens are started by
 * class and others by a class-name string, so a wrong name fails only when the row is clicked.
 * Kind 7 is the only kind whose change listener refuses values.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.melvario.metronome.settings.AudioLatencyActivity;
import com.melvario.metronome.settings.KeyMapActivity;
import com.melvario.metronome.settings.SpokenCountActivity;

/**
 * Clicks on the main settings screen. Kinds 0-6 open the sub-screens (sound preset, custom sounds,
 * audio latency, spoken count, audio channel, bar and beat counter, key mappings); kind 7 is a
 * Pro-only setting while locked: a click opens Go Pro and changes are refused.
 */
public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final SettingsFragment fragment;
    public final int kind;

    public PreferenceClickHandler(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // requireContext throws if the fragment is not attached, before any kind is handled.
        Context context = fragment.requireContext();
        // Every branch returns true, so the click always counts as handled and the preference's
        // own click handling does not run.
        switch (kind) {
            case 0:
                // The sound screens are started by name; they sit outside this screen's code.
                context.startActivity(new Intent().setClassName(context, "com.melvario.metronome.settings.PresetSoundsActivity"));
                return true;
            case 1:
                context.startActivity(new Intent().setClassName(context, "com.melvario.metronome.settings.CustomSoundsActivity"));
                return true;
            case 2:
                context.startActivity(new Intent(context, AudioLatencyActivity.class));
                return true;
            case 3:
                context.startActivity(new Intent(context, SpokenCountActivity.class));
                return true;
            case 4:
                context.startActivity(new Intent().setClassName(context, "com.melvario.metronome.settings.AudioChannelActivity"));
                return true;
            case 5:
                // The same timer settings screen, started with the show_counter_settings flag set.
                context.startActivity(new Intent().setClassName(context, "com.melvario.metronome.TimerSettingsActivity").putExtra("show_counter_settings", true));
                return true;
            case 6:
                context.startActivity(new Intent(context, KeyMapActivity.class));
                return true;
            // Kind 7, and any kind outside 0-6, lands here and opens the Go Pro dialog.
            default:
                GoProFragment.newInstance("_settings", true).showIn(fragment.requireActivity().getSupportFragmentManager(), "go_pro_dialog_settings");
                return true;
        }
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only the locked kind refuses the new value.
        return kind != 7;
    }
}
