/*
 * Adapts a mixed list of Preset and SongData items to live mode rows, reusing each row's
 * PresetViewHolder through the view tag. Presets show their name, description and rounded tempo;
 * songs show only their name and clear the other texts. Each getView call re-reads the setlist
 * presenter's position from the hosting LiveModeActivity, then highlights or unhighlights the row
 * to match.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melvario.metronome.R;
import com.melvario.metronomepro.activities.LiveModeActivity;

import java.util.List;

/**
 * Live mode's list of the setlist's presets and songs (live_mode_row, a PresetViewHolder as tag): name,
 * description and tempo; the current row is highlighted.
 */
public final class PresetBindings extends BaseAdapter {
    public final Activity activity;
    public final List items;
    /**
     * -1 matches no row, so nothing is highlighted until a SetlistPresenter supplies a position.
     */
    public int current = -1;

    public PresetBindings(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so an item gets a new id when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row already carries its holder as its tag; only a freshly inflated row needs
        // one.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_mode_row, parent, false);
            view.setTag(new PresetViewHolder(view));
        }
        PresetViewHolder holder = (PresetViewHolder) view.getTag();
        Object item = items.get(position);
        if (item instanceof Preset) {
            Preset preset = (Preset) item;
            holder.titleText.setText(preset.name);
            holder.detailText.setText(PresetDescriptions.describe(preset, activity));
            holder.tempoText.setText(String.valueOf(Math.round(preset.bpm)));
        } else if (item instanceof SongData) {
            // A song: its name (its sections bring their own tempos).
            holder.titleText.setText(((SongData) item).name);
            // Cleared explicitly because a recycled row may still show a preset's texts.
            holder.detailText.setText(null);
            holder.tempoText.setText(null);
        }
        if (activity instanceof LiveModeActivity) {
            // The presenter's position is the current row once attached.
            Object presenter = ((LiveModeActivity) activity).activityRef;
            // If the presenter is not a SetlistPresenter, current keeps the value it had from an
            // earlier call.
            if (presenter instanceof SetlistPresenter) {
                current = ((SetlistPresenter) presenter).position;
            }
            // Both branches run on every bind, so a recycled row that was highlighted loses its
            // highlight.
            if (position == current) {
                ((LiveModeActivity) activity).highlightPreset(view);
            } else {
                ((LiveModeActivity) activity).unhighlightPreset(view);
            }
        }
        return view;
    }
}
