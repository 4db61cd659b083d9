/*
 * Packs a kind code and up to three untyped arguments into one Runnable, so that many unrelated
 * actions can be queued on executors, handlers or threads. run casts the arguments to the types
 * each kind expects and then carries out that action. The kinds cover ad SDK callbacks,
 * WorkManager cancellation and completion, Retrofit callback delivery, fragment and view cleanup,
 * Firebase messaging, ACRA report sending, Room reads and writes for presets, songs, setlists and
 * exercises, sync checks, playback-period tracking and a sign-in dialog. All fields are final, and
 * a wrong argument type for a kind only fails, with ClassCastException, when run executes.
 */
package unnamed;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.work.Logger;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkSpecKt;

import com.amazon.aps.ads.util.adview.ApsAdViewImpl;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.melvario.metronome.AcraApplication;
import com.melvario.metronome.R;
import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.RSetlist;
import com.melvario.metronome.sync.SignInActivity;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.iab.omid.library.amazon5.adsession.FriendlyObstructionPurpose;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Oj;
import com.inmobi.media.Pm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.acra.config.CoreConfiguration;
import org.acra.sender.LegacySenderService;
import org.acra.sender.SendingConductor;

import retrofit2.Callback;
import retrofit2.Response;

public final class DispatchRunnable2 implements Runnable {
   /**
    * Kinds 0 through 28 each have their own case; every other value falls to the default sign-in
    * dialog branch.
    */
   public final int kind;
   public final Object arg1;
   public final Object arg2;
   public final Object arg3;

   /**
    * This constructor stores its arguments in a different order from the fields: the String
    * becomes arg2 and the extra object becomes arg3, which matches kinds such as 18 that read arg2
    * as the name and arg3 as the request.
    */
   public DispatchRunnable2(MultiTypeHolder holder, Object arg3, String arg2, int kind) {
      this.kind = kind;
      this.arg1 = holder;
      this.arg3 = arg3;
      this.arg2 = arg2;
   }

   /**
    * Callers must pass the arguments in the order that the chosen kind casts them, because no
    * types are checked here.
    */
   public DispatchRunnable2(int kind, Object arg1, Object arg2, Object arg3) {
      this.kind = kind;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
   }

