/*
 * RecyclerView adapter that inflates a song edit row for each SongRow and binds the row's title,
 * preset description, count and type icon, tinting the row at highlightedPosition.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;

import java.util.List;

public final class SongEditAdapter extends RecyclerView.Adapter {

	public List<SongRow> items = null;
	public int highlightedPosition;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		View rowView = inflater.inflate(R.layout.song_edit_row, parent, false);
		return new SongEditHolder(rowView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		SongEditHolder holder = (SongEditHolder) viewHolder;
		SongRow item = this.items.get(position);
		holder.titleView.setText(item.libraryItem.name);
		holder.detailView.setText(PresetDescriptions.describe(item.libraryItem, holder.detailView.getContext()));
		holder.countView.setText(String.valueOf(item.count));
		PresetRowHolder.setTypeIcon(item.libraryItem.type, holder.typeIcon);
		// The check uses the holder's adapter position; a match gets translucent white (alpha
		// 0x30), and any other row has its background cleared so that a recycled view drops an old
		// tint.
		if (holder.getAdapterPosition() == this.highlightedPosition) {
			holder.itemView.setBackgroundColor(0x30FFFFFF);
		} else {
			holder.itemView
					.setBackgroundDrawable(null);
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, while onBindViewHolder and getItemId assume the list is
		// set.
		if (this.items != null) {
			return this.items.size();
		} else {
			return 0;
		}
	}

	@Override
	public long getItemId(int position) {
		// The item id is the row's own id field rather than its position.
		return this.items.get(position).id;
	}
}
