/*
 * Runs the key and MIDI mapping editor. A toggle switches between a keyboard section and a MIDI
 * section, tabs pick the mode whose mappings are edited, and two RecyclerViews follow the view
 * model's keyMappings and midiMappings LiveData. A MIDI mapping is captured in a learn session:
 * startMidiLearning shows a dialog and registers a listener on midiHelper, captured input reaches
 * addMidiMapping, which stores it through viewModel.repository, and stopMidiLearning tears the
 * session down. The connectedDevice and midiHelper fields gate learning, and updateMidiStatus
 * turns them into the status text, help text and button states.
 */
package com.melvario.metronome.settings;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.midi.MidiDeviceInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import unnamed.KeyMapClickListener;
import unnamed.ActivityContext;
import unnamed.AppConfig;
import unnamed.AppViewModels;
import unnamed.CompatUtils;
import unnamed.CustomBpmCallback;
import unnamed.CustomBpmShowListener;
import unnamed.DialogCancelListener;
import unnamed.DialogDismissListener;
import unnamed.InputTypeToggleListener;
import unnamed.ItemBinder;
import unnamed.KeyboardHelper;
import unnamed.KeyMapping;
import unnamed.KeyMappingViewModel;
import unnamed.LicenseStatus;
import unnamed.MappedAction;
import unnamed.MappingAdapter;
import unnamed.MappingChoiceListener;
import unnamed.MappingRepository;
import unnamed.MediaHelpers;
import unnamed.MidiHelper;
import unnamed.MidiItemBinder;
import unnamed.MidiLearnFlags;
import unnamed.MidiLearnListener;
import unnamed.MidiDeviceListModel;
import unnamed.ObserverAdapter;
import unnamed.ObserverCallback;
import unnamed.ActionWrapper;
import unnamed.ActionClickListener2;
import unnamed.TabSelectionListener;
import unnamed.InsetListener;

public class KeyMapActivity extends ActivityContext {

    // Media keys that can be mapped to actions
    public static final int[] MEDIA_KEY_CODES = {
        KeyEvent.KEYCODE_MEDIA_PLAY,
        KeyEvent.KEYCODE_MEDIA_PAUSE,
        KeyEvent.KEYCODE_MEDIA_STOP,
        KeyEvent.KEYCODE_MEDIA_NEXT,
        KeyEvent.KEYCODE_MEDIA_PREVIOUS
    };

    /**
     * True for exactly the two custom increase and decrease BPM actions; any other action,
     * including null, gives false.
     */
    public static boolean isCustomBpmAction(MappedAction action) {
        return action == MappedAction.INCREASE_BPM_CUSTOM || action == MappedAction.DECREASE_BPM_CUSTOM;
    }

    /**
     * Taken in onCreate from this activity's ViewModelStore. It supplies the current mode, both
     * mapping LiveData values and the repository used for conflict checks and saves.
     */
    public KeyMappingViewModel viewModel;

    // Keyboard section views
    public TabLayout modeTabs;
    /**
     * Registered in onCreate. The load menu item launches it to start LoadKeyMappingActivity and
     * receive its result here.
     */
    public androidx.activity.result.ActivityResultLauncher loadLauncher;

    public View keyboardSection;
    public View midiSection;
    public View keyboardButtons;
    public View midiButtons;
    public TextView emptyKeyboardState;

    // MIDI section views
    public TextView midiConnectionStatus;
    public TextView midiNoDeviceHelp;
    public Button addMidiMappingButton;
    public Button openMidiSettingsButton;
    public Button clearAllMidiButton;
    public TextView emptyMidiState;
    public MappingAdapter midiMappingsAdapter;

