/*
 * Shows a screen for choosing whether the metronome stops never, after a number of bars, or after
 * a time, filled in from the stored settings. onCreate loads the settings, checks the radio for
 * the stored mode, writes the bar count and a minutes/seconds split into the fields, and only then
 * attaches the radio and text listeners. saveSettings reads the checked radio, parses its fields
 * and saves a fresh settings object through SettingsStore, while the limit not chosen keeps the
 * value loaded in onCreate but disabled.
 */
package com.melvario.metronome;

import android.os.Bundle;
import android.support.v7.a.ae;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.melvario.metronome.model.MetronomeSettings;

public class StopAfterXDialogActivity extends ae {
    private EditText barsInput;
    private EditText minutesInput;
    private EditText secondsInput;

    CompoundButton neverRadio;
    CompoundButton barsRadio;
    CompoundButton timeRadio;

    private int barCount;
    private long durationMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.stop_after_x_content);

        findViewById(R.id.button1).setOnClickListener(new StartClickListener(this));

        findViewById(R.id.button2).setOnClickListener(new CancelClickListener(this));

        MetronomeSettings settings = new MetronomeSettings();
        SettingsStore.getInstance(this).load(settings);

        barCount = settings.getStopAfterBars();
        durationMillis = settings.getStopAfterMillis();

        neverRadio = (CompoundButton)findViewById(R.id.never_radio);
        barsRadio = (CompoundButton)findViewById(R.id.bars_radio);
        timeRadio = (CompoundButton)findViewById(R.id.time_radio);

        barsInput = (EditText)findViewById(R.id.stop_after_bars);
        minutesInput = (EditText)findViewById(R.id.stop_after_minutes);
        secondsInput = (EditText)findViewById(R.id.stop_after_seconds);

        // At most one radio ends up checked: the bars and time conditions are mutually exclusive
        // when stopping is enabled, and neither holds when it is disabled.
        neverRadio.setChecked(!settings.isStopEnabled());

        barsRadio.setChecked(settings.isStopEnabled() && settings.isStopAfterBars());
        timeRadio.setChecked(settings.isStopEnabled() && !settings.isStopAfterBars());

        barsInput.setText(String.valueOf(settings.getStopAfterBars()));
        // The stored milliseconds are split into whole minutes plus leftover seconds, for example
        // 125000 ms gives s = 125, mins = 2 and seconds 125 - 120 = 5.
        long s = settings.getStopAfterMillis() / 1000;
        long mins = s / 60;
        minutesInput.setText(String.valueOf(mins));
        secondsInput.setText(String.valueOf(s - 60 * mins));

        // Listeners are added after the initial setChecked and setText calls, so filling in the
        // stored values does not trigger them.
        RadioCheckListener listener = new RadioCheckListener(this);
        neverRadio.setOnCheckedChangeListener(listener);
        barsRadio.setOnCheckedChangeListener(listener);
        timeRadio.setOnCheckedChangeListener(listener);

        bindTextToRadio(barsInput, barsRadio);
        bindTextToRadio(minutesInput, timeRadio);
        bindTextToRadio(secondsInput, timeRadio);
    }

    private void bindTextToRadio(EditText editText, CompoundButton radio) {
        editText.addTextChangedListener(new BoundTextWatcher(this, radio));
    }


    protected void saveSettings() {
        MetronomeSettings metronomeSettings = new MetronomeSettings();
        if (neverRadio.isChecked()) {
            // The loaded bar count and duration are written back disabled, so the stored numbers
            // survive when stopping is turned off.
            metronomeSettings.setStopAfterBars(barCount, false);
            metronomeSettings.setStopAfterMillis(durationMillis, false);
        } else if (barsRadio.isChecked()) {
            Integer count = parseInput(barsInput);
            if (count == null) {
                // Unparsable input aborts the whole save, so nothing at all is written to the
                // store.
                return;
            }
            metronomeSettings.setStopAfterMillis(durationMillis, false);
            // A count of 0, including an empty field, is stored with the bar limit disabled.
            metronomeSettings.setStopAfterBars(count, count > 0);
        } else if (timeRadio.isChecked()) {
            Integer mins = parseInput(minutesInput);
            Integer secs = parseInput(secondsInput);
            if (mins == null || secs == null) {
                return;
            }

            metronomeSettings.setStopAfterBars(barCount, false);
            // For example 1 minute and 30 seconds gives 1000 * 90 = 90000 ms, and a total of 0 is
            // stored disabled.
            int duration = 1000 * (60 * mins + secs);
            metronomeSettings.setStopAfterMillis(duration, duration > 0);
        }

        SettingsStore.getInstance(this).save(metronomeSettings);
    }

    // Empty text counts as 0; text that is not a number gives null.
    private Integer parseInput(EditText et) {
        String value = et.getText().toString();
        Integer i = null;
        try {
            i = value.equals("") ? 0 : Integer.valueOf(value);
        } catch (NumberFormatException nfe) {
            // ignore
        }

        return i;
    }
}
