/*
 * Handles clicks on a key-mapping row, with the kind number choosing between two dialogs. Both
 * dialogs are shown on the KeyMapActivity reached through the row owner's callback payload. Kind 0
 * lists the assignable actions and hands the list and the mapping to a DialogChoiceListener. Any
 * other kind shows a confirmation dialog titled with the delete_key_mapping strings.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvario.metronome.R;
import com.melvario.metronome.settings.KeyMapActivity;

import java.util.Arrays;
import java.util.List;

public final class KeyMappingClickListener implements View.OnClickListener {
    public final int kind;
    public final MappingAdapter.RowHolder holder;
    public final KeyMapping mapping;

    public KeyMappingClickListener(MappingAdapter.RowHolder holder, KeyMapping mapping, int i) {
        this.kind = i;
        this.holder = holder;
        this.mapping = mapping;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        KeyMapping keyMapping = this.mapping;
        MappingAdapter.RowHolder viewHolder = this.holder;
        switch (i) {
            case 0:
                // The activity is reached by casting the row owner's callback to TaggedHolder and
                // its payload to KeyMapActivity; any other payload type fails here with
                // ClassCastException.
                KeyMapActivity keyMapActivity = (KeyMapActivity) ((TaggedHolder) viewHolder.owner.callback).payload;
                int[] keyCodes = KeyMapActivity.MEDIA_KEY_CODES;
                // Every action but NONE is offered; labels share indices with
                // actions, so a chosen index maps straight back.
                List actions = Arrays.asList(MappingChoiceListener.choosableActions());
                CharSequence[] charSequenceArr = new CharSequence[actions.size()];
                for (int index = 0; index < actions.size(); index++) {
                    charSequenceArr[index] = KeyMapping.actionLabel(keyMapActivity, (MappedAction) actions.get(index));
                }
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(keyMapActivity);
                alertBuilder.setTitle(R.string.change_action);
                alertBuilder.setItems(charSequenceArr, new DialogChoiceListener(1, keyMapActivity, actions, keyMapping));
                alertBuilder.show();
                return;
            default:
                TaggedHolder taggedHolder = (TaggedHolder) viewHolder.owner.callback;
                AlertDialog.Builder alertBuilder2 = new AlertDialog.Builder((KeyMapActivity) taggedHolder.payload);
                alertBuilder2.setTitle(R.string.delete_key_mapping);
                alertBuilder2.setMessage(R.string.delete_key_mapping_confirm);
                // Only the OK button triggers anything: an ActionClickListener2 of kind 7 receives
                // the holder and the mapping.
                alertBuilder2.setPositiveButton(android.R.string.ok, new ActionClickListener2(7, taggedHolder, keyMapping));
                // A null listener on Cancel simply dismisses the dialog and leaves the mapping
                // untouched.
                alertBuilder2.setNegativeButton(android.R.string.cancel, null);
                alertBuilder2.show();
                return;
        }
    }
}
