/*
 * A RecyclerView adapter that binds mixed row objects into song_edit_row views and routes taps to
 * its listener. A SongRow or a Preset shows a preset's name, description and sound icon; SongData
 * shows only its name; anything else shows its toString. A ContextCallback listener gets the row's
 * index at tap time, while a SongEditActivity listener reacts only to Preset rows by setting the
 * pending item and opening the bar prompt.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;
import com.melvario.metronomepro.activities.SongEditActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the editors' lists (song_edit_row): a song's sections (SongRow), the presets offered
 * for a new section (Preset) or a setlist's items. The song editor replaces entries; the setlist
 * editor edits items in place (the same list until entries is replaced). The listener is the
 * screen's: with the song editor itself, a tapped preset becomes the pending section and the bar
 * prompt opens for it.
 */
public class ItemAdapter extends RecyclerView.Adapter {
    public final Object listener;
    public List entries = new ArrayList();
    /**
     * items refers to the initial entries list; once entries is replaced, items still points at
     * the old list.
     */
    public final ArrayList items = (ArrayList) entries;

    public ItemAdapter(Object listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongEditHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.song_edit_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SongEditHolder holder = (SongEditHolder) viewHolder;
        final Object row = entries.get(position);
        // A SongRow shows its library preset and a Preset shows itself; other rows get null and
        // fall to the branches below.
        Preset preset = row instanceof SongRow ? ((SongRow) row).libraryItem : row instanceof Preset ? (Preset) row : null;
        if (preset != null) {
            holder.titleView.setText(preset.name);
            holder.detailView.setText(PresetDescriptions.describe(preset, holder.itemView.getContext()));
            // A preset without a type falls back to its pattern to pick the icon.
            MetronomeViewHolder.setSoundIcon(preset.type != null ? preset.type : BeatEditorModel.patternOf(preset), holder.typeIcon);
        } else if (row instanceof SongData) {
            holder.titleView.setText(((SongData) row).name);
            holder.detailView.setText(null);
        } else {
            holder.titleView.setText(String.valueOf(row));
            holder.detailView.setText(null);
        }
        // Only sections have a bar count.
        if (holder.countView != null) {
            // Setting null on non-section rows clears a count left behind by a recycled view.
            holder.countView.setText(row instanceof SongRow ? String.valueOf(((SongRow) row).count) : null);
        }
        // A new listener is set on every bind, capturing this row and replacing the previous
        // binding's listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time, so it follows rows that have moved.
                // indexOf gives -1 for a removed row and the first match for a duplicate.
                if (listener instanceof ContextCallback) {
                    ((ContextCallback) listener).onItemClick(entries.indexOf(row));
                } else if (listener instanceof SongEditActivity && row instanceof Preset) {
                    SongEditActivity editor = (SongEditActivity) listener;
                    SongEditPresenter presenter = editor.presenter;
                    if (presenter != null && presenter.song != null) {
                        presenter.pendingItem = (Preset) row;
                        // The current section count is passed, for example 3 for a song with three
                        // sections.
                        editor.showBarPrompt(presenter.song.sections.size());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null entries list counts as zero rows instead of throwing.
        return entries != null ? entries.size() : 0;
    }
}
