/*
 * Wires settings checkboxes and a bar-count field to shared preferences. Each view is first set
 * from the stored value, then given a listener that writes every user change straight back with
 * apply.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.melvario.metronome.R;

/**
 * Binds settings views to their preferences.
 */
public final class SettingsViews {

    /**
     * The bar/beat counter section: show beat counter, show bar counter, reset the bar counter
     * after N bars. Same keys the main screen reads (MainTabbedScreen).
     */
    public static void bindCounterSettings(View root, final SharedPreferences prefs) {
        bindCheck((CompoundButton) root.findViewById(R.id.show_beat_counter), prefs, "prefShowBeatCounter");
        bindCheck((CompoundButton) root.findViewById(R.id.show_bar_counter), prefs, "prefShowBarCounter");
        bindCheck((CompoundButton) root.findViewById(R.id.reset_bar_counter), prefs, "prefResetBarCounterAfterNBars");
        EditText bars = (EditText) root.findViewById(R.id.reset_bar_counter_bars);
        // An absent value shows as "8". The text is set before the watcher is added, so showing it
        // does not write it back.
        bars.setText(prefs.getString("prefResetBarCounterBars", "8"));
        bars.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a positive whole number is stored; the main screen parses it as an int.
                try {
                    // Example: "12" is stored. "0" or "-3" fail the test, while "", "abc" or a
                    // number beyond int range throw NumberFormatException and are dropped, so the
                    // earlier stored value stays.
                    if (Integer.parseInt(s.toString()) > 0) {
                        prefs.edit().putString("prefResetBarCounterBars", s.toString()).apply();
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        });
    }

    public static void bindCheck(CompoundButton box, final SharedPreferences prefs, final String key) {
        // The box is checked from the stored value, false when absent, before the listener is
        // attached, so this initial check writes nothing.
        box.setChecked(prefs.getBoolean(key, false));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously.
                prefs.edit().putBoolean(key, isChecked).apply();
            }
        });
    }
}
