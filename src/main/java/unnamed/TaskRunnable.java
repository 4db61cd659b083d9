/*
 * Each instance carries one action, chosen by taskId, that run() performs on target and argument.
 * run() casts both objects to the types the chosen case expects, so a mismatch shows up only when
 * run() executes, as a ClassCastException. Several cases post follow-up work with runOnUiThread,
 * and case 7 wraps its import result in case 6 so it runs only while the fragment is added. Any
 * taskId without its own case, including negative ones, falls to the default branch.
 */
package unnamed;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.widget.LinearLayout;

import com.melvario.metronome.AcraApplication;
import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.MetronomeDb_Impl;
import com.melvario.metronome.persistence.RPreset;
import com.melvario.metronomepro.activities.ExportActivity;
import com.melvario.metronomepro.activities.InternalDatabaseExportActivity;
import com.melvario.metronomepro.activities.LiveModeActivity;
import com.melvario.metronomepro.export.MidiSaveActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.J3;
import com.inmobi.media.Pm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.acra.config.LimitingReportAdministrator;

// Runs one of several deferred actions, selected by taskId, on a target and an argument.
public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object argument;
    public final Object target;

    /**
     * Fixed to case 9, with the activity as argument and the exporter as target.
     */
    public TaskRunnable(InternalDatabaseExportActivity activity, FileExporter exporter) {
        this.taskId = 9;
        this.argument = activity;
        this.target = exporter;
    }

    /**
     * The second parameter becomes target and the third becomes argument, so callers pass the
     * object acted upon first.
     */
    public TaskRunnable(int taskId, Object obj, Object obj2) {
        this.taskId = taskId;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            // Writes content through exporter under the name exported.mbeats.
            case 0: {
                FileExporter exporter = (FileExporter) this.target;
                ExportWriter content = (ExportWriter) this.argument;
                exporter.export(content, "exported.mbeats");
                return;
            }
            case 1:
                ((IntentHandler) this.target).handle((Intent) this.argument);
                return;
            // Whatever messaging.a() returns completes the source; an Exception it throws fails
            // the source instead, so the waiting task sees it rather than run() throwing it.
            case 2: {
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                try {
                    taskCompletionSource.setResult(messaging.a());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            }
            case 3:
                ((BaseFragment) this.target).restoreState((Bundle) this.argument);
                return;
            case 4:
                ((ResumableContinuation) this.target).resumeWith(this.argument);
                return;
            // Same pattern as case 2, with provider.compute() as the result.
            case 5: {
                ResultProvider provider = (ResultProvider) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                try {
                    taskCompletionSource.setResult(provider.compute());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            }
            case 6: {
                // Stored as BaseFragment, but the target must be an ImportFragment or the
                // cast throws.
                BaseFragment fragment = (ImportFragment) this.target;
                Runnable runnable = (Runnable) this.argument;
                // If the fragment has been detached, the action is dropped without running.
                if (fragment.isAdded()) {
                    runnable.run();
                }
                return;
            }
            // Parses the opened stream with the fragment's importer and reports on the UI thread:
            // ImportResultTask code 0 on success, and code 1 when opening, reading or closing
            // throws IOException. Either report is wrapped in case 6 so it runs only if the
            // fragment is still added, and it is dropped when there is no host activity. Other
            // exception types are not caught here.
            case 7: {
                ImportFragment fragment = (ImportFragment) this.target;
                StreamSource source = (StreamSource) this.argument;
                try (InputStream stream = source.open()) {
                    fragment.parseStream(stream, fragment.importer);
                } catch (IOException e) {
                    ImportResultTask callback = new ImportResultTask(fragment, 1);
                    Activity activity = fragment.getHostActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new TaskRunnable(6, fragment, callback));
                    return;
                }
                ImportResultTask callback = new ImportResultTask(fragment, 0);
                Activity activity = fragment.getHostActivity();
                if (activity != null) {
                    activity.runOnUiThread(new TaskRunnable(6, fragment, callback));
                }
                return;
            }
            // Unwraps the holder's callback and passes it the observer.
            case 8:
                ((EventCallback) ((CallbackHolder) this.target).callback).onEvent((LayerObserver) this.argument);
                return;
            case 9: {
                InternalDatabaseExportActivity internalDatabaseExportActivity = (InternalDatabaseExportActivity) this.argument;
                FileExporter exporter = (FileExporter) this.target;
                int i = InternalDatabaseExportActivity.defaultCode;
                // Move the write-ahead log into the main database file before it is copied.
                try (Cursor cursor = ((MetronomeDb) AppServiceLocator.getRepository(internalDatabaseExportActivity.getApplicationContext()).secondary)
                        .getOpenHelper().getWritableDatabase().query("PRAGMA wal_checkpoint(TRUNCATE)")) {
                    cursor.moveToFirst();
                }
                // The copy starts only after the checkpoint, so the exported file holds the data
                // that was in the log.
                exporter.export(new ContextAction(internalDatabaseExportActivity, 14), "mbeats_internal.db");
                // Posts the completion step to the UI thread after export returns.
                internalDatabaseExportActivity.runOnUiThread(new DispatchRunnable(internalDatabaseExportActivity, 6));
                return;
            }
            case 10:
                J3.a((com.inmobi.media.s3) this.target, (J3) this.argument);
                return;
            // Passing false tells the job scheduler the job is done and should not be rescheduled.
            case 11: {
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.argument;
                service.jobFinished(params, false);
                return;
            }
            // Loads the library on the current thread and hands the result to the consumer.
            case 12:
                ((LibraryConsumer) this.target).onLibraryLoaded(LibraryDataSource.loadLibrary((Context) this.argument));
                return;
            case 13:
                LimiterToast.show((Context) this.target, (org.acra.config.LimiterConfiguration) this.argument);
                return;
            case 14: {
                LiveModeActivity liveModeActivity = (LiveModeActivity) this.target;
                MediaLayerInfo beatPattern = (MediaLayerInfo) this.argument;
                int i = LiveModeActivity.INITIAL_POSITION;
                liveModeActivity.beatDisplay.setBeatPattern(beatPattern);
                return;
            }
            case 15: {
                LibraryPresenter adapter = (LibraryPresenter) this.target;
                SelectionState state = (SelectionState) this.argument;
                adapter.presetsLoaded = true;
                // The cast requires selectedIds to be a HashSet; presetsLoaded is set before the listener and
                // the refresh run.
                adapter.favouriteCount = ((HashSet) state.selectedIds).size();
                adapter.notifyListener();
                adapter.requestRefresh();
                return;
            }
            // Gets the account for the id through getOrCreateId, then passes it to
            // clearRelatedRows with null in the middle slot.
            case 16: {
                MetronomeSyncRepository sync = (MetronomeSyncRepository) this.target;
                AccountRef library = sync.getOrCreateId((FirebaseId) this.argument);
                MetronomeSyncRepository.clearRelatedRows(sync.database.getSongDao(), null, library);
                return;
            }
            // Reads the name and path pairs in one read-only call, then runs UnsyncedWork for each
            // pair in its own write transaction, so a failure midway leaves earlier pairs written.
            // The sync version is set to 0 with the current time only after every pair succeeds.
            case 17: {
                MetronomeSyncRepository sync = (MetronomeSyncRepository) this.target;
                AccountRef library = (AccountRef) this.argument;
                MetronomeDb database = sync.database;
                MetronomeQueries presetDao = database.getSongDao();
                for (Slot pair : (List<Slot>) androidx.room.util.DBUtil.performBlocking(presetDao.database, true, false,
                        new AccountSyncQueries(presetDao, library, 14))) {
                    MetronomeQueries pairDao = database.getSongDao();
                    String first = pair.name;
                    String second = pair.path;
                    androidx.room.util.DBUtil.performBlocking(pairDao.database, false, true, new UnsyncedWork(0L, library, first, second));
                }
                database.syncStateDao().updateSyncVersion(0L, System.currentTimeMillis(), library);
                return;
            }
            // Runs up to six read-only checks in a fixed order and stops at the first that returns
            // true, calling accept(true); only when all six are false does it call accept(false).
            // The consumer is called once unless a query throws.
            case 18: {
                MetronomeSyncRepository sync = (MetronomeSyncRepository) this.target;
                ResultConsumer p5Var = (ResultConsumer) this.argument;
                MetronomeDb_Impl database = sync.database.getSongDao().database;
                if (((Boolean) androidx.room.util.DBUtil.performBlocking(database, true, false, new QueryResultMapper(8))).booleanValue()) {
                    p5Var.accept(Boolean.valueOf(true));
                    return;
                } else if (((Boolean) androidx.room.util.DBUtil.performBlocking(database, true, false, new QueryResultMapper(13))).booleanValue()) {
                    p5Var.accept(Boolean.valueOf(true));
                    return;
                } else if (((Boolean) androidx.room.util.DBUtil.performBlocking(database, true, false, new QueryResultMapper(12))).booleanValue()) {
                    p5Var.accept(Boolean.valueOf(true));
                    return;
                } else if (((Boolean) androidx.room.util.DBUtil.performBlocking(database, true, false, new QueryResultMapper(9))).booleanValue()) {
                    p5Var.accept(Boolean.valueOf(true));
                    return;
                } else if (((Boolean) androidx.room.util.DBUtil.performBlocking(database, true, false, new QueryResultMapper(11))).booleanValue()) {
                    p5Var.accept(Boolean.valueOf(true));
                    return;
                } else if (((Boolean) androidx.room.util.DBUtil.performBlocking(database, true, false, new QueryResultMapper(10))).booleanValue()) {
                    p5Var.accept(Boolean.valueOf(true));
                    return;
                } else {
                    p5Var.accept(Boolean.valueOf(false));
                    return;
                }
            }
            case 19: {
                MaterialButton materialButton = (MaterialButton) this.target;
                Runnable runnable2 = (Runnable) this.argument;
                // The argument runs first, before the saved layout params are recovered.
                runnable2.run();
                // Saved params are applied once and then cleared, so a later run only requests
                // layout. They are private to MaterialButton, which restores them itself.
                try {
                    java.lang.reflect.Method recover = MaterialButton.class.getDeclaredMethod("recoverOriginalLayoutParams");
                    recover.setAccessible(true);
                    recover.invoke(materialButton);
                } catch (ReflectiveOperationException e) {
                    // A missing or failing recovery method becomes an unchecked
                    // IllegalStateException that escapes run().
                    throw new IllegalStateException(e);
                }
                materialButton.requestLayout();
                return;
            }
            case 20: {
                ResumeGate gate = (ResumeGate) this.target;
                RenderController refreshTarget = (RenderController) this.argument;
                // pending is cleared and busy is checked under the gate's lock, and the resume also
                // runs while holding it.
                synchronized (gate) {
                    gate.pending = false;
                    // When the gate is blocked, only pending is cleared and resume is not called.
                    if (!gate.isBlocked()) {
                        refreshTarget.resume();
                    }
                }
                return;
            }
            // Loads the library and keeps one entry per payload uuid in first-seen order. A later
            // entry replaces an existing one only when the existing key is Featured: for A (uuid
            // 1, Featured), B (uuid 1, Mine) and C (uuid 1, Other), B replaces A and C is ignored,
            // giving [B] in A's slot.
            case 21: {
                MultiTypeHolder libraryManager = (MultiTypeHolder) this.target;
                LibraryResultCallback receiver = (LibraryResultCallback) this.argument;
                Context context = (Context) libraryManager.primary;
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (RequestRecord entry : (List<RequestRecord>) LibraryDataSource.loadLibrary(context)) {
                    RequestRecord existing = (RequestRecord) linkedHashMap.get(entry.payload.uuid);
                    if (existing == null || "Featured".equals(existing.key)) {
                        linkedHashMap.put(entry.payload.uuid, entry);
                    }
                }
                receiver.onResult(new ArrayList(linkedHashMap.values()));
                return;
            }
            // Saves the item as a preset for the current account through one of three paths, and
            // copies back to the item any id or uuid it lacked.
            case 22: {
                MultiTypeHolder libraryManager = (MultiTypeHolder) this.target;
                Preset libraryItem = (Preset) this.argument;
                MetronomeQueries presetDao = ((MetronomeDb) libraryManager.secondary).getSongDao();
                RPreset song = EntityConverters.toEntity(libraryManager.getCurrentUserId(), libraryItem);
                // A known id means the entity keeps that id and is written by InsertPresetWork in
                // a write transaction.
                if (libraryItem.id != 0) {
                    song.id = libraryItem.id;
                    androidx.room.util.DBUtil.performBlocking(presetDao.database, false, true, new InsertPresetWork(presetDao, song, 1));
                } else if (libraryItem.uuid == null) {
                    // With neither id nor uuid, a random uuid is assigned and the preset is
                    // inserted, then both values are copied back to the item.
                    song.uuid = UUID.randomUUID();
                    song.id = presetDao.presetInsert(song);
                    libraryItem.uuid = song.uuid.toString();
                    libraryItem.id = song.id;
                } else {
                    // A uuid without an id is matched within the current account; if no row has
                    // it, the preset is inserted and the item gets the new id.
                    Long findSongIdByUuid = presetDao.findPresetId(libraryManager.getCurrentUserId(), libraryItem.uuid);
                    if (findSongIdByUuid != null) {
                        song.id = findSongIdByUuid;
                        libraryItem.id = song.id;
                        androidx.room.util.DBUtil.performBlocking(presetDao.database, false, true, new InsertPresetWork(presetDao, song, 1));
                    } else {
                        Long insertedId = presetDao.presetInsert(song);
                        song.id = insertedId;
                        libraryItem.id = insertedId;
                    }
                }
                return;
            }
            // Runs UserScopedQuery with the uuid text and the current account in a write
            // transaction.
            case 23: {
                MultiTypeHolder libraryManager = (MultiTypeHolder) this.target;
                UUID uuid = (UUID) this.argument;
                MetronomeQueries presetDao = ((MetronomeDb) libraryManager.secondary).getSongDao();
                AccountRef library = libraryManager.getCurrentUserId();
                androidx.room.util.DBUtil.performBlocking(presetDao.database, false, true, new UserScopedQuery(uuid.toString(), library, 0));
                return;
            }
            // Builds MIDI bytes from the song extra if present, otherwise from the preset extra
            // with bars defaulting to 1, and writes them to uri. With neither extra, or when
            // writing fails, the document at uri is deleted. The UI-thread result carries saved,
            // which is true only when the stream was written and closed without error.
            case 24: {
                MidiSaveActivity midiSaveActivity = (MidiSaveActivity) this.target;
                Uri uri = (Uri) this.argument;
                String[] strArr = MidiSaveActivity.MIDI_MIME_TYPES;
                Intent intent = midiSaveActivity.getIntent();
                byte[] writeMidi = null;
                boolean saved = false;
                ParcelableRequest songRequest = (ParcelableRequest) intent.getParcelableExtra("song");
                if (songRequest != null) {
                    writeMidi = DrumKit.writeMidi(songRequest.playlist);
                } else {
                    PresetParcel presetRequest = (PresetParcel) intent.getParcelableExtra("preset");
                    if (presetRequest != null) {
                        writeMidi = DrumKit.writePresetMidi(presetRequest.preset, intent.getIntExtra("bars", 1));
                    }
                }
                // Delete failures are ignored, so the result still reaches the UI thread.
                if (writeMidi == null) {
                    try {
                        DocumentsContract.deleteDocument(midiSaveActivity.getContentResolver(), uri);
                    } catch (Exception e) {
                    }
                } else {
                    // Reading the document's row is best effort: a null cursor or a
                    // RuntimeException is ignored, and nothing from the row is used.
                    try (Cursor query = midiSaveActivity.getContentResolver().query(uri, null, null, null, null)) {
                        if (query != null) {
                            query.moveToFirst();
                        }
                    } catch (RuntimeException e) {
                    }
                    try {
                        try (OutputStream openOutputStream = midiSaveActivity.getContentResolver().openOutputStream(uri)) {
                            // A null stream becomes an IOException, so it takes the same
                            // report-and-delete path as a write failure.
                            if (openOutputStream == null) {
                                throw new IOException("No output stream for " + uri);
                            }
                            openOutputStream.write(writeMidi);
                        }
                        saved = true;
                    } catch (IOException | SecurityException e) {
                        AcraApplication.reportException(e);
                        try {
                            DocumentsContract.deleteDocument(midiSaveActivity.getContentResolver(), uri);
                        } catch (Exception e1) {
                        }
                    }
                }
                midiSaveActivity.runOnUiThread(new DeferredAction(midiSaveActivity, saved, 1));
                return;
            }
            // Computes the value on the current thread and passes it to the callback.
            case 25: {
                ValueSource provider = (ValueSource) this.target;
                ((ValueCallback) this.argument).onValue(provider.get());
                return;
            }
            case 26: {
                BaseMainScreen viewModel = (BaseMainScreen) this.target;
                NoteGridModel noteGridModel = (NoteGridModel) this.argument;
                // getClass() only throws a NullPointerException when viewModel is null; the event
                // is logged before the pattern loads.
                viewModel.getClass();
                EventLogger.getInstance().logEvent("polyrhythm_loaded");
                viewModel.controller.loadPattern(noteGridModel);
                return;
            }
            // Cases 27 and 28 and the default branch call different Pm.a overloads, chosen by the
            // argument's cast type.
            case 27:
                Pm.a((Pm) this.target, (AdMetaInfo) this.argument);
                return;
            case 28:
                Pm.a((Pm) this.target, (String) this.argument);
                return;
            // Any taskId not matched above lands here, so an unknown id is treated as a HashMap
            // call.
            default:
                Pm.a((Pm) this.target, (HashMap) this.argument);
                return;
        }
    }
}
