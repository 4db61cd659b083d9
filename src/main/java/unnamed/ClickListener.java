/*
 * One click listener type serves several unrelated screens. The kind given to the constructor
 * picks the branch, and first, second and third hold that branch's objects, which are cast on each
 * click. The branches start a sign-in provider, check a bar count, pick a drum type, toggle an
 * item's selection, open export options for a preset and name a new exercise. The casts assume the
 * caller packed the matching types in this order; a mismatch throws ClassCastException when the
 * view is clicked.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melvario.metronome.ExerciseSettingsActivity;
import com.melvario.metronome.R;
import com.melvario.metronomepro.activities.SongEditActivity;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.firebase.ui.auth.viewmodel.ProviderSignInBase;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class ClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 4 each have their own branch in onClick; every other value falls through to the
     * save-exercise branch.
     */
    public final int kind;
    public final Object first, second, third;

    public ClickListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object item = this.third;
        Object target = this.second;
        Object owner = this.first;
        switch (kind) {
            case 0:
                AuthMethodPickerActivity activity = (AuthMethodPickerActivity) owner;
                ProviderSignInBase provider = (ProviderSignInBase) target;
                AuthUI.IdpConfig providerResult = (AuthUI.IdpConfig) item;
                Context applicationContext = activity.getApplicationContext();
                ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService("connectivity");
                // Sign-in starts only when an active network is connected or connecting. If there
                // is no ConnectivityManager or no active network, a short snackbar reports that
                // there is no internet instead.
                if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
                    provider.startSignIn(activity.getAuth(), activity, providerResult.getProviderId());
                    return;
                } else {
                    Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.fui_no_internet), Snackbar.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                BarsDialogFragment dialog = (BarsDialogFragment) owner;
                EditText editText = (EditText) target;
                TextInputLayout textInputLayout = (TextInputLayout) item;
                String input = editText.getText().toString();
                // -1 marks invalid input and stays in place for empty text, text that does not
                // parse, or values of zero or less.
                int bars = -1;
                if (!TextUtils.isEmpty(input)) {
                    try {
                        long parseLong = Long.parseLong(input);
                        if (parseLong > 0) {
                            // Values are capped at 1000000 before narrowing to int, so
                            // "5000000000" becomes 1000000 rather than overflowing.
                            bars = (int) Math.min(parseLong, 1000000L);
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }
                if (bars <= 0) {
                    textInputLayout.setError(dialog.getString(R.string.bars_error));
                    return;
                }
                SongEditActivity songEditActivity = dialog.songEditActivity;
                // The dialog closes after a valid entry even when there is no SongEditActivity to
                // update.
                if (songEditActivity != null) {
                    songEditActivity.changeSectionBars(dialog.section, bars);
                }
                dialog.dismiss();
                return;
            case 2:
                PatternHolder patternHolder = (PatternHolder) owner;
                PopupDialog popupDialog = (PopupDialog) target;
                DrumType drumType = (DrumType) item;
                // The popup is dismissed before the chosen drum type is passed on.
                popupDialog.dismiss();
                patternHolder.onDrumTypeSelected(drumType);
                return;
            case 3:
                SelectableAdapter adapter = (SelectableAdapter) owner;
                ViewHolderBinder viewHolderBinder = (ViewHolderBinder) target;
                int bindingAdapterPosition = viewHolderBinder.getBindingAdapterPosition();
                // A position of -1 means the holder has no binding position, so the click is
                // dropped.
                if (bindingAdapterPosition != -1) {
                    SelectionState selectionState = (SelectionState) adapter.selection;
                    AdapterHolder adapterHolder = (AdapterHolder) selectionState.adapterRef;
                    HashSet selected = (HashSet) selectionState.selected;
                    // The item toggles only in selection mode and only when the config's predicate
                    // accepts it. After adding or removing it, the adapter refreshes that item and
                    // any open action mode is invalidated.
                    if (!selectionState.selectionMode || !((SelectionConfig) selectionState.config).predicate.canSelect(item)) {
                        return;
                    }
                    if (selected.contains(item)) {
                        selected.remove(item);
                        ((SelectableAdapter) adapterHolder.adapter).refreshItem(item);
                    } else {
                        selected.add(item);
                        ((SelectableAdapter) adapterHolder.adapter).refreshItem(item);
                    }
                    SelectionActionMode actionMode = (SelectionActionMode) selectionState.actionMode;
                    if (actionMode != null) {
                        actionMode.invalidate();
                    }
                    return;
                }
                return;
            case 4:
                BeatEditorFragment beatEditorFragment = (BeatEditorFragment) owner;
                ActivityContext host = (ActivityContext) target;
                Preset preset = (Preset) item;
                Context appContext = host.getApplicationContext();
                // Gathers the stored settings into an ExportConfig for the clicked preset: rhythm
                // preset, body-beat flag, sound channel (3 if unset), mixer, mute bars, speed
                // trainer and stop-after timer. The current fragment is then replaced with the
                // export options.
                SettingsStore settingsStore = new SettingsStore(appContext, 0);
                RhythmPreset rhythmPreset = SqlExecutor.readPreset(PreferenceManager.getDefaultSharedPreferences(appContext));
                boolean bodyBeat = settingsStore.loadBodyBeat().enabled;
                int soundChannel = settingsStore.preferences.getInt("soundChannel", 3);
                MixerState adNagInfo = new MixerState();
                settingsStore.loadMixer(adNagInfo);
                LoadRequest loadRequest = new LoadRequest();
                settingsStore.loadMuteBars(loadRequest.muteBars);
                settingsStore.loadSpeedTrainer(loadRequest.speedTrainer);
                TimerSettings timeline = new TimerSettings();
                settingsStore.loadStopAfter(timeline);
                ExportConfig exportSettings = new ExportConfig(preset, null, timeline, loadRequest, rhythmPreset, adNagInfo, bodyBeat, soundChannel);
                MainNavigator navigator = ((MainScreenActivity) beatEditorFragment.requireActivity()).navigationHelper;
                navigator.replaceFragment(ExportOptionsFragment.newInstance(exportSettings));
                return;
            default:
                SaveExerciseDialogFragment saveDialog = (SaveExerciseDialogFragment) owner;
                EditText exerciseNameText = (EditText) target;
                TextInputLayout nameLayout = (TextInputLayout) item;
                String exerciseName = exerciseNameText.getText().toString();
                // An empty name shows the hint as an error and keeps the dialog open. A non-empty
                // name clears the error and closes the dialog.
                if (!TextUtils.isEmpty(exerciseName)) {
                    nameLayout.setError(null);
                    ExerciseSettingsActivity exerciseSettings = saveDialog.exerciseSettings;
                    // Only a new exercise is saved. It first gets a fresh random UUID, and then
                    // the store's executor runs the write with the typed name.
                    if (exerciseSettings != null && exerciseSettings.isNewExercise) {
                        UUID randomUUID = UUID.randomUUID();
                        exerciseSettings.exerciseSettings.id = randomUUID;
                        MultiTypeHolder store = AppServiceLocator.getExerciseStore(exerciseSettings);
                        LoadRequest settings = exerciseSettings.exerciseSettings;
                        ((Executor) store.executor).execute(new DispatchRunnable2(store, settings, exerciseName, 18));
                    }
                    saveDialog.dismiss();
                    return;
                }
                nameLayout.setError(saveDialog.getString(R.string.enterExerciseNameHint));
                return;
        }
    }
}
