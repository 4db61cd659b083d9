/*
 * Implements one click listener that many views share. The kind value, fixed at construction,
 * chooses the action that runs and the type that target is cast to. Each branch casts target to
 * the type it expects, so pairing a kind with a target of another type throws ClassCastException
 * on the click, not when the listener is built. The actions include popping back stacks, closing
 * dialogs, starting activities, toggling or resetting controls, clearing text, opening an item
 * popup menu and editing a pattern pad.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melvario.metronome.ConfirmConsentActivity;
import com.melvario.metronome.ExtraAboutFragment;
import com.melvario.metronome.InstrumentiveDescriptionActivity;
import com.melvario.metronome.R;
import com.melvario.metronome.SplashActivity;
import com.melvario.metronome.midi.MidiConfigActivity;
import com.melvario.metronome.settings.AudioLatencyActivity;
import com.melvario.metronome.sync.SyncActivity;
import com.melvario.metronomepro.activities.ExerciseEditActivity;
import com.melvario.metronomepro.activities.ExportActivity;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.inmobi.media.Ao;
import com.inmobi.media.Bo;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ClickHandler2 implements View.OnClickListener {
   /**
    * Values 0 to 28 pick their own branch. Any other value falls into the default branch, which
    * expects a PadView target.
    */
   public final int kind;
   public final Object target;

   public ClickHandler2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      switch(this.kind) {
         case 0:
            ((Fragment)this.target).getParentFragmentManager().popBackStack();
            break;
         case 1:
            ((AddToCollectionDialog)this.target).dismissDialog(false, false);
            break;
         case 2:
            Ao.a((Bo)this.target, v);
            break;
         case 3:
            AbstractPlayer player = ((AudioLatencyActivity)this.target).audioEngine;
            if (player != null) {
               // A non-null engine is taken to mean playback is running, so this click toggles
               // between stopping and starting playback.
               boolean playing = player.engine != null;
               player = ((AudioLatencyActivity)this.target).audioEngine;
               if (playing) {
                  if (player != null) {
                     player.stopPlayback();
                  }
               } else {
                  // Playback restarts from the player's active buffer, and false is passed as the
                  // second argument.
                  player.startPlayback(new PlaybackController(player.activeBuffer, null, null, player), false);
               }
            }
            break;
         case 4:
            ((SeekBar)this.target).setProgress(0);
            break;
         case 5:
            ((MaterialSwitch)this.target).toggle();
            break;
         case 6:
            ((ChangeDisplayNameFragment)this.target).getParentFragmentManager().popBackStack();
            break;
         case 7:
            ((ValidatedForm)this.target).inputLayout.setError((CharSequence)null);
            break;
         case 8:
            EditText editText = ((ClearTextDelegate)this.target).editText;
            if (editText != null) {
               Editable text = editText.getText();
               // If the clicked view has focus, focus goes back to the edit text so it is still
               // focused after it is cleared.
               if (v.hasFocus()) {
                  ((ClearTextDelegate)this.target).editText.requestFocus();
               }

               if (text != null) {
                  text.clear();
               }

               ((ClearTextDelegate)this.target).updateState();
            }
            break;
         case 9:
            // Clearing and notifying happen only when there is a selection, so a click with
            // nothing selected sends no change notification.
            if (((SelectionHolder)this.target).selection != null) {
               ((SelectionHolder)this.target).selection = null;
               ((SelectionHolder)this.target).notifyChanged();
            }
            break;
         case 10:
            AddToCollectionDialog dialog = ((DialogHolder)this.target).dialog;
            // The dialog's items are copied into a new list, so the task and the action do not
            // depend on later changes to the dialog's own list.
            ArrayList items = new ArrayList(dialog.items);
            FragmentActivity hostActivity = dialog.requireActivity();
            MultiTypeHolder store = AppServiceLocator.getCollectionStore(dialog.requireContext());
            CollectionAction action = new CollectionAction(0, dialog, items);
            // The collection-name prompt opens with empty text, and the task receives the store,
            // the host activity and the copied items.
            CollectionNamePrompt.run(hostActivity, "", new AddToCollectionTask(store, hostActivity, items, action, 0));
            break;
         case 11:
            ((RunnableHolder)this.target).action.run();
            break;
         case 12:
            ((ClickAction)this.target).runnable.run();
            break;
         case 13:
            ((DeleteAccountConfirmFragment)this.target).getParentFragmentManager().popBackStack();
            break;
         case 14:
            ((ConfirmationDialog)this.target).finishDialog(false);
            break;
         case 15:
            ((DeleteAccountFragment)this.target).getParentFragmentManager().popBackStack();
            break;
         case 16:
            ((ExpandableSection)this.target).toggleExpanded();
            break;
         case 17:
            ExerciseEditActivity editActivity = (ExerciseEditActivity)this.target;
            // Saves, logs, hands persistence to the shared executor, then finishes the activity.
            editActivity.readFormIntoExercise();
            // The form is read into the exercise first so that saving uses the values currently on
            // screen.
            editActivity.onSaveChanges();
            break;
         case 18:
            ExportActivity exportActivity = (ExportActivity)this.target;
            exportActivity.startActivity(new Intent((Context)exportActivity, SyncActivity.class));
            break;
         case 19:
            ExtraAboutFragment aboutFragment = (ExtraAboutFragment)this.target;
            aboutFragment.startActivity(new Intent(aboutFragment.requireContext(), ConfirmConsentActivity.class));
            break;
         case 20:
            InstrumentiveDescriptionActivity descriptionActivity = (InstrumentiveDescriptionActivity)this.target;
            descriptionActivity.finish();
            break;
         case 21:
            MetronomeViewHolder viewHolder = (MetronomeViewHolder)this.target;
            ListItem entry = viewHolder.item;
            ItemActionHandler handler = (ItemActionHandler)viewHolder.listener.handler;
            // The popup is anchored to the clicked view and inflated from the item's copy, edit
            // and delete menu.
            PopupMenu popup = new PopupMenu(viewHolder.context, v);
            Menu menu = popup.getMenu();
            (new MenuInflater(viewHolder.context)).inflate(R.menu.copy_edit_delete, menu);
            // Library entries cannot be edited or deleted.
            if (entry.source == ItemSource.LIBRARY) {
               menu.removeItem(R.id.edit_item);
               menu.removeItem(R.id.delete_item);
            }

            // The export entry is always added. The collection entries after it are added only
            // when premium is unlocked.
            menu.add(Menu.NONE, R.id.menu_export, Menu.NONE, R.string.menu_item_export_audio).setIcon(R.drawable.ic_file_download_24);
            if (MetronomeViewHolder.isPremiumUnlocked()) {
               menu.add(0, R.id.menu_add_to_collection, 0, R.string.add_to_collection).setIcon(R.drawable.ic_layers_24);
               // The remove entry is offered only when the handler reports the item is already in
               // a collection.
               if (handler.isInCollection()) {
                  menu.add(0, R.id.menu_remove_from_collection, 0, R.string.remove_from_collection).setIcon(R.drawable.ic_layers_clear_24);
               }
            }

            MenuIconTinter.tintIcons(viewHolder.context, menu);
            // Menu selections are forwarded to a dispatching callback of kind 17, together with
            // the item's handler and entry.
            DispatchingCallback menuHandler = new DispatchingCallback(17, handler, entry);
            // Every menu click is reported as handled, whatever the callback does with it.
            popup.setOnMenuItemClickListener(item -> { menuHandler.onMenuItemClick(item); return true; });
            popup.show();
            break;
         case 22:
            CollectionNamePrompt.run(((LibraryPresenter)this.target).activity, "", new ActionWrapper((LibraryPresenter)this.target, 21));
            break;
         case 23:
            MainScreenActivity mainActivity = (MainScreenActivity)this.target;
            mainActivity.startActivity(new Intent((Context)mainActivity, SyncActivity.class));
            break;
         case 24:
            MidiConfigActivity midiActivity = (MidiConfigActivity)this.target;
            // The log buffer is emptied before the cleared message is shown, so later log output
            // starts again from nothing.
            midiActivity.logBuffer.setLength(0);
            midiActivity.messageLog.setText(R.string.midi_log_cleared);
            break;
         case 25:
            ((MixerFragment)this.target).getParentFragmentManager().popBackStack();
            break;
         case 26:
            ((PopupMenu)this.target).show();
            break;
         case 27:
            ((ToolbarFragment)this.target).getNavController().popBackStack();
            break;
         case 28:
            OnboardingPageFragment page = (OnboardingPageFragment)this.target;
            // The click does anything only when the page is hosted by SplashActivity; with any
            // other host it does nothing.
            if (page.getActivity() instanceof SplashActivity) {
               SplashActivity splash = (SplashActivity)page.getActivity();
               EventLogger.getInstance().logEventAsync("onboarding_dismissed");
               // Consent is stored as granted, along with the current time. apply() writes
               // asynchronously, so the main activity launches without waiting for the write.
               splash.getSharedPreferences("gdpr_ads_consent", Context.MODE_PRIVATE).edit().putBoolean("consent_granted", true).putLong("consent_updated", System.currentTimeMillis()).apply();
               splash.launchMainActivity();
            }
            break;
         default:
            // A pad with no velocity listener ignores the click.
            VelocityListener listener = ((PadView)this.target).velocityListener;
            if (listener != null) {
               Mode padMode = ((PadView)this.target).velocity;
               PadClickHandler clickHandler = (PadClickHandler)listener;
               PatternGridAdapter adapter = clickHandler.adapter;
               // Bar, beat and step locate the pad in the pattern, and they are passed unchanged
               // to setPad.
               int bar = clickHandler.bar;
               int beat = clickHandler.beat;
               int step = clickHandler.step;
               Mode mode = adapter.selectedMode;
               // Clicking a pad already in the selected mode switches it off.
               if (padMode == mode) {
                  // For example, if the pad already shows the selected mode, it is set to OFF;
                  // otherwise it takes the selected mode.
                  mode = Mode.OFF;
               }

               PatternController controller = adapter.owner.controller;
               // With no active session the edit is skipped and no event is logged.
               if (controller.session != null) {
                  EventLogger.getInstance().logEvent("pattern_edited");
                  controller.session.pattern.setPad(bar, beat, step, mode);
               }
            }
      }

   }
}
