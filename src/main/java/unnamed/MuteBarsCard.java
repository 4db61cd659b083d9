/*
 * Wraps a SettingsCardView, inflating the mute-bars fields into its container, and copies the
 * enabled flag and two bar counts between the card and a PackedState.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.melvario.metronome.R;
import com.melvario.metronome.ui.SettingsCardView;

/**
 * The "mute bars" card: its switch turns muting on; the fields hold the bars played and the bars
 * muted in turn. display/bindSettings show a PackedState, collect/writeSettingsTo write the card
 * back into it (the other muting fields are left as they are).
 */
public final class MuteBarsCard {
    public final SettingsCardView card;
    public final View content;

    public MuteBarsCard(View card) {
        this.card = (SettingsCardView) card;
        this.card.setTitle(R.string.mute_bars_title);
        // With attachToRoot true, inflate adds the fields to the card's container and returns that
        // container. As a result, content is the container itself, not the layout's own root.
        this.content = LayoutInflater.from(card.getContext()).inflate(R.layout.mute_bars_content, this.card.container, true);
    }

    public final void display(PackedState muteBars) {
        card.setState(muteBars.enabled);
        TempoCardsPresenter.setNumber(content, R.id.mute_play_bars, muteBars.playBars);
        TempoCardsPresenter.setNumber(content, R.id.mute_muted_bars, muteBars.mutedBars);
    }

    public final void collect(PackedState muteBars) {
        muteBars.enabled = card.enabledSwitch.isChecked();
        // Writes only enabled, playBars and mutedBars. Each count's old value is handed to
        // getNumber together with the field id.
        muteBars.playBars = TempoCardsPresenter.getNumber(content, R.id.mute_play_bars, muteBars.playBars);
        muteBars.mutedBars = TempoCardsPresenter.getNumber(content, R.id.mute_muted_bars, muteBars.mutedBars);
    }

    public final void setVisible(boolean visible) {
        card.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * bindSettings and writeSettingsTo only delegate, so either name gives the same result as
     * display and collect.
     */
    public final void bindSettings(PackedState muteBars) {
        display(muteBars);
    }

    public final void writeSettingsTo(PackedState muteBars) {
        collect(muteBars);
    }
}
