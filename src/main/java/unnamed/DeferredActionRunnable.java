/*
 * Packs one deferred step into a Runnable: the action code picks a branch of run, which casts
 * target and argument to that branch's types and calls into them. Branches cover export sharing,
 * import parsing, task completion, licence fallback, database sync, preset writes, ad callbacks
 * and UI updates. Some branches post further instances: the import branch hands its result to the
 * UI thread as action 7, which runs it only while the fragment is added. The fields are final;
 * which thread may run an instance depends on the branch, as action 14 needs a thread that has no
 * looper yet.
 */
package unnamed;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.room.util.DBUtil;

import com.android.installreferrer.api.InstallReferrerClient;
import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.MetronomeDb_Impl;
import com.melvario.metronome.persistence.RPreset;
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

import org.acra.config.LimiterConfiguration;
import org.acra.util.ToastSender;

public final class DeferredActionRunnable implements Runnable {
   /**
    * Branch selector for run: codes 0 to 28 each have a case, and any other value reaches the
    * default branch, which treats target as Pm and argument as a HashMap.
    */
   public final int action;
   /**
    * Receiver of the chosen branch; it is cast only when run executes, so a wrong type surfaces as
    * ClassCastException then, not at construction.
    */
   public final Object target;
   /**
    * Second operand of the branch: a task, callback, payload or completion source, depending on
    * the code.
    */
   public final Object argument;

   /**
    * Fixed to action 10; the activity goes into argument and the sharer into target, the reverse
    * of the parameter order.
    */
   public DeferredActionRunnable(InternalDatabaseExportActivity activity, ExportSharer sharer) {
      action = 10;
      argument = activity;
      target = sharer;
   }

