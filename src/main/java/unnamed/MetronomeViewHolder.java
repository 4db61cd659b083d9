/*
 * Holds the views of one sound row and fills them from a ListItem on each bind: a title from the
 * song or the preset, a preset description as the subtitle, a source icon, a favourite star, a
 * play/stop toggle and an overflow menu. The constructor wires click handlers to the holder once
 * and adds a PlayButtonListener to the player controller's listener list. The favourite and menu
 * icons also depend on the premium licence state read through isPremiumUnlocked.
 */
package unnamed;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.melvario.metronome.R;

import java.util.HashSet;

/**
 * Binds a view to a row in the main list of sounds
 *
 */
public final class MetronomeViewHolder extends ViewHolderBinder {
    public final RowListener listener;
    public final Context context;
    /**
     * Set on every bind; updatePlayButton reads it and treats null, before the first bind, as not
     * playing.
     */
    public ListItem item;
    // The bound row as the row clicks (ClickHandler3 11-13) read it.
    public ListItem currentItem;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView menuIcon;
    public final ImageView typeIcon;
    public final ImageView playIcon;
    public final ImageView favouriteIcon;

    public MetronomeViewHolder(LayoutInflater inflater, ViewGroup parent, RowListener listener) {
        super(inflater.inflate(R.layout.item_row, parent, false));
        this.context = parent.getContext();
        this.listener = listener;

        titleView = this.itemView.findViewById(R.id.text1);
        subtitleView = this.itemView.findViewById(R.id.text2);
        typeIcon = this.itemView.findViewById(R.id.preset_type);
        favouriteIcon = this.itemView.findViewById(R.id.favourite);
        playIcon = this.itemView.findViewById(R.id.play);
        menuIcon = this.itemView.findViewById(R.id.menu);

        // Handlers are built once with the holder itself rather than an item, so rebinding the row
        // needs no new listeners.
        this.itemView.setOnClickListener(new ClickHandler3(11,
                this, listener));

        favouriteIcon.setOnClickListener(new ClickHandler3(12,
                this, (ActivityHolder) listener.favourites));

        // With no player, the play icon gets no listener here, and bind hides it.
        PlayerController playerController = (PlayerController) listener.player;
        if (playerController != null) {
            playIcon.setOnClickListener(new ClickHandler3(13,
                    this, playerController));

            PlayButtonListener changeListener = new PlayButtonListener(this);
            // One listener is added per holder, so the controller's list grows with each holder
            // that is created.
            playerController.listeners.add(changeListener);
        }

        menuIcon.setOnClickListener(new ClickHandler2(this, 21));
    }

