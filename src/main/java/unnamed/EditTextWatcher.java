/*
 * Text watcher that hands newly inserted characters to EmojiCompat, skipping edits where nothing
 * can be processed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Replaces emoji in newly typed text with EmojiCompat spans once EmojiCompat has loaded.
 */
public final class EditTextWatcher implements TextWatcher {
    public final EditText editText;
    public final int kind;

    public EditTextWatcher(EditText editText, int kind) {
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the inserted range is processed, and only into an editable of this view.
        if (this.editText.isInEditMode() || before > count || !(s instanceof Editable)) {
            return;
        }
        // Until loading succeeds the text stays as typed, and text entered before then is not
        // revisited later.
        if (!EmojiCompat.isConfigured() || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return;
        }
        // Processes only the span from start to start + count.
        EmojiCompat.get().process(s, start, start + count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
