/*
 * Binds a pair of speed-trainer steps to two settings cards that share one step layout. The
 * constructor titles both cards and inflates the layout into each card's container. display copies
 * step values into the views, and collect writes the views back into the same objects. The pair's
 * first element always goes to the increase card and the second to the decrease card. collect
 * changes the RetryState objects in place rather than returning new ones.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.core.util.Pair;

import com.melvario.metronome.R;
import com.melvario.metronome.ui.SettingsCardView;

import java.util.Locale;

/**
 * The speed trainer's two cards: "increase tempo" (first step of the pair) and "decrease tempo"
 * (second). Each card's switch turns its step on; the fields hold the BPM change, the bars or the
 * seconds between changes (as the radio picks) and the BPM at which the trainer stops (end BPM up,
 * minimum BPM down).
 */
public final class TempoCardsPresenter {
    public final SettingsCardView increaseCard;
    public final SettingsCardView decreaseCard;
    public final View increaseContent;
    public final View decreaseContent;

    public TempoCardsPresenter(SettingsCardView increaseCard, SettingsCardView decreaseCard) {
        this.increaseCard = increaseCard;
        this.decreaseCard = decreaseCard;
        increaseCard.setTitle(R.string.speed_trainer_increase);
        decreaseCard.setTitle(R.string.speed_trainer_decrease);
        // With attachToRoot true, inflate returns the container itself. Looking up ids from it
        // keeps the two cards apart, although both layouts use the same ids.
        increaseContent = LayoutInflater.from(increaseCard.getContext()).inflate(R.layout.speed_trainer_step, increaseCard.container, true);
        decreaseContent = LayoutInflater.from(decreaseCard.getContext()).inflate(R.layout.speed_trainer_step, decreaseCard.container, true);
    }

    /**
     * Both pair elements must be non-null RetryState objects; otherwise the casts or the field
     * reads fail.
     */
    public final void display(Pair tempoChange) {
        show(increaseCard, increaseContent, (RetryState) tempoChange.first);
        show(decreaseCard, decreaseContent, (RetryState) tempoChange.second);
    }

    public final void collect(Pair tempoChange) {
        read(increaseCard, increaseContent, (RetryState) tempoChange.first, 1);
        read(decreaseCard, decreaseContent, (RetryState) tempoChange.second, -1);
    }

    // ExerciseEditActivity's names for display/collect (as MuteBarsCard has).
    public final void bindSettings(Pair tempoChange) {
        display(tempoChange);
    }

    public final void writeSettingsTo(Pair tempoChange) {
        collect(tempoChange);
    }

    public static void show(SettingsCardView card, View content, RetryState step) {
        card.setState(step.running);
        // The BPM field shows only the size of the change, and the card gives its direction. For
        // example, an increment of -5 on the decrease card shows 5.
        setNumber(content, R.id.step_bpm, Math.abs(step.increment));
        setNumber(content, R.id.step_bars, step.bars);
        setNumber(content, R.id.step_seconds, step.seconds);
        ((RadioButton) content.findViewById(step.barsMode ? R.id.step_by_bars : R.id.step_by_seconds)).setChecked(true);
        setNumber(content, R.id.step_limit, step.limitBpm);
    }

    // sign: +1 for the increasing step, -1 for the decreasing one; unreadable fields keep their value.
    public static void read(SettingsCardView card, View content, RetryState step, int sign) {
        step.running = card.enabledSwitch.isChecked();
        // The sign always comes from the card, not from the typed text. Typing -3 on the decrease
        // card gives abs 3, then -3; on the increase card it gives +3. An unreadable field falls
        // back to the old size with the card's sign.
        step.increment = sign * Math.abs(getNumber(content, R.id.step_bpm, Math.abs(step.increment)));
        step.bars = getNumber(content, R.id.step_bars, step.bars);
        step.seconds = getNumber(content, R.id.step_seconds, step.seconds);
        // barsMode is true unless the seconds radio is checked, so with neither radio checked the
        // step counts bars.
        step.barsMode = !((RadioButton) content.findViewById(R.id.step_by_seconds)).isChecked();
        step.limitBpm = getNumber(content, R.id.step_limit, step.limitBpm);
    }

    public static void setNumber(View content, int id, int value) {
        ((EditText) content.findViewById(id)).setText(String.format(Locale.getDefault(), "%d", value));
    }

    public static int getNumber(View content, int id, int fallback) {
        try {
            // Surrounding spaces are trimmed. Empty text, a non-number or a value beyond int range
            // throws NumberFormatException and returns the fallback; for example, "12a" keeps the
            // old value.
            return Integer.parseInt(((EditText) content.findViewById(id)).getText().toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
