/*
 * Hosts the preset editing screen, taking its starting preset from the argument bundle and
 * relaying view events to a presenter and an edit panel. The presenter is built with
 * PresetEditCallbacks, which write back into this controller's name field, busy state and panel.
 * Saving goes through saveWithName, which asks for a name when the preset has no id, stores it in
 * the repository, sets it as the activity result and then navigates back. Restored state waits in
 * pendingBundle until attach, where it supplies the presenter's second preset and stops the
 * original preset from overwriting the restored edit.
 */
package com.melvario.metronomepro.ui;

import materialdialog.MessageDialog;

import model.BeatPart;
import model.Preset;
import model.PresetTypes.PresetKind;
import model.SoundType;

import presenters.DefaultPresetEditPresenter;
import presenters.EditorPresenterBase;
import presenters.PresetActionTarget;
import presenters.PresetEditPresenter;
import presenters.PresetEditView;
import presenters.PresetEditorHost;
import presenters.PresetEditorPresenter;

import storage.PresetRepository;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.v_2;
import androidx.lifecycle.y_2;

import com.melvario.metronome.Controller;
import com.melvario.metronome.R;
import com.melvario.metronomepro.activities.ParcelablePreset;

import playback.DisplayUtils;
import playback.Metronome;
import playback.TempoMonitor;

import player.SoundPlayer;
import player.ToolbarMenuController;

import j$.util.Objects;

import screens.EditDialogs;
import screens.NoOpAction;

import dialogs.PresetDialogs;
import dialogs.UnsavedChangesDialog;

import navigation.BeatEditDialog;
import navigation.FragmentTransactionBuilder;
import navigation.NavigationStack;

public class PresetEditController extends Controller implements PresetEditView, BeatEditController.TempoListener {
    /**
     * Package-private, like presetPanel and busy, so PresetEditCallbacks can reach it.
     */
    EditText nameField;

    PresetEditPanel presetPanel;

    private Toolbar toolbar;

    /**
     * Set after the first attachPresenter call so the original preset is pushed into a presenter
     * only once.
     */
    private boolean presenterAttached = false;

    private SoundPlayer soundPlayer;

    private TempoMonitor tempoMonitor;

    private Metronome metronome;

    private ToolbarMenuController menuController;
    /**
     * Built in onAttach(Context) with PresetEditCallbacks; separate from the attachedPresenter
     * supplied by the base class.
     */
    private PresetEditPresenter presenter = null;

    /**
     * Starts true; PresetEditCallbacks.setBusy updates it on the UI thread and busyState exposes
     * it.
     */
    final y_2<Boolean> busy = new y_2<>(true);
    /**
     * Last tempo from onTempoChanged, reapplied to the menu controller whenever the menu is
     * rebuilt.
     */
    private int tempo = 100;

    private Preset originalPreset;
    private Bundle pendingBundle;
    /**
     * Reads the preset that createArguments stored under "originalpreset"; with no arguments or no
     * parcel, originalPreset stays null.
     */
    @Keep
    public PresetEditController(Bundle args) {
        super(args);

        if (args != null) {
            ParcelablePreset parcel = args.getParcelable("originalpreset");
            if (parcel != null) {
                originalPreset = parcel.preset;
            }
        }
    }

    public static Bundle createArguments(Preset preset) {
        Bundle b = new Bundle();
        b.putParcelable("originalpreset", new ParcelablePreset(preset));
        return b;
    }