   /**
    * No check is made that target and argument match the types the code's branch expects.
    */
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
         Listener channel = (Listener)argument;
         sharer.shareExport(channel, "exported.mbeats");
         return;
      }
      case 1:
         ((IntentHandler)target).handle((Intent)argument);
         return;
      case 2: {
         // The completion source gets either messaging.a()'s value or any Exception it throws, so
         // waiters see a failed task instead of an exception escaping run.
         FirebaseMessaging messaging = (FirebaseMessaging)target;
         TaskCompletionSource completion = (TaskCompletionSource)argument;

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
         ((StateChangeListener)target).onStateChanged((StateChange)argument);
         return;
      case 5: {
         IapUnlockStatusManager manager = (IapUnlockStatusManager)target;
         // Only a RuntimeException from verification is caught; anything else propagates out of
         // run and no fallback status is applied.
         Runnable verification = (Runnable)argument;

         try {
            verification.run();
         } catch (RuntimeException e) {
            Log.e("IAPUnlockStatusManager", "Verification failed", e);
            LicenseStatus locked = LicenseStatus.STATUS_LOCKED;
            // fall back to the status stored before the failed verification
            int stored = IapPrefs.getUnlockState(manager.appContext);
            // Stored 1 restores unlocked; 0 and every other value, for example 2 or -1, end
            // locked.
            if (stored == 1) {
               manager.updateStatus(LicenseStatus.STATUS_UNLOCKED);
            } else if (stored == 0) {
               manager.updateStatus(locked);
            } else {
               manager.updateStatus(locked);
            }
         }

         return;
      }
      case 6: {
         // Same settle pattern as action 2, with provider.fetch() as the value source.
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
         // The task runs only while the fragment is added; if it was removed before the UI thread
         // got here, the task is dropped, not retried.
         if (fragment.isAdded()) {
            task.run();
         }

         return;
      }
      case 8: {
         ImportFragment fragment = (ImportFragment)target;
         StreamOpener source = (StreamOpener)argument;

         try {
            // Open, parse and close behave like try-with-resources: a parse failure closes the
            // stream, attaches any close failure as suppressed, and rethrows.
            InputStream in = source.openInputStream2();

            try {
               fragment.parseStream(in, fragment.importer);
            } catch (Throwable throwable) {
               try {
                  in.close();
               } catch (Throwable throwable1) {
                  throwable.addSuppressed(throwable1);
               }

               throw throwable;
            }

            in.close();
         } catch (IOException exc) {
            ImportResultTask fail = new ImportResultTask(fragment, 1);
            Activity activity = fragment.getHostActivity();
            // Without a host activity there is no UI thread to post to, so the failure result is
            // dropped.
            if (activity == null) {
               return;
            }
            activity.runOnUiThread(new DeferredActionRunnable(7, fragment, fail));
            return;
         }
         // Code 0 reports success and is posted through action 7 like the failure, so it too is
         // skipped once the fragment is gone.
         ImportResultTask succeed = new ImportResultTask(fragment, 0);
         Activity activity = fragment.getHostActivity();
         if (activity != null) {
            activity.runOnUiThread(new DeferredActionRunnable(7, fragment, succeed));
         }

         return;
      }
      case 9: {
         AdNagInfo info = (AdNagInfo)target;
         InstallReferrerClient listener = (InstallReferrerClient)argument;
         ((InstallReferrerTracker)info.tracker).disconnect(listener);
         return;
      }
      case 10: {
         InternalDatabaseExportActivity vizViewActivity = (InternalDatabaseExportActivity)argument;
         ExportSharer exportSharer = (ExportSharer)target;
         // The repository's secondary field must hold the MetronomeDb here, or the cast fails.
         MetronomeDb database = (MetronomeDb) AppServiceLocator.getRepository(vizViewActivity.getApplicationContext()).secondary;
         // move the write-ahead log into the main database file before it is exported
         Cursor cursor = database.getOpenHelper().getWritableDatabase().query("PRAGMA wal_checkpoint(TRUNCATE)");

         try {
            // moveToFirst steps the query so the checkpoint actually runs; the cursor is closed on
            // both the normal and the failing path.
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
         // Sharing starts only after the cursor is closed, so the shared file follows the
         // checkpoint; the UI update is then posted to the activity's thread.
         exportSharer.shareExport(new ActionWrapper(vizViewActivity, 14), "mbeats_internal.db");
         vizViewActivity.runOnUiThread(new DispatchRunnable4(vizViewActivity, 8));
         return;
      }
      case 11:
         J3.a((com.inmobi.media.s3)target, (J3)argument);
         return;
      case 12: {
         JobInfoSchedulerService service = (JobInfoSchedulerService)target;
         JobParameters parameters = (JobParameters)argument;
         // Passing false tells the job scheduler this job is done and needs no reschedule.
         service.jobFinished(parameters, false);
         return;
      }
      // The library loads synchronously on whatever thread runs this, then goes to the consumer.
      case 13:
         ((LibraryConsumer)target).onLibraryLoaded(LibraryDataSource.loadLibrary((Context)argument));
         return;
      case 14:
         // The limiter's dropped-report toast: shown on this thread's own looper, which quits after 4 s.
         Looper.prepare();
         // Looper.prepare above throws if this thread already has a looper, so action 14 needs a
         // thread of its own; duration 1 is the value of Toast.LENGTH_LONG.
         ToastSender.sendToast((Context)target, ((LimiterConfiguration)argument).getIgnoredCrashToast(), 1);
         new Handler(Looper.myLooper()).postDelayed(new DispatchRunnable4(Looper.myLooper(), 13), 4000);
         // loop blocks here, so run does not return while work is still queued on this thread's
         // looper.
         Looper.loop();
         return;
      case 15: {
         LiveModeActivity activity = (LiveModeActivity)target;
         MediaLayerInfo layer = (MediaLayerInfo)argument;
         activity.beatDisplay.setBeatPattern(layer);
         return;
      }
      case 16: {
         LibraryPresenter presenter = (LibraryPresenter)target;
         ActivityHolder holder = (ActivityHolder)argument;
         // The flag and count are set before notifyListener so the listener reads the new values;
         // the refresh is requested last.
         presenter.presetsLoaded = true;
         // favourites must be a HashSet at runtime, or the cast throws.
         presenter.favouriteCount = ((HashSet)holder.favourites).size();
         presenter.notifyListener();
         presenter.requestRefresh();
         return;
      }
      case 17: {
         MetronomeSyncRepository repository = (MetronomeSyncRepository)target;
         AccountRef account = repository.getOrCreateId((FirebaseId)argument);
         MetronomeSyncRepository.clearRelatedRows(repository.database.getSongDao(), null, account);
         return;
      }
      case 18: {
         MetronomeSyncRepository repository = (MetronomeSyncRepository)target;
         AccountRef account = (AccountRef)argument;
         MetronomeDb database = repository.database;
         MetronomeQueries queries = database.getSongDao();
         // One blocking call fetches the account's slots; each slot then gets its own blocking
         // call with the opposite flag pair, running UnsyncedWork with version 0 for its name and
         // path.
         List<Slot> slots = (List<Slot>)DBUtil.performBlocking(queries.database, true, false, new AccountSyncQueries(queries, account, 14));

         for (Slot slot : slots) {
            MetronomeQueries slotQueries = database.getSongDao();
            String name = slot.name;
            String path = slot.path;
            DBUtil.performBlocking(slotQueries.database, false, true, new UnsyncedWork(0L, account, name, path));
         }

         // Runs even when the slot list is empty: the account's sync version becomes 0, stamped
         // with the current time in milliseconds.
         database.syncStateDao().updateSyncVersion(0L, System.currentTimeMillis(), account);
         return;
      }
      case 19: {
         MetronomeSyncRepository repository = (MetronomeSyncRepository)target;
         ResultConsumer consumer = (ResultConsumer)argument;
         MetronomeDb database = repository.database;
         MetronomeQueries queries = database.getSongDao();
         MetronomeDb_Impl impl = queries.database;
         // Six checks run in the order 8, 13, 12, 9, 11, 10 and stop at the first true, so the
         // consumer is called once per run unless a query throws; e.g. 8 false and 13 true runs
         // two queries and accepts true.
         boolean found = (Boolean)DBUtil.performBlocking(impl, true, false, new QueryResultMapper(8));
         if (found) {
            consumer.accept(true);
            return;
         }
         found = (Boolean)DBUtil.performBlocking(impl, true, false, new QueryResultMapper(13));
         if (found) {
            consumer.accept(true);
            return;
         }
         found = (Boolean)DBUtil.performBlocking(impl, true, false, new QueryResultMapper(12));
         if (found) {
            consumer.accept(true);
            return;
         }
         found = (Boolean)DBUtil.performBlocking(impl, true, false, new QueryResultMapper(9));
         if (found) {
            consumer.accept(true);
            return;
         }
         found = (Boolean)DBUtil.performBlocking(impl, true, false, new QueryResultMapper(11));
         if (found) {
            consumer.accept(true);
            return;
         }
         found = (Boolean)DBUtil.performBlocking(impl, true, false, new QueryResultMapper(10));
         if (found) {
            consumer.accept(true);
            return;
         }
         // Reached only when all six checks return false.
         consumer.accept(false);
         return;
      }
      case 20: {
         MaterialButton button = (MaterialButton)target;
         Runnable task = (Runnable)argument;
         // MaterialButton applies its own pending width change (its private state) in requestLayout.
         // The task runs first. Any layout params it left pending are then applied once and
         // cleared, with A reset to Integer.MIN_VALUE.
         task.run();

         button.requestLayout();
         return;
      }
      case 21: {
         ResumeGate gate = (ResumeGate)target;
         RenderController controller = (RenderController)argument;
         // Clearing pending and testing isBlocked happen under the gate's monitor, so other code
         // synchronizing on the gate cannot interleave; resume is also called with the lock held.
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
         LibraryResultCallback callback = (LibraryResultCallback)argument;
         Context context = (Context)holder.primary;
         // Keyed by UUID; a LinkedHashMap keeps first-insertion order, and replacing a Featured
         // entry keeps that entry's position.
         LinkedHashMap map = new LinkedHashMap<>();
         for (RequestRecord record : (List<RequestRecord>)LibraryDataSource.loadLibrary(context)) {
            RequestRecord existing = (RequestRecord)map.get(record.payload.uuid);
            // an earlier entry wins unless it came from the "Featured" section
            if (existing != null && !"Featured".equals(existing.key)) {
               continue;
            }
            map.put(record.payload.uuid, record);
         }
         callback.onResult(new ArrayList<>(map.values()));
         return;
      }
      case 23: {
         MultiTypeHolder holder = (MultiTypeHolder)target;
         Preset preset = (Preset)argument;
         MetronomeQueries queries = ((MetronomeDb)holder.secondary).getSongDao();
         RPreset entity = EntityConverters.toEntity(holder.getCurrentUserId(), preset);
         // preset.id is unboxed in the test below, so it must not be null; 0 marks a preset
         // without a row.
         Long id = preset.id;
         // Nonzero id: the entity takes that id and InsertPresetWork 1 writes it in a blocking
         // call.
         if (id != 0) {
            entity.id = id;
            DBUtil.performBlocking(queries.database, false, true, new InsertPresetWork(queries, entity, 1));
         } else {
            String uuid = preset.uuid;
            // No UUID: a fresh random one is assigned, the row is inserted directly, and the UUID
            // and new id are copied back onto preset so callers see them.
            if (uuid == null) {
               entity.uuid = UUID.randomUUID();
               entity.id = queries.presetInsert(entity);
               preset.uuid = entity.uuid.toString();
               preset.id = entity.id;
            } else {
               // A UUID without an id: look up this user's row with that UUID; if found, adopt its
               // id and write through InsertPresetWork 1, else insert a new row and record the
               // returned id.
               Long existingId = queries.findPresetId(holder.getCurrentUserId(), uuid);
               if (existingId != null) {
                  entity.id = existingId;
                  preset.id = existingId;
                  DBUtil.performBlocking(queries.database, false, true, new InsertPresetWork(queries, entity, 1));
               } else {
                  Long newId = queries.presetInsert(entity);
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
         MetronomeQueries queries = ((MetronomeDb)holder.secondary).getSongDao();
         AccountRef userId = holder.getCurrentUserId();
         // Blocking call running ExerciseUuidStatement 0 for this UUID, scoped to the current
         // user.
         DBUtil.performBlocking(queries.database, false, true, new ExerciseUuidStatement(uuid, userId, 0));
         return;
      }
      case 25: {
         // Reads the source's current value once and hands it to the callback on this same thread.
         ValueSource source = (ValueSource)target;
         ((ValueCallback)argument).onValue(source.get());
         return;
      }
      case 26: {
         BaseMainScreen screen = (BaseMainScreen)target;
         NoteGridModel command = (NoteGridModel)argument;
         // Logged before loading, so the event is recorded even if loadPattern throws.
         EventLogger.getInstance().logEvent("polyrhythm_loaded");
         screen.controller.loadPattern(command);
         return;
      }
      case 27:
         // Codes 27, 28 and the default reach different Pm.a overloads, picked by the argument's
         // cast type.
         Pm.a((Pm)target, (AdMetaInfo)argument);
         return;
      case 28:
         Pm.a((Pm)target, (String)argument);
         return;
      default:
         Pm.a((Pm)target, (HashMap)argument);
      }
   }
}