    @Override
    public final void bind(Object object) {
        ListItem item = (ListItem) object;
        this.item = item;
        this.currentItem = item;

        SongData entry = item.playlistItem;
        Preset preset = item.preset;
        PresetSongKey key = item.key;

        // A song entry's name takes precedence over the preset's, so each item must carry either a
        // song or a preset.
        String title = entry != null ? entry.name : preset.name;

        final ImageView _menuIcon = menuIcon;

        String extra = item.suffix;
        titleView.setText(title);

        String subtitle;
        RowListener listener = this.listener;
        // Only preset rows get a subtitle; song rows set it to null and hide it with GONE.
        if (preset != null) {
            Context context = this.context;
            subtitle = PresetDescriptions.describe(preset, context);
            boolean includeExtra = listener.showSource;
            if (includeExtra) {
                // The suffix is added only when source display is on and the suffix is non-empty,
                // so the suffix must not be null here.
                if (!extra.isEmpty()) {
                    subtitle = context.getString(R.string.meta_line_with_suffix, extra, subtitle);
                }
            }
        } else {
            subtitle = null;
        }
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(subtitle != null ? VISIBLE : GONE);

        // The type icon appears only when source display is on and there is a preset. Library keys
        // get the library icon, and every other key gets the sound-kind icon from setSoundIcon.
        final boolean showLeftIcon = listener.showSource && preset != null;
        final int showLeftIconVisibility = showLeftIcon ? VISIBLE : GONE;
        typeIcon.setVisibility(showLeftIconVisibility);

        KeyType source = KeyType.LIBRARY;
        if (showLeftIcon) {
            if (key.type == source) {
                typeIcon.setImageResource(R.drawable.ic_library_music_24);
            } else {
                setSoundIcon(preset.type, typeIcon);
            }
        }

        // Library items stay locked until the premium licence is unlocked
        final boolean enabled = itemView.isEnabled() && !(key.type == source && !isPremiumUnlocked());

        ActivityHolder favourites = (ActivityHolder) listener.favourites;
        String str = key.value;
        // Enabled also requires the row view itself to be enabled, so a disabled row hides its
        // star and its menu whatever the licence state.
        final int _favouriteIconVisibility = enabled ? VISIBLE : GONE;
        this.favouriteIcon.setVisibility(_favouriteIconVisibility);
        // The star is filled when the key's value is in the favourites set, and the content
        // description switches to match it.
        final boolean styleIcon = ((HashSet) favourites.favourites).contains(str);
        this.favouriteIcon.setImageResource(styleIcon ?
                R.drawable.ic_star_white_24px : R.drawable.ic_star_border_white_24px);
        this.favouriteIcon.setContentDescription(this.favouriteIcon.getContext()
                .getString(styleIcon ? R.string.remove_from_favourites : R.string.add_to_favourites));

        PlayerController playerController = (PlayerController) listener.player;
        int visibility;
        // The play icon is GONE when there is no player or the row is disabled. It is INVISIBLE,
        // keeping its space, for song rows, and VISIBLE for preset rows.
        if (playerController != null && itemView.isEnabled()) {
            visibility = preset != null ? VISIBLE : INVISIBLE;
        } else {
            visibility = GONE;
        }
        playIcon.setVisibility(visibility);
        updatePlayButton();

        boolean hasMenu = ((MenuConfig) listener.menuConfig).listener != null;
        // The menu shows only when a menu listener exists and the row passed the enabled rule
        // above.
        _menuIcon.setVisibility((!hasMenu || !enabled) ? GONE : VISIBLE);
    }

    /**
     * Shows stop only when the bound item's preset is the very same instance the player holds as
     * current, compared by reference rather than equals. Every other case shows play.
     */
    public final void updatePlayButton() {
        boolean playing = false;

        ListItem item = this.item;
        if (item != null) {
            Preset preset = item.preset;
            if (preset != null) {
                PlayerController playerController = (PlayerController) listener.player;
                if (playerController != null) {
                    Preset currentPreset = playerController.currentPreset;
                    if (currentPreset != null) {
                        if (currentPreset == preset) {
                            playing = true;
                        }
                    }
                }
            }
        }
        playIcon.setImageResource(playing ? R.drawable.ic_stop_vector : R.drawable.ic_play_vector);
        playIcon.setContentDescription(context.getString(playing ? R.string.action_stop : R.string.sound_config_play_sound));
    }

    /**
     * A licence value that is still pending or null counts as locked as well; only STATUS_UNLOCKED
     * unlocks.
     */
    public static boolean isPremiumUnlocked() {
        LicenseState licenseState = AppConfig.licenseState;
        // Without a licence state, library items stay locked.
        return licenseState != null
                && ((LiveData) licenseState.result).getValue() == LicenseStatus.STATUS_UNLOCKED;
    }

    public static void setSoundIcon(MediaLayerInfo status, ImageView imageView) {
        // Any timing info other than the metronome kit counts as a drum kit. Metronome sounds are
        // then split into NoteGridModel patterns and plain ones.
        boolean isDrumKit = status.getTimingInfo() != Kit.METRONOME_KIT;
        if (isDrumKit) {
            imageView.setImageResource(R.drawable.ic_drumkit_34);
        } else {
            boolean isPatternCommand = status instanceof NoteGridModel;
            if (isPatternCommand) {
                imageView.setImageResource(R.drawable.ic_metronome_advanced);
            } else {
                imageView.setImageResource(R.drawable.ic_metronome_white_small);
            }
        }
    }
}
