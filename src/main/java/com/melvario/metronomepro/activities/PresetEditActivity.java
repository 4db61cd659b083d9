/*
 * Hosts preset editing. Callers start it with createIntent, which stores the preset under
 * "originalpreset". The first creation shows PresetEditFragment, which receives those same extras
 * as its arguments. onHide and showBeatEditor replace it with a mixer or beat editor on the back
 * stack, so Back returns to the preset editor. onCreate also fetches MainViewModel under the
 * default key and hands it a PendingIntent that reopens this activity. The metronome service is
 * stopped when the activity finishes, and media keys are handled in NORMAL play mode.
 */
package com.melvario.metronomepro.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.melvario.metronome.MetronomeService;
import com.melvario.metronome.R;

import unnamed.ActivityContext;
import unnamed.BeatEditorHost;
import unnamed.CompatUtils;
import unnamed.InsetListener;
import unnamed.PlayMode;
import unnamed.MediaHelpers;
import unnamed.MainViewModel;
import unnamed.PresetEditFragment;
import unnamed.Preset;
import unnamed.PresetParcel;
import unnamed.MixerFragment;
import unnamed.ViewModelAction;
import unnamed.RhythmEditorFragment;
import unnamed.AppConfig;

public class PresetEditActivity extends ActivityContext
        implements BeatEditorHost {

    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    /**
     * The preset goes into a PresetParcel; PresetEditFragment reads it back from its arguments
     * under the same key.
     */
    public static Intent createIntent(Preset originalPreset, Context context) {
        Intent intent = new Intent(context, PresetEditActivity.class);
        Bundle data = new Bundle();
        data.putParcelable("originalpreset", new PresetParcel(originalPreset));
        intent.putExtras(data);
        return intent;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Media keys are offered first to the shared handler in NORMAL mode.
        if (MediaHelpers.handleMediaKeyEvent(this, event, PlayMode.NORMAL))
            return true;

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onHide() {
        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        // Added to the back stack, so Back brings the previous fragment back.
        ft.replace(R.id.root_container, new MixerFragment(), null);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        CompatUtils.setTransparentSystemBars(getWindow());
        this.setContentView(R.layout.activity_rhythm_editor);

        androidx.lifecycle.ViewModelStore viewModelStore = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.viewmodel.CreationExtras extras = getDefaultViewModelCreationExtras();
        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(viewModelStore, factory, extras);

        Class<MainViewModel> clazz = MainViewModel.class;
        // Local and anonymous classes have no canonical name, so the default key could not be
        // built; that case is rejected here.
        String className = clazz.getCanonicalName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Uses the same key as ViewModelProvider.get(Class), so anything else asking for
        // MainViewModel from this store gets the same instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className;
        MainViewModel model = provider.get(key, clazz);

        // Reopens this activity with its own launch intent. FLAG_UPDATE_CURRENT refreshes the
        // extras of a matching pending intent, and FLAG_IMMUTABLE stops receivers from changing
        // it.
        PendingIntent notificationIntent = PendingIntent.getActivity(this.getApplication(), 0, this.getIntent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        model.intentHandler.attach(model.application, notificationIntent, new InsetListener(28));


        getLifecycle().addObserver(new ViewModelAction(model, 1));


        // After recreation the FragmentManager restores its fragments itself, so adding the editor
        // again would stack a duplicate.
        if (bundle == null) {
            PresetEditFragment frag = new PresetEditFragment();
            frag.setArguments(this.getIntent().getExtras());
            androidx.fragment.app.FragmentManager fm = this.getSupportFragmentManager();

            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.root_container, frag, null);
            ft.commit();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppConfig.instance.checkStatus();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The service is stopped only when the activity is really finishing, not when it is merely
        // backgrounded or recreated.
        if (this.isFinishing()) {
            MetronomeService.sendStop(this);
        }
    }

    @Override
    public void showBeatEditor(View transitioningViewNotNull) {
        androidx.fragment.app.FragmentManager fm = this.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        // Reordering must be allowed for the shared-element transition to run between the replaced
        // fragments.
        ft.setReorderingAllowed(true);
        ft.addSharedElement(transitioningViewNotNull, "beat_editor_transition");
        // The cast below requires PresetEditFragment to occupy root_container at call time; with
        // the mixer or another editor shown it would fail.
        RhythmEditorFragment editor = RhythmEditorFragment.newInstance(true);
        // The editor opens on the preset being edited (applied once its presenter is bound).
        editor.pendingCallback = ((PresetEditFragment) fm.findFragmentById(R.id.root_container)).presetEditor.buildPreset();
        ft.replace(R.id.root_container, editor, null);
        // On the back stack, so Back returns to the preset editor.
        ft.addToBackStack(null);
        ft.commit();
    }
}
