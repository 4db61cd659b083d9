/*
 * Handles a dialog button press by running one of many unrelated actions, picked by the integer
 * kind given at construction, with target and payload cast to whatever types that branch expects.
 * Several branches queue database or mapping work on an executor instead of doing it inside
 * onClick; others edit key or MIDI mappings and then save and refresh the view model, launch an
 * edit screen, start a sign-in step, or store a sort order. Neither the dialog nor the which
 * argument is read, so every button wired to one instance does the same thing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.melvario.metronome.R;
import com.melvario.metronome.persistence.RKeyMappingProfile;
import com.melvario.metronome.settings.KeyMapActivity;
import com.melvario.metronome.settings.LoadKeyMappingActivity;
import com.melvario.metronome.sync.SignInActivity;
import com.melvario.metronome.ui.BPMControlsView;
import com.melvario.metronomepro.activities.SetlistEditActivity;
import com.melvario.metronomepro.activities.SongEditActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ActionClickListener2 implements DialogInterface.OnClickListener {

    /**
     * Selects the switch branch; values 0 to 14 have their own case, and any other value, negative
     * ones included, falls to the sort-order default.
     */
    public final int kind;
    /**
     * Target and payload are held as Object and cast inside the branch for kind, so a pair that
     * does not match that branch's types fails with ClassCastException only when the button is
     * clicked.
     */
    public final Object target;
    public final Object payload;

    /**
     * Fixes kind at 10, the branch that passes trimmed, non-empty text from the field to the sink.
     */
    public ActionClickListener2(EditText payload, NameSink target) {
        this.kind = 10;
        this.payload = payload;
        this.target = target;
    }

    public ActionClickListener2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                BpmListener controls = (BpmListener) target;
                EditText editText = (EditText) payload;
                int bpm = BPMControlsView.DEFAULT_VALUE;
                // With no listener the text is never read.
                if (controls != null) {
                    try {
                        // Parses as a float and truncates toward zero, so "120.7" yields 120 and
                        // "-3.9" yields -3; text that is not a number throws and is caught below,
                        // leaving the tempo unchanged.
                        Float value = Float.valueOf(editText.getText().toString());
                        controls.onBpmChanged(value.intValue());
                    } catch (NumberFormatException e) {
                        // invalid input is ignored
                    }
                }
                break;
            }
            case 1: {
                FragmentOwner owner = (FragmentOwner) target;
                ItemRef record = (ItemRef) payload;
                // requireContext throws IllegalStateException when the fragment is not attached to
                // a context.
                MultiTypeHolder holder = AppServiceLocator.forHostContext(owner.fragment.requireContext());
                // Calling getClass makes a null holder fail here with NullPointerException before
                // any task is built; the same check recurs in the branches below.
                holder.getClass();
                String id = record.key;
                // A record without a key queues nothing and gives no feedback.
                if (id != null) {
                    ((Executor) holder.tertiary).execute(new RecordIdTask(holder, id, 1));
                }
                break;
            }
            // Hands the payload straight to the callback as a raw ArrayList; no element types are
            // checked here.
            case 2: {
                ((DeleteCallback) target).onDeleteComplete((ArrayList) payload);
                break;
            }
            case 3: {
                ActivityHolder context = (ActivityHolder) target;
                Setlist setlist = (Setlist) payload;
                ActivityContext host = (ActivityContext) context.context;
                MultiTypeHolder holder = AppServiceLocator.forActivity(host);
                holder.getClass();
                Long id = setlist.id;
                // Only a setlist that already has a database id is deleted; the task receives both
                // the id and the whole setlist.
                if (id != null) {
                    ((Executor) holder.tertiary).execute(new SetlistDeleteTask(holder, id, setlist, 0));
                }
                break;
            }
            case 4: {
                ContextOwner owner = (ContextOwner) target;
                SetlistEntity setlist = (SetlistEntity) payload;
                MultiTypeHolder holder = AppServiceLocator.forContext(owner.context);
                holder.getClass();
                Long id = setlist.dbId;
                // The id is only checked for null; the task is given the whole entity rather than
                // the id.
                if (id != null) {
                    ((Executor) holder.tertiary).execute(new DbTaskRunnable(holder, setlist, 2));
                }
                break;
            }
            case 5: {
                ActivityHolder context = (ActivityHolder) target;
                SongData data = (SongData) payload;
                ActivityContext host = (ActivityContext) context.context;
                MultiTypeHolder holder = AppServiceLocator.forHost(host);
                holder.getClass();
                String uuid = data.uuid;
                if (uuid != null) {
                    ((Executor) holder.tertiary).execute(new SongUuidTask(holder, uuid, 3));
                }
                break;
            }
            case 6: {
                TextInputEditText editText = (TextInputEditText) payload;
                KeyMapActivity activity = (KeyMapActivity) target;

                int[] keyCodes = KeyMapActivity.MEDIA_KEY_CODES;
                Editable text = editText.getText();

                if (text != null) {
                    String id = text.toString().trim();
                    // Blank or whitespace-only input lands in the empty branch and does nothing.
                    if (id.isEmpty()) {

                    } else {
                        KeyMappingRegistry keyMappingRegistry = activity.viewModel.keyMappingRegistry;
                        keyMappingRegistry.getClass();
                        LicenseState state = AppConfig.licenseState;
                        // The load is queued only while a license state exists and its LiveData
                        // currently holds STATUS_UNLOCKED; a null state, a null value or any other
                        // status drops the request silently.
                        if (state != null && (LicenseStatus) ((androidx.lifecycle.LiveData) state.result).getValue() == LicenseStatus.STATUS_UNLOCKED) {
                            SerialExecutor executor = (SerialExecutor) AppConfig.executor.get();
                            LoadMappingTask callback = new LoadMappingTask(keyMappingRegistry, id, 18);
                            // Queued with null as the second argument, so no completion callback
                            // is attached here.
                            executor.enqueue(callback, null);
                        }
                    }
                }
                break;
            }
            case 7: {
                TaggedHolder holder = (TaggedHolder) target;
                KeyMapping item = (KeyMapping) payload;
                KeyMapActivity activity = (KeyMapActivity) holder.payload;
                KeyMappingViewModel adapter = activity.viewModel;
                KeyMappingRegistry registry = adapter.keyMappingRegistry;
                int id = item.keyCode;
                PlayMode mode = item.mode;
                registry.getClass();
                // Removes by copying: a new map without the entry replaces registry.entries, so
                // code still holding the previous map keeps seeing it unchanged.
                HashMap map = new HashMap(registry.entries);
                // The key combines key code and play mode, so the same key code under another mode
                // stays mapped.
                map.remove(KeyMappingRegistry.key(id, mode));
                registry.entries = map;
                // Saved before the view model refreshes; both calls run synchronously inside
                // onClick.
                adapter.keyMappingRegistry.persist();
                adapter.refresh();
                break;
            }
            case 8: {
                BoundaryAdapter adapter = (BoundaryAdapter) target;
                KeyMapping item = (KeyMapping) payload;
                KeyMappingViewModel holder = ((KeyMapActivity) adapter.delegate).viewModel;
                MappingRepository store = holder.repository;
                // Only the removal happens under the repository's monitor; saving and refreshing
                // follow after the lock is released. The key is built from channel, type, number
                // and mode, so all four must match the stored entry.
                synchronized (store) {
                    store.midiMappings.remove(MappingRepository.key(item.channel, item.type, item.number, item.mode));
                }
                holder.repository.save();
                holder.refresh();
                break;
            }
            case 9: {
                LoadKeyMappingActivity activity = (LoadKeyMappingActivity) target;
                RKeyMappingProfile item = (RKeyMappingProfile) payload;
                int requestCode = LoadKeyMappingActivity.INITIAL_VALUE;
                // Loads the chosen profile by id on the shared serial executor and hands the
                // result to a MappingCallback bound to this activity.
                long id = item.id;
                ((SerialExecutor) AppConfig.executor.get()).enqueue(new LoadMappingTask(activity, id, 1), new MappingCallback(activity, 3));
                break;
            }
            case 10: {
                EditText editText = (EditText) payload;
                NameSink sink = (NameSink) target;
                String name = editText.getText().toString().trim();
                // Trimming first means a name made only of spaces is not submitted.
                if (!name.isEmpty()) {
                    sink.submit(name);
                }
                break;
            }
            case 11: {
                SetlistLauncher launcher = (SetlistLauncher) target;
                SetlistEntity setlist = (SetlistEntity) payload;
                ActivityHolder holder = launcher.holder;
                Long id = setlist.dbId;
                // Without a database id no editor opens; otherwise the boxed id is unboxed to a
                // long for the setlist_dbid extra.
                if (id != null) {
                    Context context = (ActivityContext) holder.context;
                    long value = (long) id;
                    Intent intent = new Intent(context, SetlistEditActivity.class);
                    intent.putExtra("setlist_dbid", value);
                    context.startActivity(intent);
                }
                break;
            }
            case 12: {
                SignInActivity activity = (SignInActivity) target;
                FirebaseId id = (FirebaseId) payload;
                int requestCode = SignInActivity.DEFAULT_FLAG;
                // Wraps the payload's id in a token and starts the merge through the activity's
                // view model.
                activity.signInViewModel.startMerge(new SignInToken(id.id));
                break;
            }
            case 13: {
                SignInActivity activity = (SignInActivity) target;
                ProviderConfig result = (ProviderConfig) payload;
                int requestCode = SignInActivity.DEFAULT_FLAG;
                // Passes the chosen provider configuration to the activity unchanged.
                activity.signInWhenOnline(result);
                break;
            }
            case 14: {
                ActivityHolder context = (ActivityHolder) target;
                SongData data = (SongData) payload;
                String uuid = data.uuid;
                ActivityContext host = (ActivityContext) context.context;
                Intent intent = new Intent(host, SongEditActivity.class);
                // Unlike the setlist branch, the editor always opens; a null uuid only leaves out
                // the song_uuid extra.
                if (uuid != null) {
                    intent.putExtra("song_uuid", uuid);
                }
                host.startActivity(intent);
                break;
            }
            default: {
                RadioGroup group = (RadioGroup) target;
                SharedPreferences prefs = (SharedPreferences) payload;
                // Returns -1 when no button is checked, which, like any unlisted id, falls to
                // old_new below.
                int checkedId = group.getCheckedRadioButtonId();
                String sortOrder;
                if (checkedId == R.id.sort_az) {
                    sortOrder = "az_asc";
                } else if (checkedId == R.id.sort_za) {
                    sortOrder = "az_desc";
                } else if (checkedId == R.id.sort_new_old) {
                    sortOrder = "new_old";
                } else {
                    sortOrder = "old_new";
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background without reporting failure.
                prefs.edit().putString("prefPresetSortOrder", sortOrder).apply();
                break;
            }
        }
    }
}
