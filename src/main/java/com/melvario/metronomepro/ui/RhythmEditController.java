/*
 * Drives a rhythm editor screen. It reads a preset, a pattern string or reset flags from its
 * argument bundle, hands them to a RhythmEditPresenter once onPresenterReady runs, and then passes
 * each presenter callback on to the current RhythmEditorView. The layout is built in
 * onLibrariesChanged and rebuilt by toggleEditorMode, which replaces both the editor object and
 * its views. The adsHidden flag, driven by the license status observer, gates saving, library
 * loading, the discard-changes prompt and several menu items. The toolbar menu is never edited
 * item by item; refreshMenu clears and repopulates it whenever a flag it depends on changes.
 */
package com.melvario.metronomepro.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.melvario.metronome.AdDisplay;
import com.melvario.metronome.ExerciseSettingsActivity;
import com.melvario.metronome.GoProDialog;
import com.melvario.metronome.LicenseManager;
import com.melvario.metronome.MainRouter;
import com.melvario.metronome.ProStatusObserver;
import com.melvario.metronome.R;
import com.melvario.metronome.TimerSettingsActivity;
import com.melvario.metronomepro.activities.LoadLibraryItemActivity;
import com.melvario.metronomepro.activities.ParcelablePreset;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import animation.ArcPathMotion;
import animation.ContainerTransform;
import animation.ScaleTransition;

import common.BaseController;
import common.BeatHelper;
import common.DialogHelper;
import common.TempoTicker;

import dialog.DialogAction;
import dialog.MessageDialog;

import format.PresetNames;

import java.util.Objects;

import licensing.Licensing;

import model.BeatMode;
import model.BeatPattern;
import model.KitType;
import model.Preset;

import presenter.PresenterComponent;
import presenter.RhythmEditPresenter;
import presenter.RhythmEditView;

import prompts.ConfirmDialog;
import prompts.SavePresetDialog;

import settings.MuteController;
import settings.SettingsStore;

import storage.PresetStore;

import transition.Transition;
import transition.TransitionManager;
import transition.TransitionSet;

