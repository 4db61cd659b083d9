/*
 * Builds and runs the main metronome screen in one of several layouts chosen by layoutVariant.
 * onCreateView inflates the chosen layout and fills an optional two-page ViewPager. It then passes
 * every page and the root view through bindViews, which records the visual metronome and BPM
 * multiplier views. onStart and onStop are paired: one registers the preference listener and
 * starts the lists panel's presenter, the other undoes both. onStart dereferences
 * visualMetronomeView without a null check, so onCreateView must have bound it first.
 * onCreateOptionsMenu builds the toolbar items, and onMenuItemSelected handles them.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.melvario.metronome.R;
import com.melvario.metronome.ui.BpmMultiplierView;
import com.melvario.metronomepro.ui.PresetListUiState;
import com.melvario.metronomepro.ui.VisualMetronomeProView;

import java.util.ArrayList;

public final class MainTabbedScreen extends BaseMainScreen {

    /**
     * Set only when onCreateView inflates tablet_layout_with_lists, which happens for variant 2.
     * While it is null, the toggle-lists menu item is not added, and the lifecycle methods skip
     * every panel step.
     */
    public TabletListsLayout listsPanel;
    public final ActivityContext activity;
    public final BeatEditorModel metronomeController;
    public final LifecycleOwner panelConfig;
    public final MainNavigator orientationController;
    public final BeatEditorFragment listStore;
    public final FragmentManager fragmentManager;
    /**
     * 2 selects the tablet layout with lists, 3 the tablet layout without lists, and 4 the
     * stretched theme on the default layout. Any other value, 1 included, gets the default layout.
     */
    public final int layoutVariant;
    public ViewPager viewPager;
    public VisualMetronomeProView visualMetronomeView;
    public BpmMultiplierView bpmMultiplierView;

    public MainTabbedScreen(ActivityContext activity, MainNavigator mainNavigator, FragmentManager fragmentManager, BeatEditorFragment listStore, ScreenCallbacks screenCallbacks, ScreenCallbacks createCustomListListener, LifecycleOwner themeProvider, BeatEditorModel metronomeController, ScreenSession screenSession, int i) {
        super(activity, metronomeController, screenSession, screenCallbacks, createCustomListListener);
        this.activity = activity;
        this.metronomeController = metronomeController;
        this.panelConfig = themeProvider;
        this.orientationController = mainNavigator;
        this.fragmentManager = fragmentManager;
        this.listStore = listStore;
        this.layoutVariant = i;
    }

    @Override
    public final boolean onMenuItemSelected(Toolbar toolbar, MenuItem menuItem) {
        // Save opens the tab's preset menu anchored to the toolbar's save item: save, export audio
        // and export MIDI (BeatEditorFragment.onPresetMenuRequested).
        if (menuItem.getItemId() == R.id.save_settings) {
            View findViewById = toolbar.findViewById(R.id.save_settings);
            listStore.onPresetMenuRequested(findViewById, metronomeController.getCurrentPreset());
            return true;
        } else if (menuItem.getItemId() == R.id.menu_item_toggle_lists) {
            // Toggling the lists collapses any expanded action view first. It then animates a
            // switch between the hidden and shown constraint sets, picked from the current
            // listsVisible value, before flipping that value.
            TabletListsLayout c2DMessageConverter = this.listsPanel;
            if (c2DMessageConverter != null) {
                MenuItem menuItem2 = (MenuItem) c2DMessageConverter.actionMenuItem;
                if (menuItem2 != null) {
                    menuItem2.collapseActionView();
                }
                ConstraintLayout constraintLayout = (ConstraintLayout) c2DMessageConverter.rootLayout;
                androidx.transition.TransitionManager.beginDelayedTransition(constraintLayout, null);
                if (c2DMessageConverter.listsVisible) {
                    ((androidx.constraintlayout.widget.ConstraintSet) c2DMessageConverter.hiddenConstraints).applyTo(constraintLayout);
                    constraintLayout.setConstraintSet(null);
                    constraintLayout.requestLayout();
                } else {
                    ((androidx.constraintlayout.widget.ConstraintSet) c2DMessageConverter.shownConstraints).applyTo(constraintLayout);
                    constraintLayout.setConstraintSet(null);
                    constraintLayout.requestLayout();
                }
                c2DMessageConverter.listsVisible ^= true;
            }
            return true;
        } else if (menuItem.getItemId() != R.id.menu_mute) {
            return false;
        } else {
            MuteToggle.toggle(this.controller);
            return true;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        int i = R.layout.tabbed_layout_pro;
        // The theme is set before inflation so that the inflated views take it. Variant 4 replaces
        // it with the stretched theme, still before inflate runs.
        this.activity.setTheme(R.style.MainTheme);
        int i2 = this.layoutVariant;
        if (i2 == 1) {
            this.orientationController.setPresetsVisible(true);
        } else if (i2 == 2) {
            this.orientationController.setPresetsVisible(false);
            i = R.layout.tablet_layout_with_lists;
        } else if (i2 == 3) {
            this.orientationController.setPresetsVisible(true);
            i = R.layout.tablet_layout_no_lists;
        } else if (i2 == 4) {
            this.orientationController.setPresetsVisible(true);
            this.activity.setTheme(R.style.MainTheme_Stretched);
        } else {
            this.orientationController.setPresetsVisible(true);
        }
        View inflate = layoutInflater.inflate(i, viewGroup, false);
        // With lists, the panel wraps the inflated root, and the no-lists tablet content is
        // inflated into main_content. The same controls therefore appear next to the lists.
        if (i == R.layout.tablet_layout_with_lists) {
            ActivityContext activity = this.activity;
            FragmentManager fragmentManager = this.fragmentManager;
            BeatEditorFragment listStore = this.listStore;
            this.listsPanel = new TabletListsLayout(activity, this.orientationController, this.panelConfig, fragmentManager, listStore, inflate);
            ViewGroup mainContent = (ViewGroup) inflate.findViewById(R.id.main_content);
            LayoutInflater.from(mainContent.getContext()).inflate(R.layout.tablet_layout_no_lists, mainContent);
        } else {
            FragmentManager fragmentManager = this.fragmentManager;
            // In every other layout, a fragment still held in panel_screen_container is removed.
            // commitNowAllowingStateLoss removes it at once, even after the state has been saved.
            Fragment panelFragment = fragmentManager.findFragmentById(R.id.panel_screen_container);
            if (panelFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(panelFragment);
                transaction.commitNowAllowingStateLoss();
            }
        }
        // Not every layout contains realtabcontent. Without it, no pages are built and only the
        // root is bound.
        this.viewPager = (ViewPager) inflate.findViewById(R.id.realtabcontent);
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            // Variants 2 and 3 use the three-item settings page. All others use the standard beat
            // settings and tap tempo page.
            int i3 = (i2 == 2 || i2 == 3) ? R.layout.beat_settings_and_tap_tempo_3_items : R.layout.beat_settings_and_tap_tempo;
            ArrayList arrayList = new ArrayList();
            View inflate3 = layoutInflater.inflate(i3, viewPager2, false);
            // Each page is tagged with its index, taken from the list size before adding: 0 for
            // settings and 1 for the multiplier.
            inflate3.setTag(Integer.valueOf(arrayList.size()));
            arrayList.add(inflate3);
            View inflate4 = layoutInflater.inflate(R.layout.bpm_multiplier, viewPager2, false);
            inflate4.setTag(Integer.valueOf(arrayList.size()));
            arrayList.add(inflate4);
            ViewPagerAdapter tabPagerAdapter = new ViewPagerAdapter(arrayList);
            viewPager2.setAdapter(tabPagerAdapter);
            bindViews(tabPagerAdapter.getPage(0), false);
            bindViews(tabPagerAdapter.getPage(1), false);
        }
        // The root is bound last. bindViews overwrites visualMetronomeView with whatever the root
        // lookup returns, even null, so the root's result is the one kept. bpmMultiplierView keeps
        // the last non-null match.
        bindViews(inflate, false);
        return inflate;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu) {
        // The toggle-lists item exists only when there is a lists panel. All items are shown as
        // toolbar actions.
        if (this.listsPanel != null) {
            MenuItem add = menu.add(Menu.NONE, R.id.menu_item_toggle_lists, Menu.NONE, R.string.hide_lists);
            add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            add.setIcon(R.drawable.ic_list_white_24px);
        }
        MenuItem add2 = menu.add(Menu.NONE, R.id.save_settings, Menu.NONE, R.string.save_settings_hint);
        add2.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        add2.setIcon(R.drawable.ic_save_white_24px);
        MenuItem add3 = menu.add(Menu.NONE, R.id.menu_mute, Menu.NONE, R.string.menu_item_mute);
        add3.setIcon(R.drawable.ic_volume_up_white_24px);
        add3.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MuteToggle.update(this.menuState);
    }

    @Override
    public final void runIfEnabled(Runnable runnable, int i) {
        // With no controller, nothing runs. A restricted action runs through
        // AdsManager.showThenRun; an allowed one runs immediately.
        BeatEditorModel metronomeController = this.metronomeController;
        if (metronomeController != null) {
            if (metronomeController.isRestricted(i)) {
                Runnable deferredAction = runnable;
                AdsManager.showThenRun(this.activity, deferredAction);
                return;
            }
            runnable.run();
        }
    }

    @Override
    public final void bindViews(View view, boolean z) {
        // The base class always receives false, whatever z the caller passed.
        super.bindViews(view, false);
        // The field is replaced on every call, and a counter listener is attached whenever a view
        // is found.
        this.visualMetronomeView = (VisualMetronomeProView) view.findViewById(R.id.visual_metronome_view);
        VisualMetronomeProView metronomeView = this.visualMetronomeView;
        if (metronomeView != null) {
            metronomeView.setCounterListener(new VisualCounterListener(this));
        }
        BpmMultiplierView face = (BpmMultiplierView) view.findViewById(R.id.bpm_multiplier_view);
        if (face != null) {
            this.bpmMultiplierView = face;
        }
    }

    @Override
    public final void postInitialization() {
        // Posts DispatchRunnable4 kind 23 to the main looper, to run 500 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable4(this, 23), 500);
    }

    @Override
    public final void selectPage(boolean z) {
        // true selects page 1, the multiplier, and false selects page 0. The item is set only when
        // it differs from the current one.
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            if (z) {
                if (viewPager2.getCurrentItem() != 1) {
                    this.viewPager.setCurrentItem(1);
                    return;
                }
            } else if (viewPager2.getCurrentItem() != 0) {
                this.viewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * The listener is kept in a field because SharedPreferences holds listeners weakly, and
     * unregistering needs the same object that was registered.
     */
    public final PreferenceChangeListener preferenceListener = new PreferenceChangeListener(this);

    public final void applyBeatCounterPreferences() {
        View view = this.visualMetronomeView;
        if (view != null) {
            SharedPreferences preferences = PreferenceHelper.getPreferences(view.getContext());
            this.visualMetronomeView.setBeatCounterVisible(preferences.getBoolean("prefShowBeatCounter", false));
            this.visualMetronomeView.setBarCounterVisible(preferences.getBoolean("prefShowBarCounter", false));
            // The reset count is stored as a string with default "8". A non-numeric value such as
            // "abc" falls back to 8.
            try {
                this.visualMetronomeView.setResetBarCounterAfter(Integer.parseInt(preferences.getString("prefResetBarCounterBars", "8")));
            } catch (NumberFormatException unused) {
                this.visualMetronomeView.setResetBarCounterAfter(8);
            }
            VisualMetronomeProView metronomeView = this.visualMetronomeView;
            // The reset switch is written straight into the view's bar counter; no setter is
            // involved.
            metronomeView.barCounter.resetEnabled = preferences.getBoolean("prefResetBarCounterAfterNBars", false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the lists panel's disposable after the base teardown.
        TabletListsLayout c2DMessageConverter = this.listsPanel;
        if (c2DMessageConverter != null) {
            ((DisposableResource) c2DMessageConverter.disposable).dispose();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        TabletListsLayout c2DMessageConverter = this.listsPanel;
        if (c2DMessageConverter != null) {
            ((LibraryPresenter) c2DMessageConverter.presenter).onStart();
        }
        // Throws if visualMetronomeView was not bound. Registration here is paired with the
        // unregister in onStop.
        PreferenceHelper.getPreferences(this.visualMetronomeView.getContext()).registerOnSharedPreferenceChangeListener(this.preferenceListener);
        // Applies the current values right away, because the listener reports only later changes.
        applyBeatCounterPreferences();
        BpmMultiplierView face = this.bpmMultiplierView;
        if (face != null) {
            // The view receives a clone, so changes it makes never reach
            // screenSettings.multipliers.
            face.setMultipliers((int[]) screenSettings.multipliers.clone());
        }
    }

    @Override
    public final void onStop() {
        PreferenceHelper.getPreferences(this.visualMetronomeView.getContext()).unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
        TabletListsLayout c2DMessageConverter = this.listsPanel;
        if (c2DMessageConverter != null) {
            // The presenter is removed from the UI state's listeners before it is stopped. This
            // reverses the start done in onStart.
            PresetListUiState uiState = (PresetListUiState) c2DMessageConverter.presetListUiState;
            StoppableComponent presenter = (LibraryPresenter) c2DMessageConverter.presenter;
            uiState.removeListener(presenter);
            MenuItem menuItem = (MenuItem) c2DMessageConverter.actionMenuItem;
            if (menuItem != null) {
                menuItem.collapseActionView();
            }
            presenter.onStop();
        }
    }
}
