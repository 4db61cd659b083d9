/*
 * Fragment for the rhythm editor screen, with the editor's views and state held in a PatternHolder
 * and driven by a ForwardingPresenter. createPresenter makes drums mode the binder's current
 * editor and sets the service play mode. onCreate sets up preferences, the toolbar menu helper,
 * the flash overlay, license observers, the activity-scoped ServiceHolder and the shared-element
 * transition. onCreateView postpones the enter transition, inflates the views and wires them to
 * the holder. onPresenterAttached builds the pattern grid and starts the transition. The unlocked
 * flag, which follows the license status, controls the load menu item and whether the presenter is
 * restricted.
 */
package unnamed;

import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;

import com.melvario.metronome.MetronomeService;
import com.melvario.metronome.R;

import java.util.Objects;

public class RhythmEditorFragment extends PresenterFragment<ForwardingPresenter> {
   /**
    * canLoad and canSave only take effect on the next rebuildMenu call.
    */
   public boolean canLoad = false;
   public boolean canSave = false;
   public PatternHolder editorController;
   /**
    * Preset kept until a presenter attaches; it is then applied once and cleared.
    */
   public Preset pendingCallback;
   public SessionState sessionState;
   public MediaLayerInfo rhythmState;
   public ToolbarMenuHelper toolbarMenu;
   public Toolbar toolbar;
   public ScreenSession prefs;
   public ServiceHolder viewModel;
   public FlashOverlay adContainer;
   /**
    * Value passed to toolbarMenu.setTempo on every menu rebuild; it starts at 100.
    */
   public int menuLevel = 100;
   /**
    * True once the license status reports STATUS_UNLOCKED. While it is false, the presenter
    * delegate is restricted and the load item can be shown.
    */
   public boolean unlocked;
   public PagerHelper pagerHelper;

   /**
    * Registered in the constructor because AndroidX requires registerForActivityResult to be
    * called before the fragment is created; results go to an EditorListener.
    */
   public final androidx.activity.result.ActivityResultLauncher resultLauncher;

   public RhythmEditorFragment() {
      androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult contract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
      this.resultLauncher = registerForActivityResult(contract, new EditorListener(this));
   }

