/*
 * Main metronome screen: onCreateView inflates a tablet or tabbed layout, fills its ViewPager with
 * a beat-settings-and-tap-tempo page and a BPM-multiplier page, binds every view through the base
 * class, then notifies the presenter. The options menu offers a save action that opens the Go Pro
 * dialog with the current preset, an optional load action and a mute toggle. showLoadSettings is
 * set from onItemBound, reported through onStateChanged whenever it flips, and read by
 * onCreateOptionsMenu.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.melvario.metronome.R;

import java.util.ArrayList;

public final class MainTabsFragment extends BaseMainScreen {
    public ViewPager viewPager;
    public final ActivityContext activity;
    public final BeatEditorModel presenter;
    public boolean showLoadSettings;
    public final ScreenCallbacks onStateChanged;

    public MainTabsFragment(final ActivityContext activity, final ScreenCallbacks firstCallbacks, final ScreenCallbacks secondCallbacks, final BeatEditorModel controller, final ScreenSession screenSession, final ScreenCallbacks onStateChanged) {
        super(activity, controller, screenSession, firstCallbacks, secondCallbacks);
        this.showLoadSettings = false;
        this.activity = activity;
        this.presenter = controller;
        this.onStateChanged = onStateChanged;
    }

    /**
     * At most one dialog with this tag is shown: an attached one makes this return early, and
     * otherwise the dialog is shown only while the host is at least RESUMED; in any earlier state
     * the request is dropped without retry.
     */
    public static void showGoProDialog(final ActivityContext activityHost, final GoProFragment goProFragment) {
        if (activityHost.getSupportFragmentManager().findFragmentByTag("GoProDialogFragment") != null) {
            return;
        }
        if (activityHost.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
            goProFragment.showIn(activityHost.getSupportFragmentManager(), "GoProDialogFragment");
        }
    }

    /**
     * The preset's bpm, pattern, beats per bar and clicks per beat go into the dialog's own
     * arguments bundle, so they travel with the fragment when it is shown.
     */
    public static void showSaveDialog(final ActivityContext activityHost, final String source, final Preset preset) {
        final GoProFragment upsell = GoProFragment.newInstance(source, true);
        final Bundle arguments = upsell.requireArguments();
        arguments.putFloat("key_save_bpm", preset.getBpm());
        arguments.putString("key_save_pattern", preset.getPattern());
        arguments.putInt("key_save_beats_per_bar", preset.getBeatsPerBar());
        arguments.putInt("key_save_clicks_per_beat", preset.getClicksPerBeat());
        showGoProDialog(activityHost, upsell);
    }

    @Override
    public final boolean onMenuItemSelected(final Toolbar toolbar, final MenuItem menuItem) {
        // Only the save and mute items are handled here; load_settings and any other id fall
        // through to false.
        if (menuItem.getItemId() == R.id.menu_go_pro2) {
            showSaveDialog(this.activity, "actionbar", this.presenter.getCurrentPreset());
            return true;
        }
        if (menuItem.getItemId() == R.id.menu_mute) {
            MuteToggle.toggle(this.controller);
            return true;
        }
        return false;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // Either layout may lack realtabcontent; then viewPager stays null, both pager blocks are
        // skipped and only the root view is bound.
        final View inflate = layoutInflater.inflate(DeviceInfo.isTablet(this.activity) ? R.layout.tablet_layout_free : R.layout.tabbed_layout, viewGroup, false);
        this.viewPager = inflate.findViewById(R.id.realtabcontent);
        if (this.viewPager != null) {
            final ArrayList list = new ArrayList();
            final View inflate2 = layoutInflater.inflate(R.layout.beat_settings_and_tap_tempo, this.viewPager, false);
            // Each page is tagged with its list index before being added, so the beat settings
            // page gets 0 and the BPM multiplier page gets 1.
            inflate2.setTag((Object)list.size());
            list.add(inflate2);
            final View inflate3 = layoutInflater.inflate(R.layout.bpm_multiplier, this.viewPager, false);
            inflate3.setTag((Object)list.size());
            list.add(inflate3);
            this.viewPager.setAdapter(new ViewPagerAdapter(list));
        }
        if (this.viewPager != null) {
            final AbstractViewProvider abstractViewProvider = (AbstractViewProvider)this.viewPager.getAdapter();
            // Pages 0 and 1 are bound before the root layout, and presenter.onViewCreated runs
            // last, once every view has been bound.
            this.bindViews(abstractViewProvider.getViewAt(0), true);
            this.bindViews(abstractViewProvider.getViewAt(1), true);
        }
        this.bindViews(inflate, true);
        this.presenter.onViewCreated();
        return inflate;
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu) {
        final MenuItem moreItem = menu.add(0, R.id.menu_go_pro2, 0, R.string.menu_item_more_features);
        moreItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        moreItem.setIcon(R.drawable.ic_save_white_24px);
        // The load item appears only while showLoadSettings is true, so its presence depends on
        // the value set by onItemBound before the menu is built.
        if (this.showLoadSettings) {
            menu.add(Menu.NONE, R.id.load_settings, Menu.NONE, R.string.load_btn).setIcon(R.drawable.ic_folder_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        menu.add(Menu.NONE, R.id.menu_mute, Menu.NONE, R.string.menu_item_mute).setIcon(R.drawable.ic_volume_up_white_24px).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Runs after the mute item is added, so the update can find that item in the menu state.
        MuteToggle.update(this.menuState);
    }

    @Override
    public final void runIfEnabled(final Runnable runnable, final int value) {
        // The value is ignored; the runnable always runs at once on the calling thread.
        runnable.run();
    }

    @Override
    public final void postInitialization() {
        // Posts DispatchRunnable4 with code 22 to the main looper after 500 ms; the runnable keeps
        // a reference to this screen until it runs.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable4(this, 22), 500L);
    }

    @Override
    public final void selectPage(final boolean secondTab) {
        if (this.viewPager != null) {
            // true selects page 1, the BPM multiplier, and false page 0; without a pager nothing
            // happens.
            this.viewPager.setCurrentItem(secondTab ? 1 : 0);
        }
    }

    @Override
    public final void onItemBound(final MediaLayerInfo mediaLayerInfo, final int position) {
        // Load is offered whenever the timing info is not METRONOME_KIT; onStateChanged runs only
        // when the flag actually changes, e.g. false to true, and the base class handling runs
        // afterwards in every case.
        final boolean showLoad = mediaLayerInfo.getTimingInfo() != Kit.METRONOME_KIT;
        if (showLoad != this.showLoadSettings) {
            this.showLoadSettings = showLoad;
            this.onStateChanged.run();
        }
        super.onItemBound(mediaLayerInfo, position);
    }
}
