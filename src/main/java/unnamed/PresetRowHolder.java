/*
 * A list row that shows one preset or playlist entry. The constructor inflates the layout, looks
 * up its views and attaches click handlers; bind fills them from a ListItem; updatePlayButton
 * switches the play icon between play and stop. bind stores the item in boundItem, which
 * updatePlayButton reads, so calling updatePlayButton before any bind shows the play state. Which
 * icons appear depends on the listener's flags, its favourites set, its player and the license
 * state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.melvario.metronome.R;

import java.util.HashSet;

public final class PresetRowHolder extends BaseViewHolder {
	public final Context context;
	public final TextView titleView;
	public final TextView subtitleView;
	public final ImageView typeIcon;
	public final ImageView favouriteIcon;
	public final ImageView playIcon;
	public final ImageView menuIcon;
	public final RowListener listener;
	public ListItem boundItem;

	public PresetRowHolder(LayoutInflater inflater, ViewGroup parent, RowListener listener) {
		super(inflater.inflate(R.layout.item_row, parent, false));
		this.context = parent.getContext();
		this.listener = listener;
		this.titleView = this.itemView.findViewById(R.id.text1);
		this.subtitleView = this.itemView.findViewById(R.id.text2);
		this.typeIcon = this.itemView.findViewById(R.id.preset_type);
		this.favouriteIcon = this.itemView.findViewById(R.id.favourite);
		this.playIcon = this.itemView.findViewById(R.id.play);
		this.menuIcon = this.itemView.findViewById(R.id.menu);
		// Each clickable view gets an ActionListener carrying a distinct action code and this
		// holder, so one handler class can tell row, favourite, play and menu clicks apart.
		this.itemView.setOnClickListener(new ActionListener(11, this, listener));
		ActivityHolder favourites = (ActivityHolder) listener.favourites;
		this.favouriteIcon.setOnClickListener(new ActionListener(12, this, favourites));
		PlayerController playback = (PlayerController) listener.player;
		// Without a player, the play icon gets no click handler and no observer is registered.
		if (playback != null) {
			this.playIcon.setOnClickListener(new ActionListener(13, this, playback));
			PlaybackObserver observer = new PlaybackObserver(this);
			playback.listeners.add(observer);
		}

		this.menuIcon.setOnClickListener(new ActionListener(20, this, listener));
	}

	public static void setTypeIcon(MediaLayerInfo source, ImageView view) {
		int descriptionRes;
		// Any source whose timing info is not the metronome kit counts as drums. A metronome-kit
		// source is the rhythm editor when it is a NoteGridModel, and the plain metronome
		// otherwise.
		if (source.getTimingInfo() != Kit.METRONOME_KIT) {
			view.setImageResource(R.drawable.ic_drumkit_34);
			descriptionRes = R.string.menu_item_drums;
		} else if ((source instanceof NoteGridModel)) {
			view.setImageResource(R.drawable.ic_metronome_advanced);
			descriptionRes = R.string.menu_item_rhythm_editor;
		} else {
			view.setImageResource(R.drawable.ic_metronome_white_small);
			descriptionRes = R.string.menu_item_metronome;
		}

		view.setContentDescription(view.getContext().getString(descriptionRes));
	}

	public static boolean isProUnlocked() {
		LicenseState holder = AppConfig.licenseState;
		// False when no license state exists yet, or when its LiveData holds no value or any
		// status other than STATUS_UNLOCKED.
		return holder != null && ((LiveData) holder.result).getValue() == LicenseStatus.STATUS_UNLOCKED;
	}

	@Override
	public final void bind(Object item) {
		boolean showFavourite;
		ListItem bound = this.boundItem = (ListItem) item;
		SongData preset = bound.playlistItem;
		Preset libraryItem = bound.preset;
		PresetSongKey ref = bound.key;
		String title = preset != null ? preset.name : libraryItem.name;
		String subtitle = bound.suffix;
		this.titleView.setText(title);
		RowListener listener = this.listener;
		if (libraryItem != null) {
			Context context = this.context;
			String formatted = PresetDescriptions.describe(libraryItem, context);
			// The suffix is combined through a format string only when the listener shows sources
			// and the suffix is non-empty; rows without a preset get a null subtitle and the view
			// goes GONE.
			if (listener.showSource && !subtitle.isEmpty()) {
				formatted = context.getString(R.string.meta_line_with_suffix, subtitle, formatted);
			}

			subtitle = formatted;
		} else {
			subtitle = null;
		}

		TextView subtitleView = this.subtitleView;
		subtitleView.setText(subtitle);
		subtitleView.setVisibility(subtitle != null ? View.VISIBLE : View.GONE);
		boolean showTypeIcon = (listener.showSource) && libraryItem != null;
		ImageView typeIcon = this.typeIcon;
		typeIcon.setVisibility(showTypeIcon ? View.VISIBLE : View.GONE);
		if (showTypeIcon) {
			// Library keys get the library icon whatever the preset type; other keys show the
			// drums, rhythm editor or metronome icon via setTypeIcon.
			if (ref.type == KeyType.LIBRARY) {
				typeIcon.setImageResource(R.drawable.ic_library_music_24);
				typeIcon.setContentDescription(typeIcon.getContext().getString(R.string.library_tab_label));
			} else {
				PresetRowHolder.setTypeIcon(libraryItem.type, typeIcon);
			}
		}

		// Example: an enabled row with a LIBRARY key shows the star only when isProUnlocked is
		// true, and a disabled row never shows it.
		if ((this.itemView.isEnabled()) && (ref.type != KeyType.LIBRARY || (PresetRowHolder.isProUnlocked()))) {
			showFavourite = true;
		} else {
			showFavourite = false;
		}

		ActivityHolder favourites = (ActivityHolder) listener.favourites;
		String id = ref.value;
		ImageView favouriteIcon = this.favouriteIcon;
		favouriteIcon.setVisibility(showFavourite ? View.VISIBLE : View.GONE);
		// The star is filled, and its description offers removal, when the key's value is in the
		// favourites set.
		boolean isFavourite = ((HashSet) favourites.favourites).contains(id);
		favouriteIcon.setImageResource(isFavourite ? R.drawable.ic_star_white_24px : R.drawable.ic_star_border_white_24px);
		favouriteIcon.setContentDescription(favouriteIcon.getContext().getString(isFavourite ? R.string.remove_from_favourites : R.string.add_to_favourites));
		PlayerController playback = (PlayerController) listener.player;
		if ((playback != null) && (this.itemView.isEnabled())) {
			boolean playable = libraryItem != null;
			ImageView playIcon = this.playIcon;
			// INVISIBLE rather than GONE keeps the icon's space in the layout for rows without a
			// preset.
			playIcon.setVisibility(playable ? View.VISIBLE : View.INVISIBLE);
		} else {
			this.playIcon.setVisibility(View.GONE);
		}

		this.updatePlayButton();
		// 0 and 8 are View.VISIBLE and View.GONE; the menu needs both a menu listener and a
		// visible star.
		int menuVisibility = ((MenuConfig) listener.menuConfig).listener != null && showFavourite ? 0 : 8;
		this.menuIcon.setVisibility(menuVisibility);
	}

	/**
	 * Reads only boundItem and the player's currentPreset, so it can be re-run when playback
	 * changes without rebinding. The match is by reference, so an equal but distinct Preset
	 * instance still shows play.
	 */
	public final void updatePlayButton() {
		boolean playing;
		ListItem bound = this.boundItem;
		Preset libraryItem;
		PlayerController playback;
		Preset current;
		// The row shows "stop" only while its own library item is the one playing
		if (bound != null && (libraryItem = bound.preset) != null
				&& (playback = (PlayerController) listener.player) != null
				&& (current = playback.currentPreset) != null && current == libraryItem) {
			playing = true;
		} else {
			playing = false;
		}

		int iconRes = playing ? R.drawable.ic_stop_vector : R.drawable.ic_play_vector;
		ImageView playIcon = this.playIcon;
		playIcon.setImageResource(iconRes);
		int descriptionRes = playing ? R.string.action_stop : R.string.sound_config_play_sound;
		playIcon.setContentDescription(this.context.getString(descriptionRes));
	}
}
