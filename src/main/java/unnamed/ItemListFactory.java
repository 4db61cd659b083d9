/*
 * Creates and binds the rows of a preset picker list. createRow inflates item_row and hides its
 * favourite, play and menu controls. bindRow fills in the name, description and type icon, marks
 * the row activated when it is selected, and sends taps to the SelectionListener.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;

import java.util.Comparator;

/**
 * Makes the rows of a picker list (item_row: name, description; the row's extra buttons hidden)
 * and hands a tapped entry's preset to the click handler. The comparator and the kind (11: the
 * library picker) are kept as given; the library keeps the order of its asset.
 */
public final class ItemListFactory {
    public final Activity activity;
    public final Object header;
    public final SelectionListener clickHandler;
    public final Comparator comparator;
    public final int kind;
    public final boolean multiSelect;

    public ItemListFactory(Activity activity, Object header, SelectionListener clickHandler, Comparator comparator, int kind, boolean multiSelect) {
        this.activity = activity;
        this.header = header;
        this.clickHandler = clickHandler;
        this.comparator = comparator;
        this.kind = kind;
        this.multiSelect = multiSelect;
    }

    public final RecyclerView.ViewHolder createRow(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
        // GONE rather than INVISIBLE, so the hidden controls take up no space in picker rows.
        view.findViewById(R.id.favourite).setVisibility(View.GONE);
        view.findViewById(R.id.play).setVisibility(View.GONE);
        view.findViewById(R.id.menu).setVisibility(View.GONE);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public final void bindRow(RecyclerView.ViewHolder holder, final Preset preset, String description, boolean marked) {
        ((TextView) holder.itemView.findViewById(R.id.text1)).setText(preset.name);
        ((TextView) holder.itemView.findViewById(R.id.text2)).setText(description);
        // A preset read back from the database carries its pattern, not its sound type.
        MetronomeViewHolder.setSoundIcon(preset.type != null ? preset.type : BeatEditorModel.patternOf(preset), (android.widget.ImageView) holder.itemView.findViewById(R.id.preset_type));
        // Setting activated to false as well clears the mark left on a recycled row.
        holder.itemView.setActivated(marked);
        // The listener captures this binding's preset, replacing the one from the row's previous
        // binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHandler.select(preset);
            }
        });
    }
}
