/*
 * Receives rhythm editor events and applies them to one RhythmEditorFragment and the views it
 * holds. Most handlers read a controller from the fragment (editorController, viewModel,
 * pagerHelper) and do nothing when it is null, so events that arrive before or after the views
 * exist are dropped. onMeterChanged is the central path: it stores the new rhythm in both the
 * ForwardingPresenter and the fragment, then updates menus, pattern grid, selectors, drum-kit
 * controls and the preset editor from that one object. Several event methods are empty and ignore
 * their arguments.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melvario.metronome.R;

/**
 * Forwards rhythm editor events to the fragment and its views.
 */
public final class MeterViewCallbacks implements DrumsModeController {
    /**
     * Receives each new rhythm object in onMeterChanged, alongside the fragment's rhythmState.
     */
    public final ForwardingPresenter sessionHolder;
    public final RhythmEditorFragment activityRef;

    public MeterViewCallbacks(ForwardingPresenter sessionHolder, RhythmEditorFragment activityRef) {
        this.sessionHolder = sessionHolder;
        this.activityRef = activityRef;
    }

    @Override
    public final void updateStepValue(int newBeats) {
        // The toolbar shows the step value only while the fragment is attached to an activity.
        RhythmEditorFragment frag = activityRef;
        ActivityContext activity = (ActivityContext) frag.getActivity();
        if (activity != null) {
            SizeChecks.showStepValue(activity, frag.toolbar, newBeats);
        }
    }

    @Override
    public final void onDismissView() {
        SizeChecks.hideKeyboard((ActivityContext) activityRef.getActivity());
    }

    @Override
    public final void onMeterSelected(int beats, int noteValue) {
    }

    @Override
    public final void showMeterChangeWarning(int currentBeats, int currentNoteValue, int newBeats, int newNoteValue) {
        RhythmEditorFragment frag = activityRef;
        Context context = frag.getActivity();
        // A detached fragment has no context to build a dialog with, so the warning is skipped.
        if (context == null) return;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(R.string.meter_change_warning);
        builder.setMessage(context.getString(R.string.meter_change_warning_msg, newBeats, newNoteValue));
        builder.setPositiveButton(android.R.string.ok, new ClickDispatcher2(frag, newBeats, newNoteValue, 1));
        builder.setNegativeButton(android.R.string.cancel, new ClickDispatcher2(frag, currentBeats, currentNoteValue, 0));
        builder.show();
    }

    @Override
    public final void onHide() {
        SizeChecks.hideKeyboard(activityRef.getActivity());
    }

    @Override
    public final void onBeatIndexChanged(int newIndex) {
        RhythmEditorFragment frag = activityRef;
        // The same index is stored in menuLevel and passed to the toolbar menu's setTempo.
        frag.menuLevel = newIndex;
        frag.toolbarMenu.setTempo(newIndex);
    }

    @Override
    public final void onStart() {}

    @Override
    public final void onSkipChanged(boolean skip) {}

    @Override
    public final void onStepChanged(long step) {}

    @Override
    public final void onSwingModeChanged(int swingMode) {}

    @Override
    public final void onSwingModeSelected(int swingMode) {}

    @Override
    public final void onPickupHintChanged(boolean pickupHint) {}

    @Override
    public final void onVolumeChanged(float volume, boolean muted) {
        RhythmEditorFragment frag = activityRef;
        PatternHolder controller = frag.editorController;
        if (controller != null) {
            controller.activity.runOnUiThread(new EditorTask(controller, volume, 0));
        }
        ServiceHolder model = frag.viewModel;
        if (model != null && model.dataSource != null) {
            PresetEditFragment fragment = (PresetEditFragment) model.dataSource.target;
            PresetEditState editor = fragment.presetEditor;
            if (editor != null) {
                editor.bpm = volume;
                editor.update();
            }
        }
    }

