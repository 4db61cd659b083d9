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
import unnamed.CreationExtras;
import unnamed.Errors;
import unnamed.FragmentHostAdapter;
import unnamed.FragmentTransactionBuilder;
import unnamed.KeyMediaState;
import unnamed.LibraryItem;
import unnamed.MediaHelpers;
import unnamed.ModelClass;
import unnamed.PresetEditFragment;
import unnamed.PresetParcel;
import unnamed.PresetPickerFragment;
import unnamed.Reflection;
import unnamed.ServiceObserver;
import unnamed.ServiceViewModel;
import unnamed.ViewModelFactory;
import unnamed.ViewModelProvider;
import unnamed.ViewModelStore;
import unnamed.ViewModelSupport;
import unnamed.ZipLogger;
import unnamed.BeatEditorFragment;
import unnamed.AppViewModels;

/**
 * Hosts the preset editor and its picker and beat editor screens. While created, it stays bound to
 * the metronome service through a view model.
 */
public class PresetEditActivity extends ActivityContext
        implements BeatEditorHost {

    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    /**
     * The preset is wrapped in a PresetParcel under "originalpreset". onCreate passes these extras
     * on as the editor fragment's arguments.
     */
    public static Intent createIntent(LibraryItem originalPreset, Context context) {
        Intent intent = new Intent(context, PresetEditActivity.class);
        Bundle data = new Bundle();
        data.putParcelable("originalpreset", new PresetParcel(originalPreset));
        intent.putExtras(data);
        return intent;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Media keys are handled in normal key mode before the default dispatch.
        if (MediaHelpers.handleMediaKeyEvent(this, event, KeyMediaState.NORMAL))
            return true;

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void showPresetFragment() {
        FragmentHostAdapter fm = getSupportFragmentManager();
        FragmentTransactionBuilder ft = new FragmentTransactionBuilder(fm);
        ft.replace(R.id.root_container, new PresetPickerFragment(), null);
        // Added to the back stack, so back returns to the previous screen.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        CompatUtils.setupWindow(getWindow());
        this.setContentView(R.layout.activity_rhythm_editor);

        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelFactory factory = ViewModelSupport.defaultFactory(this);
        CreationExtras extras = ViewModelSupport.defaultExtras(this);
        // The key matches ViewModelProvider's default key, so this returns the same instance a
        // plain get would. Local and anonymous classes have no qualified name and are rejected.
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);

        ModelClass clazz = Reflection.classOf(ServiceViewModel.class);
        String className = clazz.qualifiedName();
        if (className == null) {
            Errors.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className;
        ServiceViewModel model = (ServiceViewModel) provider.get(clazz, key);

        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        PendingIntent notificationIntent = PendingIntent.getActivity(this.getApplication(), 0, this.getIntent(), 201326592);
        // The pending intent reopens this activity with the intent it was started with.
        model.serviceConnector.bind(model.application, notificationIntent, new ZipLogger(28));


        lifecycle.addObserver(new ServiceObserver(model, 1));


        // Only on first creation. After recreation the fragment manager restores the fragment, and
        // adding it again would create a second copy.
        if (bundle == null) {
            PresetEditFragment frag = new PresetEditFragment();
            frag.setArguments(this.getIntent().getExtras());
            FragmentHostAdapter fm = this.getSupportFragmentManager();

            FragmentTransactionBuilder ft = new FragmentTransactionBuilder(fm);
            ft.replace(R.id.root_container, frag, null);
            ft.commit();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppViewModels.instance.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The service is stopped only when the activity is finishing, not on a configuration
        // change or when moved to the background.
        if (this.isFinishing()) {
            MetronomeService.sendStop(this);
        }
    }

    @Override
    public void showBeatEditor(View transitioningViewNotNull) {
        FragmentHostAdapter fm = this.getSupportFragmentManager();
        FragmentTransactionBuilder ft = new FragmentTransactionBuilder(fm);
        // Shared-element transitions between fragments need reordering allowed.
        ft.reorderingAllowed = true;
        ft.addSharedElement(transitioningViewNotNull, "beat_editor_transition");
        ft.replace(R.id.root_container, BeatEditorFragment.newInstance(true), null);
        ft.addToBackStack(null);
        ft.commit();
    }
}
