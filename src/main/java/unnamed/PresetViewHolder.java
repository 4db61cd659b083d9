/*
 * Holds the views of one preset row. The two-argument constructor serves the clickable list and
 * forces the subtitle and type icon visible. The one-argument form leaves visibility to the layout
 * and also fills the live-mode fields. bind fills the title, description and sound icon from a
 * Preset.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvario.metronome.R;

public final class PresetViewHolder extends BaseViewHolder {
    public final ImageView typeIcon;
    public final TextView subtitleText;
    public final TextView titleText;
    // Live mode rows (live_mode_row): the description, the tempo and the row to highlight.
    public TextView detailText;
    /**
     * These live-mode fields stay null when the two-argument constructor is used.
     */
    public TextView tempoText;
    public View container;

    public PresetViewHolder(View view, ItemListener itemListener) {
        super(view, itemListener);
        this.titleText = (TextView) view.findViewById(R.id.text1);
        this.subtitleText = (TextView) view.findViewById(R.id.text2);
        this.subtitleText.setVisibility(View.VISIBLE);
        this.typeIcon = (ImageView) this.itemView.findViewById(R.id.preset_type);
        this.typeIcon.setVisibility(View.VISIBLE);
    }

    // A live mode row: no click listener; the list shows the setlist in order.
    public PresetViewHolder(View view) {
        super(view, null);
        this.titleText = (TextView) view.findViewById(R.id.text1);
        this.subtitleText = (TextView) view.findViewById(R.id.text2);
        this.typeIcon = (ImageView) view.findViewById(R.id.preset_type);
        // detailText and subtitleText are the same view, so text set through either one replaces
        // the other's.
        this.detailText = this.subtitleText;
        this.tempoText = (TextView) view.findViewById(R.id.tempo);
        this.container = view;
    }

    public final void bind(Object obj) {
        Preset preset = (Preset) obj;
        // Base binding runs first; a non-Preset argument has already failed the cast above with
        // ClassCastException.
        super.bind(preset);
        this.titleText.setText(preset.name);
        this.subtitleText.setText(PresetDescriptions.describe(preset, this.rootView.getContext()));
        MetronomeViewHolder.setSoundIcon(preset.type, this.typeIcon);
    }
}