   /**
    * The flag is stored in the arguments Bundle so it survives fragment recreation. onCreateView
    * reads it to decide whether the bottom bar gets a navigation-inset listener.
    */
   public static RhythmEditorFragment newInstance(boolean bottomBarBleed) {
      RhythmEditorFragment fragment = new RhythmEditorFragment();
      Bundle bundle = new Bundle();
      bundle.putBoolean("bottomBarBleed", bottomBarBleed);
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public final void onPresenterAttached(ActivityRef listener) {
      ForwardingPresenter vm = (ForwardingPresenter) listener;

      // The preset is cleared after it is applied, so a later attach does not apply it again.
      if (this.pendingCallback != null) {
         vm.delegate.applyPreset(this.pendingCallback);
         this.pendingCallback = null;
      }

      if (!unlocked) {
         vm.delegate.restrict();
      }
      PatternHolder editor = this.editorController;
      if (editor != null) {
         SessionState session = this.sessionState;
         editor.presenter = vm;
         // The grid needs the label and scroll views, so it is only built after onCreateView has
         // set them. Labels and mode are then synced, and each one is pushed to the grid only when
         // it differs from the current value.
         if (editor.patternScroll != null && editor.patternLabels != null) {
            PatternGridController patternController = new PatternGridController(new PatternCallback(editor, 0), editor.patternLabels, editor.patternScroll, session);
            editor.patternGrid = patternController;
            boolean showLabel = editor.prefs.labelsVisible;
            if (patternController.labelsVisible != showLabel) {
               patternController.labelsVisible = showLabel;
               patternController.updateLabels();
            }

            PatternGridController patternController2 = editor.patternGrid;
            Mode activeStroke = editor.mode;
            if (patternController2.mode != activeStroke) {
               patternController2.mode = activeStroke;
               patternController2.refresh();
            }
         }
      }

      // A new PagerHelper is created on each attach and replaces the previous one.
      this.pagerHelper = new PagerHelper(this.getActivity(), new EditorListener(this));
      vm.bind(this);
      // The grid is built now: the enter transition postponed in onCreateView may run.
      this.startPostponedEnterTransition();
   }

   @Override
   public final ActivityRef createPresenter(MetronomeBinder viewModelDependencies) {
      // The session is captured here so that onPresenterAttached can pass it to the pattern grid.
      this.sessionState = viewModelDependencies.sessionStore.current();
      DrumsModeHolder rhythmState = viewModelDependencies.drumsMode;
      // Drums mode becomes the binder's current editor and is activated before the presenter wraps
      // it.
      viewModelDependencies.currentEditor = rhythmState;
      rhythmState.activate();
      viewModelDependencies.editorMode = 1;
      MetronomeService metronome = viewModelDependencies.service;
      PlayMode mode;
      // Mapped ordinal 1 gives SONG and 2 gives SETLIST; any other value falls back to NORMAL.
      switch (PlaybackStateMapper.ordinalOf(1)) {
         case 1:
            mode = PlayMode.SONG;
            break;
         case 2:
            mode = PlayMode.SETLIST;
            break;
         default:
            mode = PlayMode.NORMAL;
      }
      metronome.playMode = mode;
      // playModeChanged is set together with the new mode on the service.
      metronome.playModeChanged = true;
      ForwardingPresenter vm = new ForwardingPresenter(rhythmState);
      return vm;
   }

   /**
    * The menu is cleared and rebuilt from the current flags, and the call does nothing while
    * toolbar is null, before onCreateView or after onDestroyView. For example, with unlocked true
    * and canLoad true the load item is left out, while the mute item is always added.
    */
   public final void rebuildMenu() {
      if (this.toolbar != null) {
         Menu menu = this.toolbar.getMenu();
         menu.clear();
         if (this.canSave) {
            menu.add(Menu.NONE, R.id.save_settings, Menu.NONE,
               R.string.save_settings_hint)
               .setIcon(R.drawable.ic_save_white_24px).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
         }
         if (!this.unlocked && this.canLoad) {
            menu.add(0, R.id.load_settings, 0,
               R.string.load_btn)
               .setIcon(R.drawable.ic_folder_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
         }

         menu.add(Menu.NONE, R.id.menu_mute, Menu.NONE, R.string.menu_item_mute)
            .setIcon(R.drawable.ic_volume_up_white_24px).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
         this.toolbarMenu.setTempo(this.menuLevel);
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.prefs = new ScreenSession(this.requireContext());
      this.toolbarMenu = new ToolbarMenuHelper((ActivityContext) this.requireActivity(), new EditorClickListener(this, 1));
      this.adContainer = new FlashOverlay(this.requireContext());
      androidx.lifecycle.LiveData licenseState = AppConfig.instance.licenseStatus;
      // The current value is checked once before observing, and the observer then handles later
      // changes. In onCreate the toolbar and editor are usually still null, so rebuildMenu and the
      // editor update may do nothing here.
      if (licenseState.getValue() == LicenseStatus.STATUS_UNLOCKED) {
         unlocked = true;
         this.rebuildMenu();
         PatternHolder editor;
         if ((editor = this.editorController) != null) {
            editor.unlocked = true;
         }
      }

      licenseState.observe(this,
         new EditorObserver(this, 0));
      androidx.fragment.app.FragmentActivity host = this.requireActivity();
      androidx.lifecycle.ViewModelStore store = host.getViewModelStore();
      androidx.lifecycle.ViewModelProvider.Factory factory = host.getDefaultViewModelProviderFactory();
      androidx.lifecycle.viewmodel.CreationExtras extras = host.getDefaultViewModelCreationExtras();
      androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
      Class<ServiceHolder> modelClass = ServiceHolder.class;
      String provideCanonicalName = modelClass.getCanonicalName();
      // Class.getCanonicalName returns null for local and anonymous classes. Otherwise the key
      // copies ViewModelProvider's default key, so this fragment gets the same ServiceHolder
      // instance from the activity's store that a plain get(Class) would return.
      if (provideCanonicalName != null) {
         this.viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(provideCanonicalName), modelClass);
         this.viewModel.licenseResult.observe(this,
            new EditorObserver(this, 1));
         // Defaults are set first, then drawingViewId, scrimColor and fade mode are overwritten
         // below; the later values are the ones used. Shadows are enabled only on API 28 and
         // above.
         com.google.android.material.transition.MaterialContainerTransform transition = new com.google.android.material.transition.MaterialContainerTransform();
         transition.setDrawDebugEnabled(false);
         transition.setDrawingViewId(android.R.id.content);
         transition.setStartViewId(-1);
         transition.setEndViewId(-1);
         transition.setContainerColor(0);
         transition.setStartContainerColor(0);
         transition.setEndContainerColor(0);
         transition.setScrimColor(1375731712);
         transition.setFadeMode(0);
         transition.setElevationShadowEnabled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);
         transition.setStartElevation(-1.0F);
         transition.setEndElevation(-1.0F);
         transition.setDuration(250L);
         transition.setDrawingViewId(R.id.root_container);
         transition.setScrimColor(0);
         transition.setFadeMode(3);
         transition.setPathMotion(new com.google.android.material.transition.MaterialArcMotion());
         // Falls back to black when the theme does not resolve colorSurface. Start, end and
         // container colors all use this value.
         Integer surfaceColor = UiUtils.resolveColorAttribute(this.requireContext(), com.google.android.material.R.attr.colorSurface);
         int color;
         if (surfaceColor != null) {
            color = surfaceColor;
         } else {
            color = Color.BLACK;
         }

         transition.setContainerColor(color);
         transition.setStartContainerColor(color);
         transition.setEndContainerColor(color);
         this.setSharedElementEnterTransition(transition);
      } else {
         throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      }
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Preferences are reloaded on each start, so values changed while the screen was hidden take
      // effect before the overlay and labels read them.
      this.prefs.reload();
      FlashOverlay bannerContainer = this.adContainer;
      boolean showAds = this.prefs.visualFlash;
      View adView = bannerContainer.overlay;
      bannerContainer.enabled = showAds;
      // A disabled flash overlay is stopped and detached. attached is cleared only when both container and
      // view exist. A failed removeView is swallowed and still counts as detached.
      if (!bannerContainer.enabled) {
         bannerContainer.cancelAnimations();
         if (adView != null) {
            adView.setBackgroundColor(0);
         }

         if (bannerContainer.attached) {
            ViewGroup container = bannerContainer.container;
            if (container != null && adView != null) {
               try {
                  container.removeView(adView);
               } catch (Exception ignored) {
               }

               bannerContainer.attached = false;
            }
         }
      }

      // The editor is null while there is no view, and the grid is null until a presenter has
      // attached.
      PatternHolder editor = this.editorController;
      if (editor != null) {
         boolean avail = prefs.labelsVisible;
         PatternGridController grid = editor.patternGrid;
         if (grid != null && grid.labelsVisible != avail) {
            grid.labelsVisible = avail;
            grid.updateLabels();
         }
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The transition stays postponed until onPresenterAttached calls
      // startPostponedEnterTransition.
      this.postponeEnterTransition();
      View rootView = inflater.inflate(R.layout.rhythm_editor_root, container, false);

      // The shared-element transition uses this name to match the root view.
      rootView.setTransitionName("beat_editor_transition");

      androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView, new EditorViewCallback(this, 0));
      ViewGroup stage = (ViewGroup)rootView.findViewById(R.id.rhythm_content);
      ActivityContext activity = (ActivityContext)this.getActivity();
      // Throws NullPointerException if the fragment is not attached to an activity.
      Objects.requireNonNull(activity);

      toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
      toolbar.setOnMenuItemClickListener(new EditorListener(this));
      toolbar.setNavigationIcon(R.drawable.ic_clear_white_24dp);
      toolbar.setNavigationContentDescription(R.string.close);
      toolbar.setNavigationOnClickListener(new EditorClickListener(this, 0));
      // A new holder is created for each view; onDestroyView drops it.
      editorController = new PatternHolder(activity, prefs, new EditorViewCallback(this, 1));

      View rhythmEditorView = inflater.inflate(R.layout.rhythm_editor, stage, false);
      TextView bpmView = (TextView)rhythmEditorView.findViewById(R.id.bpmTxt);
      editorController.bpmText = bpmView;
      if (editorController.bpmText != null) {
         editorController.bpmText.setOnClickListener(new PatternClickListener(editorController, 2));
         // Accessibility services read the tap on the tempo as "Edit tempo".
         androidx.core.view.ViewCompat.replaceAccessibilityAction(editorController.bpmText, androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK, editorController.bpmText.getContext().getString(R.string.edit_tempo), null);
      }

      View plusBtn = rhythmEditorView.findViewById(R.id.plus1bpm);
      if (plusBtn != null) {
         plusBtn.setOnClickListener(new PatternClickListener(editorController, 4));
      }

      View minusBtn = rhythmEditorView.findViewById(R.id.minus1bpm);
      if (minusBtn != null) {
         minusBtn.setOnClickListener(new PatternClickListener(editorController, 5));
      }

      ImageView startStopBtn = (ImageView)rhythmEditorView.findViewById(R.id.startstop);
      // Unlike the tempo buttons, the start/stop, kit and mixer views are used without null
      // checks, so the layout must contain them.
      startStopBtn.setOnClickListener(new PatternClickListener(editorController, 6));
      editorController.startStopIcon = new StartStopIcon(rhythmEditorView.getContext(), startStopBtn);
      // The start/stop icon begins inactive.
      editorController.startStopIcon.setActive(false);
      editorController.patternLabels = (LinearLayout)rhythmEditorView.findViewById(R.id.patternLabels);
      editorController.patternScroll = (HorizontalScrollView)rhythmEditorView.findViewById(R.id.pattern);

      Spinner beatsSpinner = (Spinner)rhythmEditorView.findViewById(R.id.beatsSpinner);
      Spinner clicksSpinner = (Spinner)rhythmEditorView.findViewById(R.id.clicksSpinner);
      editorController.beatsSelector = new SpinnerController(beatsSpinner);
      editorController.clicksSelector = new SpinnerController(clicksSpinner);

      editorController.beatsSelector.listener = new PatternCallback(editorController, 1);
      editorController.clicksSelector.listener = new PatternCallback(editorController, 2);

      editorController.expandCollapse = rhythmEditorView.findViewById(R.id.expand_collapse);
      if (editorController.expandCollapse != null) {
         editorController.expandCollapse.setOnClickListener(new PatternClickListener(editorController, 7));
      }

      editorController.drumkitButton = (Button)rhythmEditorView.findViewById(R.id.menu_drumkit);
      editorController.drumkitControls = rhythmEditorView.findViewById(R.id.menu_drumkit_controls);

      View prevKitBtn = rhythmEditorView.findViewById(R.id.previous_kit);
      prevKitBtn.setOnClickListener(new PatternClickListener(editorController, 8));

      View nextKitBtn = rhythmEditorView.findViewById(R.id.next_kit);
      nextKitBtn.setOnClickListener(new PatternClickListener(editorController, 0));

      View mixerBtn = rhythmEditorView.findViewById(R.id.mixer);
      mixerBtn.setOnClickListener(new PatternClickListener(editorController, 1));

      editorController.mixerModifiedIndicator = rhythmEditorView.findViewById(R.id.mixer_modified_indicator);

      View clearBtn = rhythmEditorView.findViewById(R.id.clear_pattern);
      if (clearBtn != null) {
         clearBtn.setOnClickListener(new PatternClickListener(editorController, 3));
      }

      editorController.velocitySelector = (ViewGroup)rhythmEditorView.findViewById(R.id.velocity_selector);
      editorController.velocitySelectorScroll = rhythmEditorView.findViewById(R.id.velocity_selector_scroll);
      // The stroke types are set from the DRUMKIT kit.
      editorController.setStrokeTypes(Kit.DRUMKIT.strokeTypes);
      stage.addView(rhythmEditorView);

      // The holder was just created, so this sync only has an effect if it already has a grid.
      PatternHolder editor = this.editorController;
      boolean avail = prefs.labelsVisible;
      PatternGridController grid = editor.patternGrid;
      if (grid != null && grid.labelsVisible != avail) {
         grid.labelsVisible = avail;
         grid.updateLabels();
      }

      View scaleTarget = rhythmEditorView.findViewById(R.id.pattern_content);
      if (scaleTarget != null) {
         androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(scaleTarget, new InsetListener(9));
      }

      View scrollTarget = rhythmEditorView.findViewById(R.id.pattern);
      if (scrollTarget != null) {
         androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(scrollTarget, new InsetListener(10));
      }

      BaseBundle args = this.getArguments();
      // With no arguments the flag defaults to false and no bottom-bar listener is installed.
      boolean bottomBleed = args != null && args.getBoolean("bottomBarBleed", false);

      if (bottomBleed) {
         View bottomBar = rhythmEditorView.findViewById(R.id.bottom_bar);
         Guideline navGuide = (Guideline)rhythmEditorView.findViewById(R.id.nav_inset_guide);
         if (bottomBar != null) {
            // navGuide is not null-checked before it is passed to the callback.
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(bottomBar, new TaggedCallback(navGuide, 28));
         }
      }

      this.rebuildMenu();
      // If a presenter is already bound, for example when the view is recreated, it is bound again
      // so it reaches the new views.
      if (boundPresenter != null) {
         ((ForwardingPresenter)this.boundPresenter).bind(this);
      }

      ((androidx.lifecycle.LiveData) AppConfig.instance.dialogEvents).observe(this.getViewLifecycleOwner(), new ActivityNoticeObserver(activity));
      // The lock state is applied again to the new holder and menu. In the locked branch, a bound
      // presenter delegate is also restricted.
      if (this.unlocked) {
         this.unlocked = true;
         this.rebuildMenu();
         PatternHolder unlockedEditor;
         if ((unlockedEditor = this.editorController) != null) {
            unlockedEditor.unlocked = true;
         }
      } else {
         this.unlocked = false;
         if (boundPresenter != null) {
            ((ForwardingPresenter)this.boundPresenter).delegate.restrict();
         }

         PatternHolder lockedEditor;
         if ((lockedEditor = this.editorController) != null) {
            lockedEditor.unlocked = false;
         }

         this.rebuildMenu();
      }

      return rootView;
   }

   @Override
   public final void onDestroyView() {
      // Dropping these references makes rebuildMenu and the onStart label sync do nothing until a
      // new view is created.
      this.editorController = null;
      this.toolbar = null;
      super.onDestroyView();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // The presenter pushes the current state to the editor again when it shows.
      if (this.boundPresenter != null) {
         ((ForwardingPresenter)this.boundPresenter).delegate.onResume();
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      // Pairs with the delegate's onResume call in onResume.
      if (this.boundPresenter != null) {
         ((ForwardingPresenter)this.boundPresenter).delegate.pause();
      }

   }
}