    @Override
    public final void onInstrumentMaskChanged(ChannelMask mask, boolean fromUser) {
        RhythmEditorFragment frag = activityRef;
        // The toolbar's masked flag follows mask.isActive(), even when no editor controller
        // exists.
        frag.toolbarMenu.masked = mask.isActive();
        PatternHolder editor = frag.editorController;
        if (editor != null) {
            PatternGridController grid = editor.patternGrid;
            if (grid != null) {
                grid.instrumentMask = mask;
                int instrumentCount = grid.kit.instruments.size();
                // Walks every grid cell column by column; for example, with height 4 the cell at
                // x=2, y=1 is container child 5*2+1 = 11.
                for (int x = 0; x < grid.width; x++) {
                    for (int y = 0; y < grid.height; y++) {
                        // Each row of the container holds one extra child besides its cells
                        ViewGroup cell = (ViewGroup) grid.container.getChildAt((grid.height + 1) * x + y);
                        if (cell != null) {
                            for (int instrument = 0; instrument < instrumentCount; instrument++) {
                                // On a reordered grid the mask is looked up through displayOrder,
                                // while the color still uses the loop index.
                                int maskIndex = grid.isReordered() ? Kit.displayOrder[instrument] : instrument;
                                // The first child of a cell is not an instrument pad
                                View pad = cell.getChildAt(instrument + 1);
                                if (pad instanceof PadView) {
                                    ChannelMask currentMask = grid.instrumentMask;
                                    // A null mask counts every instrument as audible, so each pad
                                    // is tinted as enabled.
                                    boolean enabled = currentMask == null || currentMask.isAudible(maskIndex);
                                    ((PadView) pad).setTint(InstrumentColors.colorFor(instrument, enabled));
                                }
                            }
                        }
                    }
                }
            }
            View maskIndicator = editor.mixerModifiedIndicator;
            // The mixer indicator is shown only while the mask is active and is removed from
            // layout otherwise.
            if (maskIndicator != null) {
                maskIndicator.setVisibility(mask.isActive() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public final void onTicksOnlyChanged(boolean ticksOnly) {}

    @Override
    public final void onBeatsOnlyChanged(boolean beatsOnly) {}

    @Override
    public final void onPanChanged(float pan) {}

    @Override
    public final void onRefresh() {}

    @Override
    public final void onComplete() {}

    @Override
    public final void onQuantizeStepChanged(long quantizeStep) {}

    @Override
    public final void onRelease() {}

    @Override
    public final void onMeterChanged(MediaLayerInfo beats, int srcId) {
        // The presenter and the fragment receive the same rhythm object before any view is
        // touched, so later reads through either see the new meter.
        sessionHolder.presenter = beats;
        RhythmEditorFragment frag = activityRef;
        frag.rhythmState = beats;
        // The note value input stays visible only when the change came from source id 1.
        boolean hideNoteValueInput = srcId != 1;
        frag.toolbarMenu.hideNoteValueInput = hideNoteValueInput;

        Kit kit = beats.getTimingInfo();

        // Drums mode means any kit other than METRONOME_KIT; the menu is rebuilt only when that
        // flag flips, not on every meter change.
        boolean isDrumsMode = kit != Kit.METRONOME_KIT;
        if (isDrumsMode != frag.canSave) {
            frag.canSave = isDrumsMode;
            frag.rebuildMenu();
        }

        PatternHolder editor = frag.editorController;
        if (editor != null) {
            Kit newKit = beats.getTimingInfo();
            editor.setStrokeTypes(newKit.strokeTypes);

            PatternGridController grid = editor.patternGrid;
            // A kit change only marks the grid; the rebuild happens in the size check below, where
            // needsRebuild forces a full rebuild.
            if (grid != null && newKit != grid.kit) {
                grid.kit = newKit;
                grid.needsRebuild = true;
            }

            View panel = editor.expandCollapse;
            if (panel != null) {
                // The expand/collapse panel appears only for kits with more than three
                // instruments: four instruments show it, three hide it.
                boolean showPanel = newKit.instruments.size() > 3;
                panel.setVisibility(showPanel ? View.VISIBLE : View.GONE);
            }

            SpinnerController enlargeLayer = editor.beatsSelector;
            if (enlargeLayer != null) {
                enlargeLayer.setValue(beats.getWidth());
            }

            SpinnerController shrinkLayer = editor.clicksSelector;
            if (shrinkLayer != null) {
                shrinkLayer.setValue(beats.getHeight());
            }

            PatternGridController view = editor.patternGrid;
            if (view != null) {
                int newWidth = beats.getWidth();
                int newHeight = beats.getHeight();

                // A full rebuild runs when the kit changed or the grid size differs, for example
                // going from 4x3 to 4x4; needsRebuild is cleared before rebuild() runs. Otherwise
                // only the rhythm is swapped and the grid refreshed.
                boolean invalidatePads = view.needsRebuild;

                if (!invalidatePads) {
                    int oldHeight = view.height;
                    int oldWidth = view.width;
                    invalidatePads = oldHeight != newHeight || oldWidth != newWidth;
                }

                if (invalidatePads) {
                    view.width = newWidth;
                    view.height = newHeight;
                    view.rhythm = beats;
                    view.needsRebuild = false;
                    view.rebuild();
                } else {
                    view.rhythm = beats;
                    view.refresh();
                }
            }

            boolean isDrumKit = beats.getTimingInfo() != Kit.METRONOME_KIT;
            // Only a PatternCommand carries a drum type. When the editor is not unlocked and the
            // type is not BUILT_IN, the presenter is asked to select BUILT_IN, while the button
            // still shows the label of the type just read.
            if (isDrumKit && beats instanceof PatternCommand) {
                editor.drumType = ((PatternCommand) beats).drumType;
                if (editor.drumType != null) {
                    if (!editor.unlocked && editor.presenter != null && editor.drumType != DrumType.BUILT_IN) {
                        editor.presenter.delegate.selectDrumType(DrumType.BUILT_IN);
                    }
                    editor.drumkitButton.setText(editor.drumType.label);
                }
            } else {
                editor.drumType = null;
            }

            editor.drumkitControls.setVisibility(isDrumKit ? View.VISIBLE : View.GONE);
            View patternNotation = editor.velocitySelectorScroll;
            if (patternNotation != null) {
                patternNotation.setVisibility(isDrumKit ? View.VISIBLE : View.GONE);
            }

            // A non-drum kit forces NORMAL mode; the grid is refreshed only if its own mode still
            // differs from the editor's.
            if (!isDrumKit && editor.mode != Mode.NORMAL) {
                editor.mode = Mode.NORMAL;
                editor.applyMode();
                PatternGridController patternView = editor.patternGrid;
                if (patternView != null && patternView.mode != editor.mode) {
                    patternView.mode = editor.mode;
                    patternView.refresh();
                }
            }
        }

        ServiceHolder model = frag.viewModel;
        // The preset editor is reached through the view model's data source target and gets the
        // same rhythm as beatSettings.
        if (model != null && model.dataSource != null) {
            PresetEditFragment fragment = (PresetEditFragment) model.dataSource.target;
            PresetEditState presetEditor = fragment.presetEditor;
            if (presetEditor != null) {
                presetEditor.beatSettings = beats;
                presetEditor.update();
            }
        }
    }

    @Override
    public final void onPlayingChanged(boolean isPlaying, boolean fromUser) {
        RhythmEditorFragment frag = activityRef;

        PatternHolder controller = frag.editorController;
        if (controller != null) {
            StartStopIcon dialog = controller.startStopIcon;
            if (dialog != null) {
                dialog.setActive(isPlaying);
            }
            // The screen setting applied comes from the editor's prefs for the current play state.
            ScreenUtils.apply(controller.activity, controller.prefs.forState(isPlaying));

            PatternGridController patternView = controller.patternGrid;
            if (patternView != null) {
                // When playback stops, the grid's highlight is set to -1 before its playing flag
                // is cleared.
                if (!isPlaying) {
                    patternView.highlight(-1);
                }
                patternView.playing = isPlaying;
            }
        }
    }

    @Override
    public final void forwardNoteEvent(int midi, int velocity, long durationMs, boolean flag) {
        RhythmEditorFragment frag = activityRef;
        // Note events are dropped while the fragment has no pager helper.
        PagerHelper helper = frag.pagerHelper;
        if (helper != null) {
            helper.forward(midi, velocity, durationMs, flag);
        }
    }
}
