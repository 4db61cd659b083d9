/*
 * Row holder for a preset in song playback. It looks up the title, subtitle, bars and type views
 * once and hides the drag handle. Taps go through ClickHandler3 type 19, which reads the row's
 * adapter position when the tap happens.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;

public final class PresetViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView barsView;
    public final ImageView presetTypeView;

    public PresetViewHolder2(View v) {
        super(v);
        this.titleView = v.findViewById(R.id.title);
        this.subtitleView = v.findViewById(R.id.subtitle);
        this.barsView = v.findViewById(R.id.bars);
        this.presetTypeView = v.findViewById(R.id.preset_type);

        // The row layout has a drag handle, but these rows always hide it.
        v.findViewById(R.id.drag_handle).setVisibility(View.GONE);

        // tapping the row selects its position in the song playback
        v.setOnClickListener(new ClickHandler3(
                19,
                this,
                v));
    }
}
