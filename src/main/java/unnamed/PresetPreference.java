/*
 * Shows a preset sound as a radio-button preference row. The row's checked state lives in the
 * checked field and is applied on every bind. A user toggle tells the change listener and then
 * persists the row's value string. setChecked only updates the field and asks for a rebind.
 */
package unnamed;

import android.preference.Preference;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.melvario.metronome.R;
import com.melvario.metronome.settings.PresetSoundsActivity;

/**
 * One row of the preset sounds list: a radio button titled with the preset's name. Choosing it
 * stores the preset's value under the row's key ("soundPreset").
 */
public final class PresetPreference extends Preference {
    public boolean checked;
    public final String value;

    public PresetPreference(PresetSoundsActivity parent, String title, String value) {
        super(parent);
        this.value = value;
        setLayoutResource(R.layout.preset_sound_row);
        setTitle(title);
    }

    public final void onUserToggle(boolean checked) {
        // The change listener is told first, and the value is then persisted whether or not the
        // listener accepts the change.
        callChangeListener(Boolean.valueOf(checked));
        persistString(this.value);
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        notifyChanged();
    }

    @Override
    public final void onBindView(View view) {
        super.onBindView(view);
        CompoundButton radioButton = (RadioButton) view.findViewById(android.R.id.title);
        // The old listener is cleared before setChecked, so applying the stored state during a
        // rebind does not reach a check listener as if the user had toggled it. A new listener is
        // attached afterwards.
        radioButton.setOnCheckedChangeListener(null);
        radioButton.setChecked(this.checked);
        radioButton.setOnCheckedChangeListener(new ChannelCheckListener(this, 1));
    }
}