public class RhythmEditController extends BaseController<RhythmEditPresenter> implements
        RhythmEditView {
    /**
     * Bundle keys shared by the static bundleFor factories, the constructor, Z0, X0 and
     * onPresenterReady, so a key renamed in one place must be renamed in all of them.
     */
    private static final String K_PRESET = "preset";
    private static final String K_BP = "bp";
    private static final String K_EDIT_MODE = "edit_mode";
    private static final String K_FULL_VIEW = "full";
    private static final String K_NO_RESET = "noreset";
    private static final String K_TITLE = "title";
    private static final String K_MODE = "mode";
    private SettingsStore settings;
    private RhythmEditorView editor;
    /**
     * True when the screen edits an existing preset. In that mode the lists panel and the
     * stretched theme are skipped, canChangeLibraries returns false, and back presses may ask
     * before discarding changes.
     */
    private boolean editMode = false;

    private MuteController muteController;
    private TempoTicker tempoTicker;
    private BeatHelper beatHelper;
    private EditText titleEdit;
    private View titleWrapper;
    private ViewGroup adContainer;
    private AdDisplay adDisplay;
    /**
     * True after hideAds runs, which happens on STATUS_UNLOCKED. It enables saving and the
     * confirm-discard dialog, and it hides the library load menu item.
     */
    private boolean adsHidden;
    /**
     * Set by onEditModeChanged; it only decides whether populateMenu adds the save item.
     */
    private boolean hasSavedPreset;
    /**
     * False while the beat overview replaces the full editor; toggleEditorMode flips it, and the
     * back handling and the navigation icon read it.
     */
    private boolean showingEditor = true;
    private ViewGroup mainContent;
    private ViewGroup rootContent;
    private Toolbar toolbar;
    private NavigationView navigationView;
    private ListsPanel listsPanel;
    /**
     * Updated by onKitChanged; with ads shown, populateMenu adds the load item only for a drum
     * kit.
     */
    private boolean isDrumKit = false;

    /**
     * Pattern parsed from the K_BP argument. onPresenterReady uses it only when no preset was
     * given.
     */
    private BeatPattern initialPattern;

    /**
     * Bundle kept by X0 until onPresenterReady reads the preset and title from it, then cleared so
     * it is applied once.
     */
    private Bundle restoredState;

    // set once the presenter has been set up for the first time
    private boolean restored = false;

    /**
     * Last tempo from onTempoSet, 100 until that runs. refreshMenu sends it to the mute controller
     * again after rebuilding the menu.
     */
    private int tempo = 100;


    /**
     * Preset picked in the library screen and stored by E0. It is consumed by the next
     * onPresenterReady, where it takes priority over the saved state.
     */
    private Preset pendingPreset;
    private Preset currentPreset;

    /**
     * Kept so the controller can be created by reflection from its argument bundle. A K_PRESET
     * parcelable wins over a K_BP string; a pattern string that BeatPattern.parse rejects leaves
     * initialPattern null, so presenter setup falls through to the reset path.
     */
    @Keep
    public RhythmEditController(Bundle data) {
        super(data);
        if (data != null) {
            ParcelablePreset parcelablePreset = (ParcelablePreset) data.getParcelable(K_PRESET);
            if (parcelablePreset != null) {
                currentPreset = parcelablePreset.preset;
            } else {
                String bpString = data.getString(K_BP);
                if (bpString != null) {
                    BeatPattern beatPattern = BeatPattern.parse(bpString);
                    if (beatPattern != null) {
                        initialPattern = beatPattern;
                    }
                }
            }
            editMode = data.getBoolean(K_EDIT_MODE, editMode);
        }
    }

    /**
     * Positive button of the meter warning: the presenter applies the requested meter. With no
     * presenter the choice is dropped.
     */
    private void onMeterChangeConfirmed(int newBeats, int newUnit, MessageDialog dialog, DialogAction which) {
        if (presenter != null) {
            presenter.changeMeter(newBeats, newUnit);
        }
    }
    /**
     * Negative button: the editor is reset to the meter it showed before the request, because the
     * editor's controls already hold the rejected value.
     */
    private void onMeterChangeCancelled(int currentBeats, int currentUnit, MessageDialog dialog, DialogAction which) {
        if (editor != null) {
            editor.resetMeter(currentBeats, currentUnit);
        }
    }
    private void onEditorSettingsClick(View view) {
        openExerciseSettings();
    }

    private void onBeatOverviewClick(View view) {
        toggleEditorMode();
    }

    /**
     * Snackbar action after a new preset is saved; it routes to the edit screen for the stored
     * copy, but only while a presenter exists.
     */
    private void onEditClick(Preset preset, View view) {
        if (presenter != null) {
            getMainRouter().editPreset(preset);
        }
    }

    /**
     * Each tick moves the editor's beat marker and flashes the toolbar through beatHelper, so
     * visual feedback follows the TempoTicker timing.
     */
    private void onTempoTick(boolean tock, int i, int beat, long intervalInMicroSeconds) {
        if (editor != null) {
            editor.onTick(i, beat, tock);
        }
        if (beatHelper != null) {
            beatHelper.flash(toolbar, 1);
        }
    }


    /**
     * Null and STATUS_UNKNOWN leave the ad state unchanged. Only STATUS_UNLOCKED hides ads, and
     * every other status shows them, which also reapplies the free-version limits.
     */
    private void onLicenseStatus(Licensing.Status licenseStatus) {
        if (licenseStatus == null) {
            return;
        }

        switch (licenseStatus) {
            case STATUS_UNKNOWN:
                break;
            case STATUS_UNLOCKED:
                hideAds();
                break;
            default:
                showAds();
        }
    }
    private void onSettingsClick(View view) {
        openExerciseSettings();
    }

    private void onNavigationClick(View view) {
        getMainRouter().openDrawer();
    }

    /**
     * Static and given the activity explicitly, so the listener built in updateNavigationIcon
     * keeps a reference to the activity rather than to this controller.
     */
    private static void onBackClick(AppCompatActivity appCompatActivity, View view) {
        appCompatActivity.onBackPressed();
    }

    /**
     * Presets whose rhythm is a BeatPattern load into this editor without edit mode. Any other
     * rhythm type goes to the router, which loads it elsewhere.
     */
    private void onListItemSelected(MainRouter router, Preset preset) {
        if (preset.getRhythm() instanceof BeatPattern) {
            if (presenter != null) {
                presenter.loadPreset(preset, false);
            }
        } else {
            router.loadPreset(preset, false);
        }
    }

    private void onOverviewClick(View view) {
        toggleEditorMode();
    }

    private void onSaveChoice(Runnable postSaveAction, Preset preset) {
        savePreset(preset, postSaveAction);
    }

    @Override
    public void onBeatTimeChanged(long timeInMs) {
        if (editor != null) {
            editor.setBeatTime(timeInMs);
        }
    }

    @Override
    public void onBeatChanged(int numBeats, int beatUnit) {
        if (editor != null) {
            editor.setMeter(numBeats, beatUnit);
        }
    }

    @Override
    public void onPlaybackStopped() {
        if (editor != null) {
            editor.onStopped();
        }
    }

    /**
     * Chooses exactly one source for the presenter's content. The first is a library result from
     * E0, then the state kept by X0, then, on first setup only, the argument preset, pattern or
     * reset. Later calls either resume editing currentPreset with the title currently in the text
     * field, or cancel edit by loading null. Example: arguments from bundleForPreset(p, true) on a
     * first call load p in edit mode.
     */
    @Override
    protected void onPresenterReady(RhythmEditPresenter presenter) {
        // A preset returned from the library replaces any saved state, so restoredState is dropped
        // as well.
        if (pendingPreset != null) {
            presenter.loadPreset(pendingPreset, editMode);
            if (editMode) {
                currentPreset = pendingPreset;
            }
            pendingPreset = null;
            restoredState = null;
        } else if (restoredState != null) {
            // restore the preset and title kept in the saved instance state
            ParcelablePreset parcelablePreset = restoredState.getParcelable(K_PRESET);
            Preset preset = parcelablePreset != null ? parcelablePreset.preset : null;
            String title = restoredState.getString(K_TITLE);
            // A preset from the saved state is adopted only in edit mode; outside edit mode a
            // restored screen does not go back to editing.
            if (preset != null && editMode) {
                currentPreset = preset;
            }
            if (currentPreset != null && editMode) {
                // reload the remembered preset from the store
                String name = currentPreset.getName();
                if (name != null) {
                    Preset found = PresetStore.getInstance(g0()).findByName(name);
                    if (found != null) {
                        currentPreset = found;
                    }
                }
                presenter.editPreset(currentPreset);
                if (title != null) {
                    presenter.setTitle(title);
                }

            }
            restoredState = null;
        } else if (!restored) {
            if (currentPreset != null) {
                presenter.loadPreset(currentPreset, editMode);
            } else if (initialPattern != null) {
                presenter.loadPattern(initialPattern);
            } else if (!(h0().getBoolean(K_NO_RESET, false))) {
                boolean fullReset = h0().getBoolean(K_FULL_VIEW, false);
                presenter.reset(fullReset);

                // The load hint is scheduled only on the first full reset; the flag is written
                // right after, so later full resets skip it.
                if (fullReset) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c0());
                    if (!prefs.getBoolean("haveUsedDrums", false)) {
                        scheduleLoadHint();
                    }
                    prefs.edit()
                            .putBoolean("haveUsedDrums", true)
                            .apply();
                }

            }
        } else if (currentPreset != null && editMode) {
            // if there's a preset to be edited, recall it.
            String title = titleEdit.getText().toString();
            presenter.editPreset(currentPreset);
            presenter.setTitle(title);

        } else {
            // cancel edit
            presenter.loadPreset(null, false);
        }

        // Opening or restoring a drum-kit preset counts as having used drums too, which also keeps
        // the load hint from appearing later.
        Preset currentEditingPreset = currentPreset;
        if (currentEditingPreset != null) {
            if (currentEditingPreset.getRhythm().getKitType() == KitType.DRUMKIT) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c0());
                prefs.edit()
                        .putBoolean("haveUsedDrums", true)
                        .apply();
            }
        }
        // Set after the branches above, so any later call takes the resume or cancel branches
        // instead of reapplying the arguments.
        restored = true;

        // Until the license unlocks, the presenter is asked to apply the free-version limits on
        // every setup.
        if (!adsHidden) {
            presenter.applyFreeVersionLimits();
        }

        if (editor != null) {
            editor.setPresenter(presenter);
        }

        // A new ticker is made on each setup. onTempoUpdate feeds it and is ignored while it is
        // still null.
        tempoTicker = new TempoTicker(c0(), (tock, pulse, beat, intervalInMicroSeconds) -> onTempoTick(tock, pulse, beat, intervalInMicroSeconds));

        // Registered last, so the presenter's first view callbacks reach an editor that already
        // has the presenter.
        presenter.setView(this);
    }

    @Override
    public void onRhythmTimeChanged(long rhythmTimeInMicroSeconds) {
        if (editor != null) {
            editor.setRhythmTime(rhythmTimeInMicroSeconds);
        }
    }


    @Override
    public void E0(int requestCode, int resultCode, Intent data) {
        // Only answers to request 11200, the code used when the load menu item starts
        // LoadLibraryItemActivity. The preset is only stored here and is applied by the next
        // onPresenterReady.
        if (requestCode == 11200) {
            if (resultCode == Activity.RESULT_OK) {
                pendingPreset = LoadLibraryItemActivity.getResultPreset(data);
            }
        }
    }

    @Override
    protected RhythmEditPresenter createPresenter(PresenterComponent component) {
        return component.rhythmEditPresenter();
    }

    @Override
    protected void F0(Activity activity) {
        super.F0(activity);
        if (presenter != null) {
            presenter.start();
        }
    }

    /**
     * Rebuilds the whole content area: the theme, an optional lists panel and a new editor.
     * Nothing happens to views before Q0 has set rootContent, yet the presenter is still rebound.
     */
    @Override
    protected void onLibrariesChanged(int enabledLibraries) {
        if (rootContent != null) {
            rootContent.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(this.rootContent.getContext());

            AppCompatActivity activity = (AppCompatActivity) Objects.requireNonNull(c0());
            MainRouter router = getMainRouter();

            // The stretched theme is used only when enabledLibraries equals 4 and the screen is
            // not editing a preset.
            activity.setTheme(
                    ((enabledLibraries == 4) && !editMode) ?
                            R.style.MainTheme_Stretched  : R.style.MainTheme);
            // with these libraries enabled, use the tablet layout that shows the lists
            boolean showLists = (enabledLibraries == 2)
                    && !editMode && router != null && adsHidden;
            if (showLists) {
                View root = inflater.inflate(R.layout.tablet_layout_with_lists, this.rootContent);
                listsPanel = new ListsPanel(activity,
                        router,
                        getViewLifecycleOwner(),
                        preset -> onListItemSelected(router, preset), root);
                listsPanel.start();
                // In the list layout the editor goes into the inner main_content view, not into
                // rootContent.
                mainContent = root.findViewById(R.id.main_content);
            } else {
                listsPanel = null;
                mainContent = rootContent;
            }

            editor = new RhythmEditorView(activity, settings, v -> onEditorSettingsClick(v), showingEditor);
            View view = editor.createView(inflater, mainContent, () -> openTimerSettings(), router, this::runIfAllowed);
            mainContent.addView(view);

            // find the beat overview button on the editor, if it had one.
            View overview = view.findViewById(R.id.beat_overview);
            if (overview != null) {
                overview.setOnClickListener(this::onOverviewClick);
            }

            // Rebuilt after the layout because populateMenu adds the list toggle only when
            // listsPanel exists.
            refreshMenu();
            updateNavigationIcon();
        }

        if (presenter != null) {
            presenter.setView(this);
        }
    }

    @Override
    protected void G0(Activity activity) {
        super.G0(activity);
        // Settings are reloaded because the settings activities opened from this screen can change
        // them while it is hidden.
        settings.reload();
        beatHelper.setVisualFeedback(settings.getVisualFeedback());
        if (editor != null) {
            editor.onResume();
        }
        // Started here and stopped in H0, so the lists panel only runs while the screen is active.
        if (listsPanel != null) {
            listsPanel.start();
        }
    }

    @Override
    public void onTockChanged(boolean tock) {
        if (editor != null) {
            editor.setTock(tock);
        }
    }

    @Override
    protected void H0(Activity activity) {
        super.H0(activity);
        if (listsPanel != null) {
            listsPanel.stop();
        }
    }

    @Override
    protected boolean onMenuItemClick(MenuItem item) {
        // Save goes through the presenter with no follow-up action; the presenter then decides
        // whether to call onSaveRequested.
        if (item.getItemId() == R.id.save_settings) {
            if (presenter != null) {
                presenter.save(null);
            }
            return true;
        } else if (item.getItemId() == R.id.load_settings) {
            // With ads hidden the tap is consumed but nothing opens, matching populateMenu, which
            // omits this item in that state.
            if (!adsHidden) {
                t1(
                        new Intent(g0(),
                                LoadLibraryItemActivity.class),
                        11200);
            }
            return true;
        } else if (item.getItemId() == R.id.menu_mute) {
            muteController.toggleMute(presenter);
            return true;
        } else if (item.getItemId() == R.id.menu_item_toggle_lists) {
            if (listsPanel != null) {
                listsPanel.toggle();
            }
            return true;
        } else  {
            return super.onMenuItemClick(item);
        }
    }

    /**
     * Library changes are refused while a preset is being edited, since onLibrariesChanged would
     * rebuild the view under it.
     */
    @Override
    protected boolean canChangeLibraries() {
        return !editMode;
    }

    @Override
    public void onDownBeatChanged(boolean downBeat) {
        if (editor != null) {
            editor.setDownBeat(downBeat);

        }
    }

    @Override
    protected void M0(Context activity) {
        super.M0(activity);
        if (settings == null) {
            LiveData<Licensing.Status> liveLicenseStatus = LicenseManager.getInstance().getLicenseStatus();
            // The current value is checked first so an already unlocked license hides ads at once.
            // distinctUntilChanged keeps repeated equal statuses from reaching onLicenseStatus.
            if (liveLicenseStatus.getValue() == Licensing.Status.STATUS_UNLOCKED) {
                hideAds();
            }
            Transformations.distinctUntilChanged(liveLicenseStatus)
                    .observe(getLifecycleOwner(), this::onLicenseStatus);
        }
        settings = new SettingsStore(activity);
        muteController = new MuteController((AppCompatActivity)c0());
        beatHelper = new BeatHelper();
    }

    @Override
    public void onClear() {
        if (editor != null) {
            editor.clear();
        }
    }
    @Override
    public void onQueuedChanged(int queued) {
        if (editor != null) {
            editor.setQueued(queued);
        }
    }



    @Override
    protected View Q0(LayoutInflater inflater, ViewGroup group, Bundle bundle) {


        View root = inflater.inflate(R.layout.rhythm_editor_root, group, false);

        rootContent = root.findViewById(R.id.rhythm_content);

        AppCompatActivity activity = (AppCompatActivity) Objects.requireNonNull(c0());

        toolbar = root.findViewById(R.id.toolbar);
        navigationView = activity.findViewById(R.id.nav_view);

        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);

        setupToolbar();

        titleEdit = root.findViewById(R.id.titleEdit);
        titleWrapper = root.findViewById(R.id.titleEditWrapper);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Every edit of the title field, including setText calls, is sent to the presenter as
            // the new title.
            @Override
            public void afterTextChanged(Editable editable) {
                if (presenter != null) {
                    presenter.setTitle(editable.toString());
                }
            }
        });

        adContainer = root.findViewById(R.id.adcontainer);

        LicenseManager.getInstance()
                .getProStatus()
                .observe(getViewLifecycleOwner(),
                        new ProStatusObserver(activity));

        if (adsHidden) {
            hideAds();
        } else {
            showAds();
        }

        return root;
    }

    @Override
    protected void S0(View view) {
        if (editor != null) {
            editor.destroy();
        }
        editor = null;
        if (listsPanel != null) {
            listsPanel.stop();
            listsPanel = null;
        }
        super.S0(view);
    }

    @Override
    protected void X0(Bundle state) {
        super.X0(state);
        restoredState = state;
        showingEditor = state.getBoolean(K_MODE, showingEditor);
        editMode = state.getBoolean(K_EDIT_MODE, editMode);
    }

    /**
     * Reapplies the free-version limits, shows the container and creates the AdDisplay once; a
     * later hideAds destroys it, and the next showAds makes a new one.
     */
    private void showAds() {

        adsHidden = false;

        if (presenter != null) {
            presenter.applyFreeVersionLimits();
        }

        adContainer.setVisibility(View.VISIBLE);
        if (adDisplay == null) {
            adDisplay = new AdDisplay(
                    (AppCompatActivity)c0(),
                    adContainer);
        }
        refreshMenu();
    }

    /**
     * The menu is cleared and filled again, because populateMenu decides each item from current
     * flags rather than toggling existing items.
     */
    private void refreshMenu() {
        if (toolbar != null) {
            final Menu menu = toolbar.getMenu();
            menu.clear();
            populateMenu(menu);
            muteController.setTempo(tempo);
        }
    }

    /**
     * The container may still be null here when the license observer fires before Q0; adsHidden is
     * still recorded, and Q0 applies it.
     */
    private void hideAds() {
        adsHidden = true;

        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
            adContainer.removeAllViews();
        }

        if (adDisplay != null) {
            adDisplay.onDestroy();
            adDisplay = null;
        }

        refreshMenu();
    }

    private void scheduleLoadHint() {
        // Posts to the thread this runs on, a 500 ms delay so the toolbar and content exist before
        // the hint looks up its target view.
        Handler handler = new Handler();
        handler.postDelayed(this::showLoadHint, 500);
    }

    @Override
    public void onSaveRequested(Preset preset, Runnable postSaveAction) {
        if (!adsHidden) {
            showProDialog();
        } else if (preset.getTitle() == null) {
            SavePresetDialog.show(c0(), r -> onSaveChoice(postSaveAction, r), preset);
        } else {
            savePreset(preset, postSaveAction);
        }
    }

    /**
     * Whether the preset is new is read before the store save, since the saved copy may carry an
     * id. Only new presets are reported to the presenter and get an Edit action in the snackbar.
     * postSaveAction runs last, after the save and the message.
     */
    private void savePreset(Preset preset, Runnable postSaveAction) {
        Activity activity = c0();
        if (activity == null) {
            return;
        }
        boolean isNewPreset = preset.getId() == null;
        Preset out = PresetStore.getInstance(activity).save(preset);

        if (listsPanel != null) {
            listsPanel.refresh();
        }

        if (isNewPreset) {
            if (presenter != null) {
                presenter.onPresetSaved(out);
            }
            Snackbar.make(
                    toolbar,
                    activity.getString(R.string.save_successful_new),
                    Snackbar.LENGTH_SHORT)
                    .setAction(R.string.edit, v -> onEditClick(out, v))
                    .Q();
        } else {
            Snackbar.make(
                    toolbar,
                    activity.getString(R.string.save_successful_update),
                    Snackbar.LENGTH_SHORT)
                    .Q();
        }

        if (postSaveAction != null) {
            postSaveAction.run();
        }
    }

    /**
     * The upgrade dialog opens only while the activity is present.
     */
    private void showProDialog() {
        AppCompatActivity activity = (AppCompatActivity) c0();
        FragmentActivity fragmentActivity = activity;
        if (fragmentActivity != null) {
            GoProDialog
                    .newInstance(true, "_save_exercise")
                    .show(fragmentActivity.getSupportFragmentManager(), "go_pro_dialog_speed_trainer");
        }
    }

    @Override
    protected void Z0(Bundle out) {
        super.Z0(out);
        if (titleEdit != null && titleWrapper.getVisibility() == View.VISIBLE) {
            out.putString(K_TITLE, titleEdit.getText().toString());
        }
        if (currentPreset != null) {
            out.putParcelable(K_PRESET, new ParcelablePreset(currentPreset));
        }
        out.putBoolean(K_EDIT_MODE, editMode);
        out.putBoolean(K_MODE, showingEditor);
    }

    @Override
    public void onTempoUpdate(boolean active, int pulsesPerBeat, int beat, long timeForNextBeatInNanos) {
        if (tempoTicker != null) {
            tempoTicker.update(active, pulsesPerBeat, beat, timeForNextBeatInNanos);
        }
    }

    /**
     * Does nothing without an activity. Otherwise it asks before changing meter: for current 4/4
     * and requested 7/8, OK applies 7/8 through the presenter, while Cancel sets the editor back
     * to 4/4.
     */
    @Override
    public void onMeterChangeRequested(int currentBeats, int currentUnit, int requestedBeats, int requestedUnit) {
        Activity activity = c0();
        if (activity == null) {
            return;
        }
        new MessageDialog.Builder(activity)
                .title(R.string.meter_change_warning)
                .content(
                        activity.getString(
                                R.string.meter_change_warning_msg,
                                requestedBeats,
                                requestedUnit))
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> onMeterChangeConfirmed(requestedBeats, requestedUnit, dialog, which))
                .onNegative((dialog, which) -> onMeterChangeCancelled(currentBeats, currentUnit, dialog, which))
                .show();
    }

    @Override
    public void onHelpRequested() {
        DialogHelper.showHelp(c0());
    }

    @Override
    public void onTempoSet(int bpm) {
        // Stored as well so that refreshMenu can pass the tempo again after it rebuilds the menu.
        tempo = bpm;
        muteController.setTempo(bpm);
    }

    /**
     * A null title hides the field. The text is only replaced when it differs, because setText
     * fires the TextWatcher, which would send the same title back to the presenter.
     */
    @Override
    public void onTitleChanged(String title) {
        if (title != null) {
            titleWrapper.setVisibility(View.VISIBLE);
            if (!title.equals(titleEdit.getText().toString())) {
                titleEdit.setText(title);
            }
        } else {
            titleWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early if the activity is gone or x0() is false. When ads are hidden or the load item
     * is missing, the hint points at the presets view; otherwise it points at the load menu item.
     * In both cases it appears only if its target is visible.
     */
    private void showLoadHint() {
        Activity activity = c0();
        if (activity == null || !x0()) {
            return;
        }
        View loadView = activity.findViewById(R.id.load_settings);
        if (adsHidden || loadView == null) {
            View presets = activity.findViewById(R.id.presets);
            if (presets != null && presets.getVisibility() == View.VISIBLE) {
                TapTarget target = TapTarget.forView(presets,
                        activity.getString(R.string.drum_pattern_hint_title),
                        activity.getString(R.string.drum_pattern_hint_msg)
                );
                showTapTarget(activity, target);
            }
        } else if (loadView.getVisibility() == View.VISIBLE) {
            TapTarget target = TapTarget.forToolbarMenuItem(toolbar, R.id.load_settings,
                    activity.getString(R.string.drum_pattern_hint_title),
                    activity.getString(R.string.drum_pattern_hint_msg)
            );
            showTapTarget(activity, target);
        }
    }

    private void showTapTarget(Activity activity, TapTarget target) {
        // All three overridden callbacks go to the same dismiss helper, so the hint ends the same
        // way on each of them.
        TapTargetView.Listener listener = new TapTargetView.Listener() {
            @Override
            public void a(TapTargetView takeView) {
                dismiss(takeView);
            }

            @Override
            public void b(TapTargetView takeView) {
                dismiss(takeView);
            }

            @Override
            public void c(TapTargetView takeView) {
                dismiss(takeView);
            }

            public void dismiss(TapTargetView tapTargetView) {
                tapTargetView.j(true);
            }
        };
        TapTargetView.showFor(activity, target, listener);
    }

    /**
     * Posted with runOnUiThread so the menu rebuild runs on the UI thread even when the presenter
     * reports from another thread.
     */
    @Override
    public void onEditModeChanged(boolean editing) {
        hasSavedPreset = editing;

        Activity activity = c0();
        if (activity != null) {
            activity.runOnUiThread(this::refreshMenu);
        }
    }

    @Override
    public void onKitChanged(KitType kitType) {
        isDrumKit = kitType == KitType.DRUMKIT;
        if (editor != null) {
            editor.setKitType(kitType);
        }
    }

    @Override
    public void onVolumeChanged(float volume) {
        if (editor != null) {
            editor.setVolume(volume);
        }
    }

    @Override
    public void onLoopChanged(boolean checked) {
        if (editor != null) {
            editor.setLoop(checked);
        }
    }

    @Override
    public void onBeatPatternChanged(BeatMode beatMode) {
        if (editor != null) {
            editor.setBeatMode(beatMode);
        }
    }

    @Override
    public void onAccentChanged(boolean accent) {
        if (editor != null) {
            editor.setAccent(accent);
        }
    }

    @Override
    public void onRefresh() {
        if (editor != null) {
            editor.refresh();
        }
    }

    @Override
    public void confirmThen(Runnable command) {
        if (adsHidden) {
            ConfirmDialog.show(c0(), new ConfirmDialog.Callback() {
                @Override
                public void onDiscard() {
                    command.run();
                }

                @Override
                public void onSave() {
                    if (presenter != null) {
                        presenter.save(command);
                    }
                }
            });
        } else {
            command.run();
        }
    }

    @Override
    public String presetName(Preset preset) {
        Activity activity = c0();
        if (activity != null) {
            return PresetNames.describe(preset, activity);
        }
        return "";
    }

    @Override
    public void onPlaybackOptions(boolean canReset, boolean canLoop) {
        if (editor != null) {
            editor.setPlaybackOptions(canReset, canLoop);
        }
    }

    /**
     * The activity is finished only when the r0().j() check fails.
     */
    private void navigateBack() {
        if (r0().j() > 1) {
            r0().N();
        } else {
            Activity activity = c0();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void openTimerSettings() {
        s1(new Intent(g0(), TimerSettingsActivity.class));
    }

    private void openExerciseSettings() {
        s1(new Intent(g0(), ExerciseSettingsActivity.class));
    }


    @Override
    public void showMessage(int message) {
        AppCompatActivity activity = (AppCompatActivity) c0();
        if (activity != null) {
            DialogHelper.showMessage(activity, toolbar, message);
        }
    }

    @Override
    public boolean t0() {
        if (!showingEditor) {
            toggleEditorMode();
            return true;
        } else if (adsHidden && editMode && presenter != null) {
            if (presenter.confirmDiscardChanges(() -> navigateBack())) {
                return true;
            }
        }
        return super.t0();
    }

    /**
     * Builds a new RhythmEditorView for the flipped mode, starts an animated transition between
     * the old content and the new one, then destroys the old editor and swaps the views. It also
     * rebinds the presenter so callbacks reach the new editor. Nothing happens before the layout
     * exists or without an activity, and the mode flag only flips when those are present.
     */
    private void toggleEditorMode() {
        if (mainContent == null) {
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) c0();
        if (activity == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(mainContent.getContext());
        showingEditor = !showingEditor;
        if (editor != null) {
            RhythmEditorView newEditor = new RhythmEditorView(activity, settings, this::onSettingsClick, showingEditor);
            View newEditorContent = newEditor.createView(inflater, mainContent, () -> openTimerSettings(), getMainRouter(), this::runIfAllowed);

            // An overview button on the current content means the full editor is being replaced.
            // The old content scales out while the button morphs into the new editor.
            View overviewButton = mainContent.findViewById(R.id.beat_overview);
            View currentContent = mainContent.getChildAt(0);
            if (overviewButton != null) {
                TransitionSet transitionSet = new TransitionSet();
                transitionSet.addTarget(newEditorContent);
                transitionSet.addTarget(overviewButton);
                if (currentContent != null) {
                    transitionSet.addTarget(currentContent);
                    Transition slide = new ScaleTransition(false);
                    slide.addTarget(currentContent);
                    transitionSet.addTransition(slide);
                }
                transitionSet.addTransition(createSequence(activity, overviewButton, newEditorContent));
                TransitionManager.beginDelayedTransition(mainContent, transitionSet);
            } else {
                // Otherwise the overview is being created: its button gets the toggle click, and
                // the old content morphs into that button while the new content scales in.
                View newOverviewButton = newEditorContent.findViewById(R.id.beat_overview);
                if (newOverviewButton != null) {
                    newOverviewButton.setOnClickListener(this::onBeatOverviewClick);
                }

                if (currentContent != null && newOverviewButton != null) {
                    TransitionSet transitionSet = new TransitionSet();
                    transitionSet.addTarget(newEditorContent);
                    transitionSet.addTarget(currentContent);
                    transitionSet.addTarget(newOverviewButton);
                    Transition slide = new ScaleTransition(true);
                    slide.addTarget(newEditorContent);
                    transitionSet.addTransition(slide);
                    transitionSet.addTransition(createSequence(activity, currentContent, newOverviewButton));
                    TransitionManager.beginDelayedTransition(mainContent, transitionSet);
                }
            }

            // The transition has already started before the old views are removed and the new
            // content added.
            editor.destroy();
            mainContent.removeAllViews();
            editor = newEditor;
            mainContent.addView(newEditorContent);

            if (presenter != null) {
                editor.setPresenter(presenter);
                presenter.setView(this);
            }
            updateNavigationIcon();
        }
    }

    /**
     * When the editor is hidden, or there is no navigation drawer, the icon acts as back: an arrow
     * in editor mode and a close icon in overview mode. Otherwise the menu icon opens the drawer.
     */
    private void updateNavigationIcon() {
        if (!showingEditor || navigationView == null) {
            AppCompatActivity activity = (AppCompatActivity) c0();
            Objects.requireNonNull(activity);
            final AppCompatActivity appCompatActivity = activity;

            toolbar.setNavigationIcon(showingEditor ? R.drawable.ic_baseline_arrow_back_24 : R.drawable.ic_clear_white_24dp);
            toolbar.setNavigationOnClickListener(v -> onBackClick(appCompatActivity, v));
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
    }

    /**
     * Morphs start into end along an arc with a zero scrim color; it is added to the transition
     * sets in toggleEditorMode.
     */
    private ContainerTransform createSequence(Context ctx, View start, View end) {
        ContainerTransform sequence = new ContainerTransform(ctx, true);
        sequence.setStartView(start);
        sequence.setEndView(end);
        sequence.addTarget(end);
        sequence.setFadeMode(3);
        sequence.setPathMotion(new ArcPathMotion());
        sequence.setScrimColor(0);
        return sequence;
    }

    @Override
    public void onSignIn() {
        DialogHelper.showSignIn((AppCompatActivity)c0());
    }

    @Override
    public void onBeatsChanged(int beats) {
        if (editor != null) {
            editor.setBeatCount(beats);
        }
    }

    @Override
    public void onSpeedChanged(float speed, boolean visible) {
        if (editor != null) {
            editor.setSpeed(speed, visible);
        }
    }

    /**
     * Base items come first. The list toggle appears only with a lists panel, save only after
     * onEditModeChanged(true), and load only for a drum kit while ads are shown. Mute is always
     * added.
     */
    private void populateMenu(Menu menu) {
        super.addBaseMenuItems(toolbar, menu);
        if (listsPanel != null) {
            int showListsId = R.id.menu_item_toggle_lists;
            MenuItem mi = menu.add(Menu.NONE, showListsId, 0, R.string.hide_lists);
            mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            mi.setIcon(R.drawable.ic_list_white_24px);
        }

        if (hasSavedPreset) {
            MenuItem save = menu.add(Menu.NONE, R.id.save_settings, 0, R.string.save_settings_hint);
            save.setIcon(R.drawable.ic_save_white_24px)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        if (!adsHidden && isDrumKit) {
            MenuItem load = menu.add(Menu.NONE, R.id.load_settings, 0, R.string.load_btn);
            load.setIcon(R.drawable.ic_folder_white_24dp)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        }

        MenuItem mute = menu.add(Menu.NONE, R.id.menu_mute,
                0,
                R.string.menu_item_mute);

        mute.setIcon(R.drawable.ic_volume_up_white_24px).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * The command runs here only when confirmDiscardChanges returns false; a true result means the
     * presenter has taken over the command. Without a presenter the command does not run.
     */
    private void runIfAllowed(Runnable command) {
        if (presenter != null && !presenter.confirmDiscardChanges(command)) {
            command.run();
        }
    }

    /**
     * The pattern is stored as its toString form, which the constructor turns back into a pattern
     * with BeatPattern.parse; validate becomes the edit-mode flag.
     */
    public static Bundle bundleForString(BeatPattern beatPattern, boolean validate) {
        Bundle data = new Bundle();
        data.putString(K_BP, beatPattern.toString());
        data.putBoolean(K_EDIT_MODE, validate);
        return data;
    }

    public static Bundle bundleForPreset(Preset preset, boolean validate) {
        Bundle data = new Bundle();
        data.putParcelable(K_PRESET, new ParcelablePreset(preset));
        data.putBoolean(K_EDIT_MODE, validate);
        return data;
    }

    /**
     * With fullMode true, the first presenter setup does a full reset and may schedule the drum
     * load hint.
     */
    public static Bundle bundleForFull(boolean fullMode) {
        Bundle data = new Bundle();
        data.putBoolean(K_FULL_VIEW, fullMode);
        return data;
    }

    /**
     * Makes the first presenter setup leave the presenter's rhythm unreset, and turns off edit
     * mode explicitly.
     */
    public static Bundle bundleNoReset() {
        Bundle data = new Bundle();
        data.putBoolean(K_NO_RESET, true);
        data.putBoolean(K_EDIT_MODE, false);
        return data;
    }
}
