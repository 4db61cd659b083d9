/*
 * A settings row showing one audio channel as a radio button. The activity supplies the channel
 * number, a user pick persists that number, and setChecked sets what the button shows on the next
 * bind.
 */
package unnamed;

import android.preference.Preference;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.melvario.metronome.R;
import com.melvario.metronome.settings.AudioChannelActivity;

public final class ChannelPreference extends Preference {
    public boolean checked;
    public final int channel;

    public ChannelPreference(AudioChannelActivity parent, String title, int channel) {
        super(parent);
        this.channel = channel;
        setLayoutResource(R.layout.preset_sound_row);
        setTitle(title);
    }

    /**
     * The change listener's return value is ignored, so the channel is persisted even if a
     * listener rejects the change.
     */
    public final void onUserToggle(boolean checked) {
        callChangeListener(Boolean.valueOf(checked));
        persistInt(this.channel);
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        notifyChanged();
    }

    public final void onBindView(View view) {
        super.onBindView(view);
        CompoundButton radioButton = (RadioButton) view.findViewById(android.R.id.title);
        // Detaching first keeps the programmatic setChecked below from firing the toggle listener
        // for a change the user did not make.
        radioButton.setOnCheckedChangeListener(null);
        radioButton.setChecked(this.checked);
        radioButton.setOnCheckedChangeListener(new ChannelCheckListener(this, 0));
    }
}