    /**
     * Pops this screen when the stack holds more than one entry; on the last screen it finishes
     * the activity instead.
     */
    private void goBack() {
        NavigationStack navigationStack = getNavigationStack();
        if (navigationStack.size() > 1) {
            navigationStack.pop();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void addMenuItems(Menu menu) {
        menu.add(Menu.NONE, R.id.preset_menu_action, Menu.NONE, R.string.preset_menu_preview).setIcon(R.drawable.ic_play_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Rebuilds the menu from scratch and reapplies the stored tempo; nothing happens before
     * onCreateView has set the toolbar, and menuController must already exist from
     * onAttach(Context).
     */
    private void refreshMenu() {
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            menu.clear();
            addMenuItems(menu);
            menuController.setTempo(tempo);
        }
    }

    /**
     * Reads back what setResultPreset stored; a null intent, a missing extra or an empty parcel
     * all give null.
     */
    public static Preset presetFromResult(Intent data) {
        if (data == null) {
            return null;
        }
        if (data.hasExtra("preset_result")) {
            ParcelablePreset parcelablePreset = data.getParcelableExtra("preset_result");
            if (parcelablePreset != null) {
                return parcelablePreset.preset;
            }
        }
        return null;
    }

    /**
     * Serves as the panel's save action and does nothing while there is no presenter.
     */
    private void saveAndClose() {
        if (presenter != null) {
            saveWithName(presenter.currentPreset(), this::goBack);
        }
    }

    /**
     * A preset without an id is first sent through the name dialog, whose result re-enters this
     * method. A preset with an id is stored, the repository's returned copy becomes the activity
     * result, and then afterSave runs. Without an activity nothing is stored.
     */
    private void saveWithName(Preset preset, Runnable afterSave) {
        if (preset.getId() == null) {
            PresetDialogs.askForName(getActivity(), preset, (newPreset) -> saveWithName(newPreset, afterSave));
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                PresetRepository repository = PresetRepository.get(activity);
                Preset result = repository.save(preset);
                setResultPreset(result);
                if (afterSave != null) {
                    afterSave.run();
                }
            }
        }
    }

    /**
     * Uses the "preset_result" key that presetFromResult reads.
     */
    private void setResultPreset(Preset preset) {
        Intent intent = new Intent();
        intent.putExtra("preset_result", new ParcelablePreset(preset));
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    protected void onAttachPresenter(EditorPresenterBase presenter) {
        attachPresenter((PresetEditorPresenter) presenter);
    }

    @Override
    protected void onAttach(Context context) {
        super.onAttach(context);

        // soundPlayer is still null only before the first attach, so the repository lookup by name
        // runs once.
        if (soundPlayer == null && originalPreset != null) {
            // prefer the stored copy of the original preset when the repository has one
            String name = originalPreset.getName();
            if (name != null) {
                Preset repositoryPreset = PresetRepository.get(getAppContext()).findByName(name);
                if (repositoryPreset != null) {
                    originalPreset = repositoryPreset;
                }
            }
        }
        // The player, menu controller and metronome are rebuilt on every attach; the presenter is
        // created only once.
        soundPlayer = new SoundPlayer(context);
        menuController = new ToolbarMenuController((AppCompatActivity)getActivity(), (view) -> {
            EditDialogs.show(getNavigationStack());
        });

        metronome = new Metronome();

        if (presenter == null) {
            Preset preset2 = null;
            // Restored state supplies the presenter's second preset from the "preset2" entry
            // written by onSaveState.
            if (pendingBundle != null && pendingBundle.containsKey("preset2")) {
                ParcelablePreset parcelablePreset = pendingBundle.getParcelable("preset2");
                preset2 = parcelablePreset.preset;
            }
            presenter = new DefaultPresetEditPresenter(originalPreset, preset2,
                    new PresetEditCallbacks(this));
        }
    }

    /**
     * Relies on soundPlayer and menuController created in onAttach(Context), for the panel and
     * refreshMenu.
     */
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.control_preset_edit, container, false);

        AppCompatActivity activity = (AppCompatActivity)Objects.requireNonNull(getActivity());
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(this::onToolbarItemClick);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener((v) -> activity.onBackPressed());
        presetPanel = new PresetEditPanel(activity, soundPlayer, this::showBeatEditor, this::saveAndClose);
        presetPanel.bindView(view);

        refreshMenu();

        // A presenter the base class already attached is given this view again now that the views
        // exist.
        if (attachedPresenter != null) {
            ((PresetEditorPresenter) attachedPresenter).attachView(this);
        }

        nameField = view.findViewById(R.id.preset_name);
        // Every edit goes to the presenter; setName in PresetEditCallbacks skips identical text,
        // so pushing a name back does not loop.
        nameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (presenter != null) {
                    presenter.setName(s.toString());
                }
            }
        });

        if (presenter != null) {
            presenter.onViewCreated();
        }

        return view;
    }

    /**
     * Nulling the panel makes the tempo monitor, dialogs and view callbacks, which all check for
     * null, stop touching the destroyed view.
     */
    @Override
    protected void onDestroyView(View view) {
        if (presetPanel != null) {
            presetPanel.release();
        }
        presetPanel = null;
        super.onDestroyView(view);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        pendingBundle = savedInstanceState;
    }

    /**
     * On the first attach, the original preset goes into the presenter only when no restored state
     * exists, and the pending bundle is then cleared. Every call recreates the tempo monitor,
     * whose updates refresh the panel and the metronome's toolbar display, and attaches this view.
     */
    protected void attachPresenter(PresetEditorPresenter newPresenter) {
        if (!presenterAttached) {
            if (pendingBundle == null && originalPreset != null) {
                newPresenter.setPreset(originalPreset);
            }
            pendingBundle = null;
        }
        if (originalPreset != null && originalPreset.getSound().getType() != SoundType.METRONOME) {
            // remember that a sound other than the metronome has been used
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("haveUsedDrums", true).apply();
        }

        presenterAttached = true;
        if (presetPanel != null) {
            presetPanel.bind(newPresenter);
        }

        tempoMonitor = new TempoMonitor(getActivity(), (isTtsOn, currentTempo, delay, lasttick) -> {
            if (presetPanel != null) {
                presetPanel.update(isTtsOn, currentTempo, delay, lasttick);
            }
            if (metronome != null) {
                metronome.refresh(toolbar, 1);
            }
        });

        newPresenter.attachView(this);
    }

    @Override
    public void onTempoUpdate(boolean isTtsOn, int currentTempo, int delay, long now) {
        if (tempoMonitor != null) {
            tempoMonitor.update(isTtsOn, currentTempo, delay, now);
        }
    }

    /**
     * Only the preview item is handled, passing the base class's presenter to the menu controller
     * as the action target; other items return false.
     */
    protected boolean onToolbarItemClick(MenuItem item) {
        if (item.getItemId() == R.id.preset_menu_action) {
            menuController.handleAction((PresetActionTarget) attachedPresenter);
            return true;
        }
        return false;
    }


    @Override
    public void onTempoChanged(int tempo) {
        // Stored so refreshMenu can restore the menu's tempo after a rebuild.
        this.tempo = tempo;
        menuController.setTempo(tempo);
    }

    @Override
    protected void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        if (presenter != null) {
            presenter.saveState((preset2) -> {
                if (preset2 != null) {
                    bundle.putParcelable("preset2", new ParcelablePreset(preset2));
                }
            });
        }
    }

    @Override
    protected PresetEditorPresenter createPresenter(PresetEditorHost presenterHost) {
        PresetEditorPresenter presenter = presenterHost.presenter();
        return presenter;
    }

    @Override
    public void onTempoDragged(float tempo, boolean finished) {
        if (presetPanel != null) {
            presetPanel.onTempoDragged(tempo, finished);
        }

        if (presenter != null) {
            presenter.setTempo(tempo);
        }
    }

    /**
     * Pushes a beat editor with this controller as its listener, using no-op enter and exit
     * animations.
     */
    private void showBeatEditor() {
        BeatEditDialog beatEditDialog = new BeatEditController();
        beatEditDialog.setListener(this);
        getNavigationStack().push(FragmentTransactionBuilder.of(beatEditDialog)
                .withEnterAnimation(new NoOpAction())
                .withExitAnimation(new NoOpAction()));
    }

    @Override
    protected void onAttach(Activity activity) {
        super.onAttach(activity);

        soundPlayer.prepare();
        this.metronome.setSettings(soundPlayer.getSettings());
    }

    @Override
    public void onPlayStarted() {
        DisplayUtils.keepAwake(getActivity());
    }

    @Override
    public v_2<Boolean> busyState() {
        return busy;
    }

    @Override
    public void showRangeError(int oldMin, int oldMax, int newMin, int newMax) {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        new MessageDialog.Builder(context)
                .setTitle(R.string.tempo_change_range_exceeded_title)
                .setMessage(context.getString(R.string.tempo_change_range_exceeded_message, newMin, newMax))
                .setPositiveButton(android.R.string.ok)
                .setNegativeButton(android.R.string.cancel)
                .onPositive((dialog1, which) -> {
                    if (attachedPresenter != null) {
                        ((PresetEditorPresenter) attachedPresenter).applyTempo(newMin, newMax);
                    }
                })
                .onNegative((dialog1, which) -> {
                    if (presetPanel != null) {
                        presetPanel.revertTempo(oldMin, oldMax);
                    }
                })
                .show();
    }

    @Override
    public void onPresetSelected(View view, Preset preset) {
        Runnable runnable = () -> {
            goBack();
            goBack();
        };

        if (presenter != null) {
            saveWithName(presenter.currentPreset(), runnable);
        } else {
            saveWithName(preset, runnable);
        }
    }

    @Override
    public void onPartSelected(BeatPart beatPart, PresetKind presetKind) {
        // The menu's tempo control is hidden for metronome presets.
        menuController.setTempoVisible(presetKind != PresetKind.metronome);

        if (presetPanel != null) {
            presetPanel.onPartChanged(beatPart, presetKind);
        }

        if (presenter != null) {
            presenter.setBeatPart(beatPart);
        }
    }

    @Override
    public void setControlsEnabled(boolean enabled, boolean isMetronome) {
        if (presetPanel != null) {
            presetPanel.setControlsEnabled(enabled, isMetronome);
        }
    }

    @Override
    public void setNameEditable(boolean editable) {
        if (presetPanel != null) {
            presetPanel.setNameEditable(editable);
        }
    }

    @Override
    public void setSoundSelected(int resId) {
        if (presetPanel != null) {
            presetPanel.setSoundSelected(resId);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (presenter != null && presenter.hasUnsavedChanges()) {
            UnsavedChangesDialog.UnsavedChangesListener listener = new UnsavedChangesDialog.UnsavedChangesListener() {
                @Override
                public void onSave() {
                    Preset preset = presenter.currentPreset();
                    saveWithName(preset, () -> goBack());
                }

                @Override
                public void onDiscard() {
                    goBack();
                }
            };

            UnsavedChangesDialog.show(getActivity(), listener);
            return true;
        }

        return super.onBackPressed();
    }
}
