package unnamed;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.MetronomeDb_Impl;
import com.melvario.metronomepro.activities.InternalDatabaseExportActivity;
import com.melvario.metronomepro.activities.LiveModeActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.J3;
import com.inmobi.media.Pm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.acra.config.LimitingReportAdministrator;

/**
 * Runs one of many deferred actions picked by the action code. target and argument are cast per
 * case, so each code must be built with the matching object types or run throws
 * ClassCastException.
 */
public final class DeferredActionRunnable implements Runnable {
   public final int action;
   public final Object target;
   public final Object argument;

   /**
    * Always builds action 10, with the activity as argument and the sharer as target.
    */
   public DeferredActionRunnable(InternalDatabaseExportActivity activity, ExportSharer sharer) {
      action = 10;
      argument = activity;
      target = sharer;
   }

   public DeferredActionRunnable(int action, Object target, Object argument) {
      this.action = action;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch(action) {
      case 0: {
         ExportSharer sharer = (ExportSharer)target;
         AddressChannel channel = (AddressChannel)argument;
         sharer.shareExport(channel, "exported.mbeats");
         return;
      }
      case 1:
         ((IntentHandler)target).handle((Intent)argument);
         return;
      case 2: {
         FirebaseMessaging messaging = (FirebaseMessaging)target;
         TaskCompletionSource completion = (TaskCompletionSource)argument;

         // Any exception from the fetch goes to the completion source rather than out of run.
         try {
            completion.setResult(messaging.a());
         } catch (Exception e) {
            completion.setException(e);
         }

         return;
      }
      case 3: {
         BaseFragment fragment = (BaseFragment)target;
         Bundle state = (Bundle)argument;
         fragment.restoreState(state);
         return;
      }
      case 4:
         ((StateObserver)target).onStateChanged((StateChange)argument);
         return;
      case 5: {
         UnlockStatusManager manager = (UnlockStatusManager)target;
         Runnable verification = (Runnable)argument;

         try {
            verification.run();
         } catch (RuntimeException e) {
            Log.e("IAPUnlockStatusManager", "Verification failed", e);
            UnlockStatus locked = UnlockStatus.STATUS_LOCKED;
            // fall back to the status stored before the failed verification
            int stored = StatusCodes.ordinal(manager.storedStatus);
            // Only a stored ordinal of 1 restores the unlocked status; every other value locks.
            if (stored == 1) {
               manager.setStatus(UnlockStatus.STATUS_UNLOCKED);
            } else if (stored == 0) {
               manager.setStatus(locked);
            } else {
               manager.setStatus(locked);
            }
         }

         return;
      }
      case 6: {
         ResultProvider provider = (ResultProvider)target;
         TaskCompletionSource completion = (TaskCompletionSource)argument;

         try {
            completion.setResult(provider.fetch());
         } catch (Exception e) {
            completion.setException(e);
         }

         return;
      }
      case 7: {
         ImportFragment fragment = (ImportFragment)target;
         Runnable task = (Runnable)argument;
         // The task is dropped when the fragment is no longer added.
         if (fragment.isAdded()) {
            task.run();
         }

         return;
      }
      case 8: {
         ImportFragment fragment = (ImportFragment)target;
         StreamSource source = (StreamSource)argument;

         // An IOException from opening, parsing or closing the stream posts result code 1; a clean
         // run posts code 0. Both go through action 7 on the UI thread.
         try {
            InputStream in = source.open();

            try {
               fragment.parseStream(in, fragment.importer);
            } catch (Throwable throwable) {
               try {
                  in.close();
               } catch (Throwable throwable1) {
                  // A failure while closing is attached to the original throwable, so the parse
                  // error is the one rethrown.
                  throwable.addSuppressed(throwable1);
               }

               throw throwable;
            }

            in.close();
         } catch (IOException exc) {
            ImportResultTask fail = new ImportResultTask(fragment, 1);
            Activity activity = fragment.getHostActivity();
            // Without a host activity the result is not posted at all.
            if (activity == null) {
               return;
            }
            activity.runOnUiThread(new DeferredActionRunnable(7, fragment, fail));
            return;
         }
         ImportResultTask succeed = new ImportResultTask(fragment, 0);
         Activity activity = fragment.getHostActivity();
         if (activity != null) {
            activity.runOnUiThread(new DeferredActionRunnable(7, fragment, succeed));
         }

         return;
      }
      case 9: {
         AdNagInfo info = (AdNagInfo)target;
         ConnectionListener listener = (ConnectionListener)argument;
         ((InstallReferrerTracker)info.tracker).disconnect(listener);
         return;
      }
      case 10: {
         InternalDatabaseExportActivity vizViewActivity = (InternalDatabaseExportActivity)argument;
         ExportSharer exportSharer = (ExportSharer)target;
         MetronomeDb database = AppServiceLocator.from(vizViewActivity.getApplicationContext()).getDatabase();
         // move the write-ahead log into the main database file before it is exported
         Cursor cursor = database.F().G("PRAGMA wal_checkpoint(TRUNCATE)");

         try {
            // Stepping the cursor makes the checkpoint statement run before the file is shared.
            // The cursor is closed on both the normal and the failing path.
            cursor.moveToFirst();
         } catch (Throwable throwable) {
            if (cursor != null) {
               try {
                  cursor.close();
               } catch (Throwable throwable1) {
                  throwable.addSuppressed(throwable1);
               }
            }

            throw throwable;
         }

         cursor.close();
         exportSharer.shareExport(new ActionWrapper(vizViewActivity, 14), "mbeats_internal.db");
         // The UI update is posted only after the share call returns.
         vizViewActivity.runOnUiThread(new DispatchRunnable4(vizViewActivity, 8));
         return;
      }
      case 11:
         J3.a((com.inmobi.media.s3)target, (J3)argument);
         return;
      case 12: {
         JobInfoSchedulerService service = (JobInfoSchedulerService)target;
         JobParameters parameters = (JobParameters)argument;
         int unused = JobInfoSchedulerService.a;
         // false tells the job scheduler not to reschedule this job.
         service.jobFinished(parameters, false);
         return;
      }
      case 13:
         ((LibraryConsumer)target).onLibraryLoaded(LibraryDataSource.loadLibrary((Context)argument));
         return;
      case 14:
         LimitingReportAdministrator.b((Context)target, (ReportConfig)argument);
         return;
      case 15: {
         LiveModeActivity activity = (LiveModeActivity)target;
         MediaLayerInfo layer = (MediaLayerInfo)argument;
         activity.controller.load(layer);
         return;
      }
      case 16: {
         LibraryPresenter presenter = (LibraryPresenter)target;
         ActivityHolder holder = (ActivityHolder)argument;
         // The flag and count are set before the change is announced, so listeners read the new
         // values.
         presenter.presetsLoaded = true;
         presenter.favouriteCount = ((HashSet)holder.favourites).size();
         presenter.notifyDataChanged();
         presenter.requestRefresh();
         return;
      }
      case 17: {
         MetronomeSyncRepository repository = (MetronomeSyncRepository)target;
         AccountRef account = repository.getOrCreateId((FirebaseId)argument);
         MetronomeSyncRepository.clearRelatedRows(repository.database.queries(), null, account);
         return;
      }
      case 18: {
         MetronomeSyncRepository repository = (MetronomeSyncRepository)target;
         AccountRef account = (AccountRef)argument;
         MetronomeDb database = repository.database;
         MetronomeQueries queries = database.queries();
         // Every slot of the account is read first; one write per slot follows, then the sync
         // timestamps are set to 0 and the current time.
         List<Slot> slots = (List<Slot>)RxPlugins.execute(queries.database, true, false, new AccountQuery(queries, account, 14));

         for (Slot slot : slots) {
            MetronomeQueries slotQueries = database.queries();
            String name = slot.name;
            String path = slot.path;
            RxPlugins.execute(slotQueries.database, false, true, new SlotQuery(account, name, path));
         }

         database.syncState().updateTimestamps(0L, System.currentTimeMillis(), account);
         return;
      }
      case 19: {
         MetronomeSyncRepository repository = (MetronomeSyncRepository)target;
         ResultConsumer consumer = (ResultConsumer)argument;
         MetronomeDb database = repository.database;
         MetronomeQueries queries = database.queries();
         MetronomeDb_Impl impl = queries.database;
         // The checks run in this fixed order and stop at the first hit. false is reported only
         // when all six fail.
         boolean found = (Boolean)RxPlugins.execute(impl, true, false, new DataCheck(8));
         if (found) {
            consumer.accept(true);
            return;
         }
         found = (Boolean)RxPlugins.execute(impl, true, false, new DataCheck(13));
         if (found) {
            consumer.accept(true);
            return;
         }
         found = (Boolean)RxPlugins.execute(impl, true, false, new DataCheck(12));
         if (found) {
            consumer.accept(true);
            return;
         }
         found = (Boolean)RxPlugins.execute(impl, true, false, new DataCheck(9));
         if (found) {
            consumer.accept(true);
            return;
         }
         found = (Boolean)RxPlugins.execute(impl, true, false, new DataCheck(11));
         if (found) {
            consumer.accept(true);
            return;
         }
         found = (Boolean)RxPlugins.execute(impl, true, false, new DataCheck(10));
         if (found) {
            consumer.accept(true);
            return;
         }
         consumer.accept(false);
         return;
      }
      case 20: {
         MaterialButton button = (MaterialButton)target;
         Runnable task = (Runnable)argument;
         int[] states = MaterialButton.O;
         // The task runs first. Any layout params it left pending are then applied once and
         // cleared, with A reset to Integer.MIN_VALUE.
         task.run();
         LinearLayout.LayoutParams params = button.D;
         if (params != null) {
            button.setLayoutParams(params);
            button.D = null;
            button.A = Integer.MIN_VALUE;
         }

         // A layout pass is requested even when nothing was pending.
         button.requestLayout();
         return;
      }
      case 21: {
         ResumeGate gate = (ResumeGate)target;
         RenderController controller = (RenderController)argument;
         // Clearing pending and testing isBlocked under the gate lock keeps the resume decision in
         // step with other code synchronized on the gate.
         synchronized (gate) {
            gate.pending = false;
            if (!gate.isBlocked()) {
               controller.resume();
            }
         }

         return;
      }
      case 22: {
         MultiTypeHolder holder = (MultiTypeHolder)target;
         ResultCallback callback = (LibraryResultCallback)argument;
         Context context = (Context)holder.primary;
         // A LinkedHashMap keeps the order in which each key was first seen, even when a
         // "Featured" entry is replaced later.
         LinkedHashMap map = new LinkedHashMap<>();
         for (RequestRecord record : (List<RequestRecord>)LibraryDataSource.loadLibrary(context)) {
            RequestRecord existing = (RequestRecord)map.get(record.entry.key);
            // an earlier entry wins unless it came from the "Featured" section
            if (existing != null && !"Featured".equals(existing.category)) {
               continue;
            }
            map.put(record.entry.key, record);
         }
         callback.onResult(new ArrayList<>(map.values()));
         return;
      }
      case 23: {
         MultiTypeHolder holder = (MultiTypeHolder)target;
         Preset preset = (Preset)argument;
         MetronomeQueries queries = ((MetronomeDb)holder.secondary).queries();
         PresetEntity entity = PresetMapper.toEntity(holder.getCurrentUserId(), preset);
         Long id = preset.id;
         // A known id means an update. With no uuid, a new uuid is generated and inserted. With a
         // uuid only, an existing row for this user is updated, otherwise a new one is inserted.
         if (id != null) {
            entity.id = id;
            RxPlugins.execute(queries.database, false, true, new PresetUpdate(queries, entity, 1));
         } else {
            String uuid = preset.uuid;
            if (uuid == null) {
               entity.uuid = UUID.randomUUID();
               entity.id = queries.insertPreset(entity);
               // The generated uuid and id are written back so that later saves of this preset
               // update the row instead of inserting again.
               preset.uuid = entity.uuid.toString();
               preset.id = entity.id;
            } else {
               Long existingId = queries.findPresetId(holder.getCurrentUserId(), uuid);
               if (existingId != null) {
                  entity.id = existingId;
                  preset.id = existingId;
                  RxPlugins.execute(queries.database, false, true, new PresetUpdate(queries, entity, 1));
               } else {
                  Long newId = queries.insertPreset(entity);
                  entity.id = newId;
                  preset.id = newId;
               }
            }
         }
         return;
      }
      case 24: {
         MultiTypeHolder holder = (MultiTypeHolder)target;
         UUID uuid = (UUID)argument;
         MetronomeQueries queries = ((MetronomeDb)holder.secondary).queries();
         AccountRef userId = holder.getCurrentUserId();
         RxPlugins.execute(queries.database, false, true, new UuidQuery(uuid, userId, 0));
         return;
      }
      case 25: {
         ValueSource source = (ValueSource)target;
         ((ValueCallback)argument).onValue(source.get());
         return;
      }
      case 26: {
         BaseMainScreen screen = (BaseMainScreen)target;
         PatternCommand command = (PatternCommand)argument;
         // The event is logged before the pattern loads, so it is recorded even if loading throws.
         EventLogger.getInstance().logEvent("polyrhythm_loaded");
         screen.controller.loadPattern(command);
         return;
      }
      case 27:
         Pm.a((Pm)target, (AdMetaInfo)argument);
         return;
      case 28:
         Pm.a((Pm)target, (String)argument);
         return;
      default:
         // Any code outside 0 to 28 ends up here.
         Pm.a((Pm)target, (HashMap)argument);
      }
   }
}
