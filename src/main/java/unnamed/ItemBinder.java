/*
 * Binds one row of a mapping list according to kind. Kind 24 shows a saved profile: a tap returns
 * its id and finishes, and delete asks for confirmation through ActionClickListener2 kind 9. Kind
 * 21 records this binder on the holder and hands both clicks to KeyMappingClickListener. Every
 * other kind clears the row click and confirms deletion through ActionClickListener2 kind 8. The
 * activity must be the screen type each branch casts to.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvario.metronome.R;
import com.melvario.metronome.persistence.RKeyMappingProfile;
import com.melvario.metronome.settings.KeyMapActivity;
import com.melvario.metronome.settings.LoadKeyMappingActivity;

import java.text.DateFormat;
import java.util.Date;

/**
 * Fills a MappingAdapter row. Kind 21: keyboard mapping of KeyMapActivity (its clicks are
 * KeyMappingClickListener's); 26: MIDI mapping of KeyMapActivity; 24: saved profile of LoadKeyMappingActivity (a tap returns its id).
 */
public class ItemBinder {
    public final Activity activity;
    public final int kind;
    /** The screen, as the key list rows' listeners take it. */
    public final TaggedHolder callback;

    public ItemBinder(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        // TaggedHolder receives the same activity and kind as this binder.
        this.callback = new TaggedHolder(activity, kind);
    }

    public void bind(MappingAdapter.RowHolder holder, final Object item) {
        switch (kind) {
            case 24: {
                // item must be an RKeyMappingProfile here; any other type throws
                // ClassCastException.
                final RKeyMappingProfile profile = (RKeyMappingProfile) item;
                holder.title.setText(profile.name);
                // lastUsedTime is read as epoch milliseconds and formatted in the default locale
                // with a medium date and a short time.
                holder.subtitle.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(profile.lastUsedTime)));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // KeyMapActivity's load launcher reads profile_id from the result.
                        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("profile_id", profile.id));
                        // Finishing right after setResult closes the picker so the caller receives
                        // the id.
                        activity.finish();
                    }
                });
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The profile is deleted only when OK is pressed; cancel just dismisses
                        // the dialog.
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.delete_profile)
                                .setMessage(activity.getString(R.string.delete_profile_confirm, profile.name))
                                .setPositiveButton(android.R.string.ok, new ActionClickListener2(9, (LoadKeyMappingActivity) activity, profile))
                                .setNegativeButton(android.R.string.cancel, null)
                                .show();
                    }
                });
                return;
            }
            // Every kind except 24 lands here, so item must be a KeyMapping.
            default: {
                final KeyMapping mapping = (KeyMapping) item;
                holder.title.setText(mapping.inputLabel(activity));
                holder.subtitle.setText(mapping.actionLabel(activity));
                if (kind == 21) {
                    // A keyboard row: a click offers the action picker, its delete button the confirmation.
                    holder.owner = this;
                    holder.itemView.setOnClickListener(new KeyMappingClickListener(holder, mapping, 0));
                    holder.deleteButton.setOnClickListener(new KeyMappingClickListener(holder, mapping, 1));
                    return;
                }
                // Clearing the click listener keeps a recycled holder from keeping a keyboard
                // row's listener.
                holder.itemView.setOnClickListener(null);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This cast runs at click time and throws ClassCastException unless the
                        // activity is a KeyMapActivity.
                        KeyMapActivity keyMapActivity = (KeyMapActivity) activity;
                        // Kind 8 removes a MIDI mapping.
                        ActionClickListener2 delete = new ActionClickListener2(8, new BoundaryAdapter(keyMapActivity, 26), mapping);
                        new AlertDialog.Builder(keyMapActivity)
                                .setTitle(R.string.delete_key_mapping)
                                .setMessage(R.string.delete_key_mapping_confirm)
                                .setPositiveButton(android.R.string.ok, delete)
                                .setNegativeButton(android.R.string.cancel, null)
                                .show();
                    }
                });
                return;
            }
        }
    }
}
