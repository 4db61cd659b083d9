/*
 * Looks up the row's four child views once, when the holder is created, so binding a recycled row
 * only sets their content.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;

/**
 * Views of one song row (song_edit_row): preset name, its description, bar count and type icon.
 */
public final class SongEditHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView detailView;
    public final TextView countView;
    public final ImageView typeIcon;

    public SongEditHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.title);
        this.detailView = view.findViewById(R.id.subtitle);
        // The bar count uses the bars id and the type icon the preset_type id; an id missing from
        // the layout leaves its field null.
        this.countView = view.findViewById(R.id.bars);
        this.typeIcon = view.findViewById(R.id.preset_type);
    }
}