    // MIDI
    public MidiDeviceListModel midiPortController;
    /**
     * startMidiLearning refuses to start while this is null, and updateMidiStatus picks the
     * connected or disconnected display from it. onDestroy clears it.
     */
    public MidiDeviceInfo connectedDevice;
    /**
     * Must be non-null for learning to start. The learn listener is added to and removed from its
     * listeners collection.
     */
    public MidiHelper midiHelper;
    /**
     * Set from startMidiLearning until stopMidiLearning. It makes a repeated start a no-op and
     * makes addMidiMapping ignore input that arrives outside a session.
     */
    public boolean midiLearning;
    public MidiLearnListener midiLearnListener;
    /**
     * Kept so stopMidiLearning can dismiss the learn dialog. It is null outside a session.
     */
    public androidx.appcompat.app.AlertDialog learnDialog;

    /**
     * Asks for a custom BPM increment in a field that takes digits only. OK and Cancel get no
     * click handlers here. CustomBpmShowListener receives the dialog, the field, its layout and
     * the callback when the dialog is shown, so reading the number and passing it on happen there.
     */
    public final void showCustomBpmDialog(CustomBpmCallback callback) {
        // Inflated with a null parent because the view is placed in the dialog. The root must be
        // the TextInputLayout itself for the cast on the next line to hold.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.simple_save_content, null);
        TextInputLayout layout = (TextInputLayout) dialogView;
        TextInputEditText input = dialogView.findViewById(R.id.title);
        layout.setHint(getString(R.string.bpm_increment));
        input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.custom_bpm_increment);
        builder.setMessage(R.string.enter_bpm_increment);
        builder.setView(dialogView);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new CustomBpmShowListener(dialog, callback, this, input, layout));
        KeyboardHelper.showKeyboardOnOpen(dialog, input);
        dialog.show();
    }

    /**
     * Offers two ways to bind the action: item 0 waits for any key press and item 1 picks a media
     * key. MappingChoiceListener receives the clicked index together with the action and the
     * increment.
     */
    public final void showAddKeyMappingDialog(MappedAction action, int bpmIncrement) {
        String[] options = new String[]{
            getString(R.string.press_any_key),
            getString(R.string.select_media_key)
        };

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.add_key_mapping);
        builder.setItems(options, new MappingChoiceListener(this, action, bpmIncrement, 0));
        builder.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatUtils.setTransparentSystemBars(this.getWindow());

        setContentView(R.layout.activity_key_map);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        View keyboardBtns = findViewById(R.id.keyboard_buttons);
        CompatUtils.setupInsetsApi24(keyboardBtns);
        View midiBtns = findViewById(R.id.midi_buttons);
        CompatUtils.setupInsetsApi24(midiBtns);

        // registerForActivityResult must be called before the activity reaches STARTED, so the
        // launcher is created here and not when the load item is tapped.
        loadLauncher = this.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new ActionWrapper(this, 15));

        // Leave if the license is known and not unlocked
        AppConfig license = AppConfig.instance;
        // When there is no config instance, the license check is skipped and the screen opens.
        if (license != null) {
            androidx.lifecycle.LiveData statusValue = license.licenseStatus;
            LicenseStatus status = (LicenseStatus) statusValue.getValue();
            // Only a known status other than unlocked closes the screen. Null and STATUS_UNKNOWN
            // carry on, and the observer below sees later values. The return stops the rest of
            // setup once finish has been called.
            if (status != null && status != LicenseStatus.STATUS_UNKNOWN && status != LicenseStatus.STATUS_UNLOCKED) {
                finish();
                return;
            }
            statusValue.observe(this, new ObserverCallback(this, 2));
        }

        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.key_mappings_title);
        }

        androidx.lifecycle.ViewModelStore store = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.viewmodel.CreationExtras extras = getDefaultViewModelCreationExtras();
        // The key is the default-key prefix plus the canonical class name, which is the key
        // ViewModelProvider.get(Class) uses. Any other default lookup of this class in this store
        // therefore gets the same instance.
        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
        Class<KeyMappingViewModel> modelClass = KeyMappingViewModel.class;
        String qualifiedName = modelClass.getCanonicalName();
        // getCanonicalName is null for local and anonymous classes, which cannot be keyed this
        // way.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);

        MaterialButtonToggleGroup inputTypeToggle = findViewById(R.id.input_type_toggle);
        keyboardSection = findViewById(R.id.keyboard_section);
        midiSection = findViewById(R.id.midi_section);
        keyboardButtons = findViewById(R.id.keyboard_buttons);
        midiButtons = findViewById(R.id.midi_buttons);

        // Set default state: Keyboard mode
        inputTypeToggle.check(R.id.btn_keyboard);
        keyboardSection.setVisibility(View.VISIBLE);
        midiSection.setVisibility(View.GONE);
        keyboardButtons.setVisibility(View.VISIBLE);
        midiButtons.setVisibility(View.GONE);

        // Handle toggle changes
        inputTypeToggle.addOnButtonCheckedListener(new InputTypeToggleListener(this));

        // Setup mode tabs
        modeTabs = findViewById(R.id.mode_tabs);
        modeTabs.addTab(modeTabs.newTab().setText(R.string.mode_normal));
        modeTabs.addTab(modeTabs.newTab().setText(R.string.mode_song));
        modeTabs.addTab(modeTabs.newTab().setText(R.string.mode_setlist));

        int tabPosition;
        // Maps the mode ordinal to a tab. Ordinal 1 selects tab 1 (song), 2 selects tab 2
        // (setlist), and any other ordinal falls back to tab 0 (normal). For example, ordinal 2
        // opens the screen on the setlist tab.
        switch (viewModel.getMode().ordinal()) {
            case 1:
                tabPosition = 1;
                break;
            case 2:
                tabPosition = 2;
                break;
            default:
                tabPosition = 0;
                break;
        }
        TabLayout.Tab tabToSelect = modeTabs.getTabAt(tabPosition);
        if (tabToSelect != null) {
            tabToSelect.select();
        }
        // Added after the initial select, so selecting the stored mode does not fire this
        // listener.
        modeTabs.addOnTabSelectedListener(new TabSelectionListener(this, 0));

        // Setup keyboard mappings list
        RecyclerView mappingsList = findViewById(R.id.key_mappings_list);
        mappingsList.setLayoutManager(new LinearLayoutManager(this));
        // Scrolling is left to the enclosing scrolling parent instead of the list itself.
        mappingsList.setNestedScrollingEnabled(false);
        CompatUtils.setupRecyclerInsets(mappingsList, false);

        // Only held locally; the keyMappings observer below receives it so new lists can be pushed
        // into it.
        MappingAdapter adapter = new MappingAdapter(new ItemBinder(this, 21));
        mappingsList.setAdapter(adapter);

        // MIDI section views
        midiConnectionStatus = findViewById(R.id.midi_connection_status);
        midiNoDeviceHelp = findViewById(R.id.midi_no_device_help);
        emptyKeyboardState = findViewById(R.id.empty_keyboard_state);
        emptyMidiState = findViewById(R.id.empty_midi_state);
        addMidiMappingButton = findViewById(R.id.btn_add_midi_mapping);
        openMidiSettingsButton = findViewById(R.id.btn_open_midi_settings);

        // Setup MIDI mappings list
        RecyclerView midiMappingsList = findViewById(R.id.midi_mappings_list);
        midiMappingsList.setLayoutManager(new LinearLayoutManager(this));
        midiMappingsList.setNestedScrollingEnabled(false);
        CompatUtils.setupRecyclerInsets(midiMappingsList, false);

        midiMappingsAdapter = new MappingAdapter(new MidiItemBinder(this, 26));
        midiMappingsList.setAdapter(midiMappingsAdapter);

        // Setup button click handlers
        findViewById(R.id.btn_add_mapping).setOnClickListener(new KeyMapClickListener(this, 1));
        findViewById(R.id.btn_reset_defaults).setOnClickListener(new KeyMapClickListener(this, 2));

        // Observe mapping changes
        viewModel.keyMappings.observe(this, new ObserverCallback(2, this, adapter));

        viewModel.midiMappings.observe(this, new ObserverCallback(this, 3));

        // MIDI button handlers
        addMidiMappingButton.setOnClickListener(new KeyMapClickListener(this, 3));
        openMidiSettingsButton.setOnClickListener(new KeyMapClickListener(this, 4));
        clearAllMidiButton = findViewById(R.id.btn_clear_all_midi);
        clearAllMidiButton.setOnClickListener(new KeyMapClickListener(this, 0));

        // Disable MIDI button until device is connected
        addMidiMappingButton.setEnabled(false);
        openMidiSettingsButton.setEnabled(true); // Always enabled to open MIDI settings

        // Show help text if no MIDI mappings exist and no device connected
        MappingRepository repository = viewModel.repository;
        boolean hasMidiMappings;
        // Reads the list under the repository's monitor, the same lock updateMidiStatus takes, so
        // the emptiness check does not overlap other code synchronized on the repository.
        synchronized (repository) {
            hasMidiMappings = !repository.midiMappings.isEmpty();
        }
        // No device is known yet at this point, so the disconnected rule applies: help shows only
        // when no MIDI mappings are stored.
        midiNoDeviceHelp.setVisibility(!hasMidiMappings ? View.VISIBLE : View.GONE);

        // Initialize MIDI
        if (midiPortController == null) {
            midiPortController = new MidiDeviceListModel();
            Intent intent = new Intent(this, KeyMapActivity.class);
            // The permission PendingIntent reopens this activity. FLAG_IMMUTABLE stops the
            // receiver from filling in its intent and satisfies the mutability flag Android 12 and
            // later require.
            PendingIntent permissionIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            midiPortController.start(this, permissionIntent,
                    new InsetListener(28));
            ((androidx.lifecycle.LiveData) midiPortController.devices).observe(this, new ObserverCallback(this, 0));
        }
    }

    /**
     * Does nothing unless a learn session is active, so input that arrives after a cancel adds
     * nothing. If the repository finds a conflict in the current mode, a toast is shown and the
     * session ends without saving. Otherwise the mapping is added, saved and the view model
     * refreshed so the lists update. Both paths end the session and dismiss its dialog.
     */
    public final void addMidiMapping(MappedAction action, int midiIncrement, int type, int channel, int data1) {
        if (!midiLearning) {
            return;
        }

        // Check for conflicting mappings
        if (viewModel.repository.findConflict(type, channel, data1, viewModel.getMode()) != null) {
            Toast.makeText(this, R.string.midi_mapping_conflict, Toast.LENGTH_SHORT).show();
            stopMidiLearning(true);
            return;
        }

        // The mapping belongs to the mode current at capture time, the same mode the conflict
        // check used.
        KeyMapping mapping = new KeyMapping(type, channel, data1, action, viewModel.getMode(), midiIncrement);
        viewModel.repository.add(mapping);
        viewModel.repository.save();
        viewModel.refresh();
        stopMidiLearning(true);
    }

    /**
     * Returns at once when no session is active, so repeated calls, such as the one from
     * onDestroy, change nothing. It clears the local flag and the shared MidiLearnFlags flag and
     * detaches the listener when a helper exists. The dialog reference is dropped whether or not
     * it is dismissed, so a caller already responding to the dialog closing can pass false.
     */
    public final void stopMidiLearning(boolean dismissDialog) {
        if (!midiLearning) {
            return;
        }

        midiLearning = false;
        MidiLearnFlags.active.set(false);

        if (midiHelper != null && midiLearnListener != null) {
            midiHelper.listeners.remove(midiLearnListener);
        }
        midiLearnListener = null;

        if (dismissDialog && learnDialog != null) {
            learnDialog.dismiss();
        }
        learnDialog = null;
    }

    /**
     * A missing helper or device shows a toast and returns before any state changes, and an active
     * session makes the call a no-op. The flags are set before the dialog appears and the listener
     * is registered last, so anything it passes to addMidiMapping finds the session already
     * active.
     */
    public final void startMidiLearning(MappedAction action, int bpmIncrement) {
        if (midiHelper == null) {
            Toast.makeText(this, R.string.midi_no_service, Toast.LENGTH_SHORT).show();
            return;
        }

        if (connectedDevice == null) {
            Toast.makeText(this, R.string.midi_device_required, Toast.LENGTH_SHORT).show();
            return;
        }

        if (midiLearning) {
            return;
        }

        midiLearning = true;
        MidiLearnFlags.active.set(true);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.midi_learn_title);
        builder.setMessage(R.string.midi_learn_message);
        builder.setNegativeButton(android.R.string.cancel, new DialogCancelListener(this, 2));
        // builder.show creates the dialog, shows it and returns it, so the dismiss listener is
        // attached to a dialog already on screen.
        learnDialog = builder.show();

        // Handle dismiss
        learnDialog.setOnDismissListener(new DialogCancelListener(this, 0));

        // Create listener to wait for MIDI input
        midiLearnListener = new MidiLearnListener(this, action, bpmIncrement);
        midiHelper.listeners.add(midiLearnListener);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Both actions are added in code and always shown as toolbar icons.
        MenuItem saveItem = menu.add(Menu.NONE, R.id.save_settings, Menu.NONE, R.string.save_btn);
        saveItem.setIcon(R.drawable.ic_save_white_24px);
        saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem loadItem = menu.add(Menu.NONE, R.id.load_settings, Menu.NONE, R.string.load_btn);
        loadItem.setIcon(R.drawable.ic_folder_white_24dp);
        loadItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Ends any learn session together with its dialog. It then releases the device list model
        // and drops the MIDI references held by this instance.
        super.onDestroy();

        // Clean up MIDI learning state first
        stopMidiLearning(true);

        // Clean up MIDI resources
        if (midiPortController != null) {
            midiPortController.release();
            midiPortController = null;
        }
        midiHelper = null;
        connectedDevice = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.save_settings) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.simple_save_content, null);
            TextInputLayout layout = (TextInputLayout) dialogView;
            TextInputEditText title = dialogView.findViewById(R.id.title);
            layout.setHint(getString(R.string.profile_name));

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.save_btn);
            builder.setView(dialogView);
            builder.setPositiveButton(android.R.string.ok, new ActionClickListener2(6, this, title));
            builder.setNegativeButton(android.R.string.cancel, null);
            androidx.appcompat.app.AlertDialog dialog = builder.create();

            KeyboardHelper.showKeyboardOnOpen(dialog, title);

            dialog.show();
            return true;
        } else if (item.getItemId() == R.id.load_settings) {
            Intent intent = new Intent(KeyMapActivity.this, LoadKeyMappingActivity.class);
            loadLauncher.launch(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Disconnected: the status says so, help shows only when the repository holds no MIDI
     * mappings, adding is disabled and the empty-state text is hidden. Connected: the status names
     * the device, help hides, adding is enabled, and the empty state shows when the midiMappings
     * value is null or empty, as it is before the LiveData has a first value.
     */
    public final void updateMidiStatus() {
        if (connectedDevice == null) {
            midiConnectionStatus.setText(R.string.midi_status_disconnected);
            // Show help text if no MIDI mappings exist
            MappingRepository repository = viewModel.repository;
            boolean hasMidiMappings;
            synchronized (repository) {
                hasMidiMappings = !repository.midiMappings.isEmpty();
            }
            midiNoDeviceHelp.setVisibility(!hasMidiMappings ? View.VISIBLE : View.GONE);
            addMidiMappingButton.setEnabled(false);
            // Hide empty state when disconnected
            emptyMidiState.setVisibility(View.GONE);
        } else {
            String deviceName = MidiHelper.deviceName(connectedDevice);
            midiConnectionStatus.setText(getString(R.string.midi_status_connected, deviceName));
            midiNoDeviceHelp.setVisibility(View.GONE);
            addMidiMappingButton.setEnabled(true);
            // Show empty state if no MIDI mappings exist
            List<?> midiMappings = (List<?>) viewModel.midiMappings.getValue();
            boolean showEmpty = midiMappings == null || midiMappings.isEmpty();
            emptyMidiState.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        }
    }
}