   // Runs the action selected by kind with the stored arguments.
   @Override
   public final void run() {
      // result serves as the success flag for kind 12 and the reschedule flag for kind 28; count
      // is the progress counter in kind 10 and the listener index in kind 28.
      boolean result = true;
      int count = 0;
      switch (this.kind) {
         case 0:
            ApsAdViewImpl.f((ApsAdViewImpl)this.arg1, (String)this.arg2, (ValueCallback)this.arg3);
            return;
         case 1:
            ApsAsyncUtil.a((ApsAsyncUtil.ApsExecutionListener)this.arg1, (ApsResult)this.arg2, this.arg3);
            return;
         case 2: {
            WorkDatabase workDatabase = (WorkDatabase)this.arg1;
            String name = (String)this.arg2;
            WorkManagerImpl scheduler = (WorkManagerImpl)this.arg3;
            WorkSpecDao specQueries = workDatabase.workSpecDao();
            // These getClass calls throw NullPointerException early if the DAO or the name is
            // null, before any query runs.
            specQueries.getClass();
            name.getClass();
            List<String> ids = specQueries.getUnfinishedWorkWithName(name);

            // Every unfinished work item under this unique name is cancelled one id at a time
            // through the scheduler.
            for(String id : ids) {
               WorkCanceller.cancel(scheduler, id);
            }

            return;
         }
         case 3: {
            CollectionFragment fragment = (CollectionFragment)this.arg1;
            ArrayList items = (ArrayList)this.arg2;
            Runnable2 onDone = (Runnable2)this.arg3;
            fragment.removeItems(items);
            // The completion callback runs on the same thread, and only after the items have been
            // removed.
            onDone.run();
            return;
         }
         case 4: {
            SerialExecutor executor = (SerialExecutor)this.arg1;
            ResultTask task = (ResultTask)this.arg2;
            Observer observer = (Observer)this.arg3;
            // The task runs on the current thread, and its result is posted to the handler held by
            // the executor's callback, so the observer receives it on that handler's thread. With
            // a null observer the result is computed and then discarded.
            Object taskResult = task.run();
            if (observer != null) {
               TaggedHolder holder = executor.callback;
               ListenerNotifier notifier = new ListenerNotifier(24, observer, taskResult);
               ((Handler)holder.payload).post(notifier);
            }

            return;
         }
         case 5: {
            CallbackForwarder forwarder = (CallbackForwarder)this.arg1;
            Callback callback = (Callback)this.arg2;
            Response response = (Response)this.arg3;
            ExecutorCall call = (ExecutorCall)forwarder.owner;
            // A cancel that happens before delivery turns the response into onFailure with an
            // IOException("Canceled"), so this branch never calls onResponse for a cancelled call.
            if (call.delegate.isCanceled()) {
               IOException canceled = new IOException("Canceled");
               callback.onFailure(call, canceled);
            } else {
               callback.onResponse(call, response);
            }

            return;
         }
         case 6: {
            CallbackForwarder forwarder = (CallbackForwarder)this.arg1;
            Callback callback = (Callback)this.arg2;
            Throwable error = (Throwable)this.arg3;
            // The failure is passed through unchanged, and the forwarder's owning call, not the
            // delegate, is reported as the source.
            callback.onFailure((ExecutorCall)forwarder.owner, error);
            return;
         }
         case 7: {
            ViewGroup container = (ViewGroup)this.arg1;
            View view = (View)this.arg2;
            AnimationEffect effect = (AnimationEffect)this.arg3;
            // The container finishes the view's pending transition first, and only then is the
            // effect reported complete to its operation.
            container.endViewTransition(view);
            ((EffectOperation)effect.info.operation).completeEffect(effect);
            return;
         }
         case 8: {
            DtbOmSdkSessionManager sessionManager = (DtbOmSdkSessionManager)this.arg1;
            View view = (View)this.arg2;
            FriendlyObstructionPurpose purpose = (FriendlyObstructionPurpose)this.arg3;
            DtbOmSdkSessionManager.c(sessionManager, view, purpose);
            return;
         }
         case 9: {
            FirebaseMessagingService service = (FirebaseMessagingService)this.arg1;
            Intent intent = (Intent)this.arg2;
            TaskCompletionSource completion = (TaskCompletionSource)this.arg3;

            try {
               service.handleIntent(intent);
            } finally {
               // setResult sits in finally, so the task completes and its waiters are released
               // even when handleIntent throws; the exception still propagates.
               completion.setResult(null);
            }

            return;
         }
         case 10: {
            ChangeBatch batch = (ChangeBatch)this.arg1;
            ArrayList changes = (ArrayList)this.arg2;
            Context context = (Context)this.arg3;
            batch.getClass();
            // total is taken before the loop, and progress is count*100/total with integer
            // division, so after 3 of 8 changes it posts 37.
            int total = changes.size();

            for(Object item : changes) {
               TaggedValue change = (TaggedValue)item;
               // The change kind picks the store: 0 presets, 1 songs, 2 setlists, and any other
               // value entries. For kind 2 and other values the write is handed to that store's
               // executor rather than done here, so for those the posted progress counts queued
               // writes.
               switch (change.kind) {
                  case 0:
                     AppServiceLocator.presets((Context)change.owner.context).savePreset((Preset)change.item, null);
                     break;
                  case 1:
                     AppServiceLocator.songs((Context)change.owner.context).saveSong((SongData)change.item);
                     break;
                  case 2:
                     MultiTypeHolder setlistHolder = AppServiceLocator.setlists((Context)change.owner.context);
                     SetlistEntity setlist = (SetlistEntity)change.item;
                     ((Executor)setlistHolder.executor).execute(new DbTaskRunnable(setlistHolder, setlist, 4));
                     break;
                  default:
                     MultiTypeHolder puller = AppServiceLocator.entries((Context)change.owner.context);
                     Setlist record = (Setlist)change.item;
                     ((Executor)puller.executor).execute(new StoreTaskRunnable(puller, record, 1));
               }

               ++count;
               batch.progress.postValue(total == 0 ? 100 : count * 100 / total);
            }

            AppServiceLocator.initialize(context);
            MultiTypeHolder defaultHolder = AppServiceLocator.defaultHolder;
            defaultHolder.getClass();
            // A latch with count one is released by the DispatchRunnable4 queued on the default
            // holder's executor, so finished is posted only after that task has run.
            CountDownLatch latch = new CountDownLatch(1);
            ((Executor)defaultHolder.executor).execute(new DispatchRunnable4(latch, 18));

            try {
               latch.await();
            } catch (InterruptedException e) {
               // The interrupt flag is restored rather than swallowed, and finished is still
               // posted without waiting any further.
               Thread.currentThread().interrupt();
            }

            batch.finished.postValue(true);
            return;
         }
         case 11: {
            Service service = (LegacySenderService)this.arg1;
            CoreConfiguration config = (CoreConfiguration)this.arg2;
            Intent intent = (Intent)this.arg3;
            SendingConductor sender = new SendingConductor(service, config);
            Bundle extras = intent.getExtras();
            // When extras are missing they are replaced with an empty Bundle, so sendReports
            // always receives a non-null one.
            if (extras == null) {
               extras = new Bundle();
            }

            sender.sendReports(false, extras);
            service.stopSelf();
            return;
         }
         case 12: {
            MetronomeSyncRepository repository = (MetronomeSyncRepository)this.arg1;
            FirebaseId firebaseId = (FirebaseId)this.arg2;
            ResultCallback callback = (ResultCallback)this.arg3;

            try {
               RoomDatabase database = repository.database;
               DeferredActionRunnable action = new DeferredActionRunnable(17, repository, firebaseId);
               database.getClass();
               // The merge action runs inside one Room transaction, so a throwing merge rolls back
               // and lands in the catch below.
               database.runInTransaction(new TaskWrapper(action, 14));
            } catch (Exception e) {
               // If the sync repository was never set up, the failure is only logged and the
               // callback is never called; otherwise the failure is reported and the callback gets
               // false.
               if (AppViewModels.syncRepo == null) {
                  Logger2.logWarning("Sync not initialised");
                  return;
               }

               AcraApplication.reportException(new IllegalStateException("merge anonymous data failed", e));
               result = false;
            }

            // result is still true here when the transaction finished without throwing.
            callback.accept(result);
            return;
         }
         case 13: {
            MetronomeSyncRepository repository = (MetronomeSyncRepository)this.arg1;
            AccountRef account = (AccountRef)this.arg2;
            AtomicReference snapshot = (AtomicReference)this.arg3;
            repository.buildSnapshot(account, snapshot);
            return;
         }
         case 14: {
            MetronomeSyncRepository repository = (MetronomeSyncRepository)this.arg1;
            UiThreadDispatcher dispatcher = (UiThreadDispatcher)this.arg2;
            AccountRef account = (AccountRef)this.arg3;
            MetronomeDb database = repository.database;
            AccountSyncQueries query = new AccountSyncQueries(account, 16);
            // The query runs as a blocking read on the calling thread, and the getClass call
            // throws if it returned null, before the dispatcher receives anything.
            Boolean exists = (Boolean)DBUtil.performBlocking(database.getSongDao().database, true, false, query);
            exists.getClass();
            dispatcher.accept(exists);
            return;
         }
         case 15: {
            PeriodQueue queue = (PeriodQueue)this.arg1;
            PeriodListBuilder builder = (PeriodListBuilder)this.arg2;
            PeriodId readingPeriod = (PeriodId)this.arg3;
            PlaybackAnalytics analytics = queue.analytics;
            PeriodSnapshot periods = builder.build();
            QueueTracker tracker = analytics.queueTracker;
            PlayerConstants player = analytics.player;
            player.getClass();
            // The tracked queue is replaced with a copy of the newly built list. The playing and
            // reading periods change only when that list is non-empty, so an empty list keeps the
            // previous ones.
            tracker.queue = PeriodList.copyOf(periods);
            if (!periods.isEmpty()) {
               tracker.playingPeriod = (PeriodId)periods.get(0);
               readingPeriod.getClass();
               tracker.readingPeriod = readingPeriod;
            }

            // currentPeriod is recomputed only when it is unset, using the player, the new queue,
            // the playing period and the stored period.
            if ((PeriodId)tracker.currentPeriod == null) {
               tracker.currentPeriod = QueueTracker.findCurrentPeriod(player, (PeriodList)tracker.queue, (PeriodId)tracker.playingPeriod, (PeriodInfo)tracker.period);
            }

            tracker.updateTimelines(((PlayerConstants)player).currentTimeline());
            return;
         }
         case 16: {
            EventDispatcher dispatcher = (EventDispatcher)this.arg1;
            DrmEventCallback listener = (DrmEventCallback)this.arg2;
            LoadData loadData = (LoadData)this.arg3;
            // The event carries the dispatcher's own window index and period id, not values that
            // came with the load data.
            listener.onMediaLoadData(dispatcher.windowIndex, dispatcher.periodId, loadData);
            return;
         }
         case 17: {
            Dispatcher dispatcher = (Dispatcher)this.arg1;
            Pair eventParameters = (Pair)this.arg2;
            LoadData loadData = (LoadData)this.arg3;
            PlaybackAnalytics analytics = (PlaybackAnalytics)((SourceHolder)dispatcher.owner).listener;
            // Unlike kind 16, the window index and period id here come from the Pair, as its first
            // and second elements.
            Integer windowIndex = (Integer)eventParameters.first;
            PeriodId periodId = (PeriodId)eventParameters.second;
            analytics.onLoadDataEvent(windowIndex, periodId, loadData);
            return;
         }
         case 18: {
            MultiTypeHolder holder = (MultiTypeHolder)this.arg1;
            LoadRequest request = (LoadRequest)this.arg3;
            String name = (String)this.arg2;
            com.melvario.metronome.persistence.RExercise record = PlatformUtils.decodeSettings(holder.getCurrentUserId(), request);
            // The record is decoded from the request for the current user and then titled with the
            // given name.
            record.title = name;
            // A request without an id gets a new random UUID, so the lookup below finds no row and
            // an insert follows; otherwise the UUID from the decoded request is looked up.
            if (request.id == null) {
               record.uuid = UUID.randomUUID();
            }

            MetronomeQueries queries = ((MetronomeDb)holder.secondary).getSongDao();
            AccountRef account = holder.getCurrentUserId();
            UUID uuid = record.uuid;
            ExerciseUuidStatement lookup = new ExerciseUuidStatement(uuid, account, 1);
            Long id = (Long)DBUtil.performBlocking(queries.database, true, false, lookup);
            // When a row matches the UUID and account, its id is copied onto the record so that
            // the statement built with 1 updates that row; when nothing matches, the statement
            // built with 0 inserts.
            if (id == null) {
               ExerciseWriteStatement insert = new ExerciseWriteStatement(queries, record, 0);
               DBUtil.performBlocking(queries.database, false, true, insert);
            } else {
               record.id = id;
               ExerciseWriteStatement update = new ExerciseWriteStatement(queries, record, 1);
               DBUtil.performBlocking(queries.database, false, true, update);
            }

            return;
         }
         case 19: {
            MultiTypeHolder holder = (MultiTypeHolder)this.arg1;
            ((ResultCallback)this.arg3).accept(holder.findPresetByName((String)this.arg2));
            return;
         }
         case 20: {
            MultiTypeHolder holder = (MultiTypeHolder)this.arg1;
            Preset preset = (Preset)this.arg2;
            Consumer onSaved = (Consumer)this.arg3;
            RoomDatabase database = (MetronomeDb)holder.secondary;
            DeferredActionRunnable action = new DeferredActionRunnable(23, holder, preset);
            database.getClass();
            // onSaved runs after the transaction returns and receives the same Preset object; a
            // null consumer is allowed and skipped.
            database.runInTransaction(new TaskWrapper(action, 14));
            if (onSaved != null) {
               onSaved.accept(preset);
            }

            return;
         }
         case 21: {
            MultiTypeHolder holder = (MultiTypeHolder)this.arg1;
            SongCallback callback = (SongCallback)this.arg3;
            String name = (String)this.arg2;
            // Every call creates its setlist with a new random UUID before handing the result to
            // the callback.
            callback.accept(holder.createSetlist(UUID.randomUUID(), name));
            return;
         }
         case 22: {
            MultiTypeHolder holder = (MultiTypeHolder)this.arg1;
            String label = (String)this.arg2;
            ItemRef ref = (ItemRef)this.arg3;
            MetronomeQueries queries = ((MetronomeDb)holder.secondary).getSongDao();
            AccountRef account = holder.getCurrentUserId();
            RSetlist record = new RSetlist();
            record.accountId = account;
            record.uuid = UUID.randomUUID();
            record.title = label;
            // The inserted row id goes into both the record and ref.id.
            record.id = queries.setlistInsert(record);
            ref.id = String.valueOf(record.id);
            // ref also receives the UUID in its standard text form.
            ref.uuid = record.uuid.toString();
            return;
         }
         case 23: {
            MultiTypeHolder holder = (MultiTypeHolder)this.arg1;
            DispatchingConsumer consumer = (DispatchingConsumer)this.arg2;
            Preset preset = (Preset)this.arg3;
            MetronomeQueries queries = ((MetronomeDb)holder.secondary).getSongDao();
            Long presetId = preset.id;
            // Two separate reads for the same preset id, built with 2 and 3, are paired in that
            // order into one ListPair; they are not wrapped in a shared transaction.
            PresetQuery firstQuery = new PresetQuery(presetId, 2);
            List first = (List)DBUtil.performBlocking(queries.database, true, false, firstQuery);
            Long samePresetId = preset.id;
            PresetQuery query = new PresetQuery(samePresetId, 3);
            List second = (List)DBUtil.performBlocking(queries.database, true, false, query);
            consumer.accept(new ListPair(first, second));
            return;
         }
         case 24: {
            LiveData source = (LiveData)this.arg1;
            LiveData indexSource = (LiveData)this.arg2;
            MutableLiveData target = (MutableLiveData)this.arg3;
            List list = (List)source.getValue();
            SongIndex index = (SongIndex)indexSource.getValue();
            // Nothing happens unless both sources currently hold a value, in which case target
            // keeps its old value.
            if (list != null && index != null) {
               ArrayList songs = new ArrayList(list.size());

               // The LinkedHashSet drops duplicate names while keeping the order in which they
               // were first seen.
               for(String song : new LinkedHashSet<String>(list)) {
                  KeyType[] categories = SongIndex.categories;
                  int position = 0;
                  SongEntry event = null;
                  boolean level = false;
                  // For each name, the first of categories[0..2] with an entry wins. For example,
                  // if only the second has one, position goes from 0 to 1, that entry is taken and
                  // the loop stops. A name with no entry in any of the three is skipped.
                  while (!level) {
                     if (position < 3) {
                        KeyType quality = categories[position];
                        SongEntry drm = (SongEntry)index.entries.get(new PresetSongKey(quality, song));
                        if (drm == null) {
                           ++position;
                           continue;
                        }

                        event = drm;
                     }

                     level = true;
                  }

                  if (event != null) {
                     songs.add(event);
                  }
               }

               // setValue is LiveData's main-thread setter, so this kind has to run on the main
               // thread.
               target.setValue(songs);
            }

            return;
         }
         case 25: {
            MultiTypeHolder holder = (MultiTypeHolder)this.arg1;
            SongData song = (SongData)this.arg2;
            DispatchingConsumer consumer = (DispatchingConsumer)this.arg3;
            MetronomeQueries queries = ((MetronomeDb)holder.secondary).getSongDao();
            // The song's row id is found by current user and song UUID, and its presets are then
            // read with the query built with 0.
            Long songRowId = queries.findSongId(holder.getCurrentUserId(), song.uuid);
            PresetQuery query = new PresetQuery(songRowId, 0);
            List presets = (List)DBUtil.performBlocking(queries.database, true, false, query);
            consumer.accept(presets);
            return;
         }
         case 26: {
            Pm pm = (Pm)this.arg1;
            Oj oj = (Oj)this.arg2;
            HashMap params = (HashMap)this.arg3;
            Pm.a(pm, oj, params);
            return;
         }
         case 27: {
            com.inmobi.media.n1 n1 = (com.inmobi.media.n1)this.arg1;
            Pm pm = (Pm)this.arg2;
            InMobiAdRequestStatus status = (InMobiAdRequestStatus)this.arg3;
            Pm.a(n1, pm, status);
            return;
         }
         case 28: {
            WorkProcessor processor = (WorkProcessor)this.arg1;
            FutureHolder holder = (FutureHolder)this.arg2;
            WorkRunner runner = (WorkRunner)this.arg3;
            processor.getClass();

            try {
               // result starts as true, so if get throws, the listeners are told reschedule =
               // true.
               result = (Boolean)holder.future.get();
            } catch (InterruptedException | ExecutionException e) {
               // the reschedule flag keeps its default value
            }

            // Under the processor lock, the runner is removed only if it is still the one
            // registered for this id, so a different runner stored under the same id is left in
            // place.
            synchronized(processor.lock) {
               WorkGenerationalId id = WorkSpecKt.generationalId(runner.spec);
               String workId = id.getWorkSpecId();
               if (processor.getRunner(workId) == runner) {
                  processor.removeRunner(workId);
               }

               Logger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + workId + " executed; reschedule = " + result);
               ArrayList listeners = processor.listeners;
               int size = listeners.size();
               // Listeners are notified while the lock is still held, by index up to the size read
               // before the loop.
               while (count < size) {
                  Object listener = listeners.get(count);
                  count++;
                  ((ExecutionListener)listener).onExecuted(id, result);
               }
            }

            return;
         }
         default: {
            SignInActivity activity = (SignInActivity)this.arg1;
            Boolean hasData = (Boolean)this.arg2;
            FirebaseId firebaseId = (FirebaseId)this.arg3;
            // Returns without showing anything when the activity is finishing or destroyed.
            if (activity.isFinishing() || activity.isDestroyed()) {
               return;
            }

            // When data exists the user is asked whether to merge: yes passes firebaseId to
            // ActionClickListener2, while no and cancel go to their own listeners. Without data it
            // moves straight on to goToSyncOrFinish.
            if (hasData.booleanValue()) {
               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               builder.setTitle(R.string.merge_data_title);
               builder.setMessage(R.string.merge_data_msg);
               builder.setPositiveButton(R.string.yes, new ActionClickListener2(12, activity, firebaseId));
               builder.setNegativeButton(R.string.no, new SaveClickListener(15, activity, null));
               SignInCancelListener cancelListener = new SignInCancelListener(activity);
               builder.setOnCancelListener(cancelListener);
               builder.show();
               return;
            }

            activity.goToSyncOrFinish();
         }
      }
   }
}
