/*
 * Performs one of twenty-nine numbered actions, plus a default, on a single stored target object,
 * with the action chosen by an integer kind. Kind and target are fixed at construction. run casts
 * the target to whatever type that kind expects, so a mismatched pair fails with
 * ClassCastException only when run executes. The actions range from finishing export work and
 * collapsing search views to showing hints or a snackbar, persisting a dismissed tip, and
 * releasing a latch or looper. Kind 26 chains to kind 17 by posting a new instance onto a
 * repository executor, and any kind not listed falls to the reflective Room invalidation.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.R;
import com.melvario.metronome.midi.MidiConfigActivity;
import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronomepro.activities.InternalDatabaseExportActivity;
import com.melvario.metronomepro.export.ExportService;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.Jj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.acra.config.LimitingReportAdministrator;

// Runs one of several unrelated actions on its target, chosen by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the switch branch in run. Values 0 to 28 have their own branches, and every other
     * value, including negatives, reaches the default.
     */
    public final int kind;
    /**
     * Untyped on purpose of the switch: each kind casts it to a different type, and kinds 12 and
     * 25 accept null while most others dereference it at once.
     */
    public final Object target;

    /**
     * Argument order is target first, kind second, the reverse of the field declarations.
     */
    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Each call does only the work of its one branch and keeps no state between calls, so the same
     * instance can be run repeatedly.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Loop index used only by kind 2.
        int i = 0;
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ExportService exportService = (ExportService) obj;
                // finally makes finishWorkerThread run even when runExports throws; the
                // exception still propagates.
                try {
                    exportService.runExports();
                } finally {
                    exportService.finishWorkerThread();
                }
                return;
            case 1:
                MenuItem searchItem = ((MenuItemHolder) obj).searchItem;
                if (searchItem != null) {
                    searchItem.collapseActionView();
                    return;
                }
                return;
            case 2:
                ArrayList<FragmentItem> arrayList = ((FragmentHostAdapter) obj).fragments;
                // Size is read once before the loop, so the walk covers the elements present at
                // that moment.
                int size = arrayList.size();
                while (i < size) {
                    FragmentItem fragmentItem = arrayList.get(i);
                    i++;
                    fragmentItem.getClass();
                }
                return;
            case 3:
                androidx.fragment.app.FragmentActivity host = ((androidx.fragment.app.Fragment) obj).getActivity();
                // Kinds 3 and 23 run the same code: the fragment's current activity, which may be
                // null when detached, is handed to the shared pro-status object to resume a
                // purchase.
                AppConfig.instance.consentManager.proStatus.resumePurchase(host);
                return;
            case 4:
                View view = ((ToolbarHolder) ((SessionRequest) obj).owner).rootView;
                // LENGTH_INDEFINITE keeps the warning on screen until its action is tapped or it
                // is replaced, which is why an OK action is attached.
                com.google.android.material.snackbar.Snackbar messageBar = com.google.android.material.snackbar.Snackbar.make(view, view.getResources().getText(R.string.newer_version_import_warning), com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE);
                DismissAction dismissAction = new DismissAction();
                messageBar.setAction(messageBar.getContext().getText(android.R.string.ok), dismissAction);
                messageBar.show();
                return;
            case 5:
                InMobiAudio.a((InMobiAudio) obj);
                return;
            case 6:
                ((InternalDatabaseExportActivity) obj).finish();
                return;
            case 7:
                OverlayHolder overlayHolder = (OverlayHolder) obj;
                // Zeroing the timestamp before hiding both views marks the overlay as having
                // nothing pending.
                overlayHolder.pendingTimestamp = 0L;
                overlayHolder.primaryView.setVisibility(View.GONE);
                overlayHolder.secondaryView.setVisibility(View.GONE);
                return;
            case 8:
                ((Refresher) obj).refresh();
                return;
            case 9:
                Jj.a((Jj) obj);
                return;
            case 10:
                ((SettingsLoader) obj).load();
                return;
            case 11:
                ((Looper) obj).quitSafely();
                return;
            case 12:
                kotlinx.coroutines.Job pendingTask = (kotlinx.coroutines.Job) obj;
                if (pendingTask != null) {
                    // Passing null cancels with the default cancellation cause. A null job is
                    // tolerated and simply skipped.
                    pendingTask.cancel(null);
                    return;
                }
                return;
            case 13:
                ((FilterViewModel) obj).resetQuery();
                return;
            case 14:
                MenuItem searchAction = ((SearchActionHolder) obj).searchAction;
                if (searchAction != null) {
                    searchAction.collapseActionView();
                    return;
                }
                return;
            case 15:
                ((PendingFlush) obj).flush();
                return;
            case 16:
                ((CountDownLatch) obj).countDown();
                return;
            case 17:
                MultiTypeHolder menuPopupHelper = (MultiTypeHolder) obj;
                // Runs the mapper on the preset DAO's database, blocking the calling thread. The
                // flags false and true ask Room for a non-read-only transaction, which is why kind
                // 26 sends this work to an executor.
                androidx.room.util.DBUtil.performBlocking(((MetronomeDb) menuPopupHelper.secondary).getPresetDao().__db, false, true, new QueryResultMapper(6));
                return;
            case 18:
                ((MidiConfigActivity) obj).messageLogScroll.fullScroll(View.FOCUS_DOWN);
                return;
            case 19:
                ((StartStopButton) obj).setRunning(true);
                return;
            case 20:
                ActivityContext activityContext = ((ViewHolderOwner) obj).activity;
                View loadSettingsView = activityContext.findViewById(R.id.load_settings);
                // The hint is shown only while the load-settings view exists and is visible, so a
                // hidden or absent button produces no popup.
                if (loadSettingsView != null && loadSettingsView.getVisibility() == View.VISIBLE) {
                    View toolbar = (Toolbar) activityContext.findViewById(R.id.toolbar);
                    String hintTitle = activityContext.getString(R.string.drum_pattern_hint_title);
                    String hintMessage = activityContext.getString(R.string.drum_pattern_hint_msg);
                    // The anchor is looked up again under the toolbar, so a load_settings view
                    // outside the toolbar cannot be chosen.
                    TutorialHelper.showHint(activityContext, new HintTarget(toolbar.findViewById(R.id.load_settings), hintTitle, hintMessage), new ZipPathFactory(6));
                    return;
                }
                return;
            case 21:
                ActivityContext activityContext2 = ((PresetsOwner) obj).context;
                // A null context ends the action quietly instead of throwing.
                if (activityContext2 != null) {
                    View presetsView = activityContext2.findViewById(R.id.presets);
                    if (presetsView != null && presetsView.getVisibility() == View.VISIBLE) {
                        String hintTitle2 = activityContext2.getString(R.string.drum_pattern_hint_title);
                        String hintMessage2 = activityContext2.getString(R.string.drum_pattern_hint_msg);
                        TutorialHelper.showHint(activityContext2, new HintTarget(presetsView, hintTitle2, hintMessage2), new ZipPathFactory(6));
                        return;
                    }
                }
                return;
            case 22:
                ListView listView = (ListView) obj;
                // Jumping to the first row only in touch mode leaves keyboard or trackpad
                // selection untouched.
                if (listView.isInTouchMode()) {
                    listView.setSelection(0);
                    return;
                }
                return;
            case 23:
                androidx.fragment.app.FragmentActivity host2 = ((androidx.fragment.app.Fragment) obj).getActivity();
                AppConfig.instance.consentManager.proStatus.resumePurchase(host2);
                return;
            case 24:
                CollectionsTip collectionsTip = (CollectionsTip) obj;
                TipState tipState = collectionsTip.tipState;
                // The in-memory flag is set first so readers see the dismissal at once. apply then
                // writes the preference asynchronously.
                tipState.dismissed = true;
                ((SharedPreferences) tipState.preferences).edit().putBoolean("prefCollectionsTipDismissed", true).apply();
                // setValue must run on the main thread, and replacing the list with an empty one
                // clears any collections shown by observers.
                collectionsTip.collectionsLiveData.setValue(Collections.EMPTY_LIST);
                return;
            case 25:
                // The target is the publisher's error, and it is rethrown wrapped so it surfaces
                // on whichever thread runs this.
                throw new RuntimeException("LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state", (Throwable) obj);
            case 26:
                MultiTypeHolder create = AppServiceLocator.getRepository(((androidx.lifecycle.AndroidViewModel) obj).getApplication());
                ((Executor) create.executor).execute(new DispatchRunnable(create, 17));
                return;
            case 27:
                ReportContext acraDebugCheck = (ReportContext) obj;
                // prepare throws if this thread already has a Looper, so this kind needs a fresh
                // thread. loop then blocks here until that Looper is quit, keeping the toast's
                // thread alive.
                Looper.prepare();
                org.acra.util.ToastSender.sendToast(acraDebugCheck.reporter, "Warning: Acra may behave differently with a debugger attached", 1);
                Looper.loop();
                return;
            case 28:
                RewardedAdViewModel connectionState = (RewardedAdViewModel) obj;
                // The retry callback is cleared before the check, so it is dropped even when no
                // retry was pending.
                connectionState.retryRunnable = null;
                if (connectionState.retryPending) {
                    connectionState.retryPending = false;
                    PoolQueue.logEvent("unavailable", connectionState.placement);
                    // postValue hands the state change to the main thread, so this branch can run
                    // on any thread.
                    connectionState.state.postValue(RewardedAdState.UNAVAILABLE);
                    return;
                }
                return;
            default:
                // Room's tracking LiveData (RoomTrackingLiveData.invalidated): it is marked invalid
                // and, only if it had active observers, refreshed on the database's scope. Room
                // keeps the method private, so it is reached through reflection.
                try {
                    java.lang.reflect.Method invalidated = androidx.room.RoomTrackingLiveData.class.getDeclaredMethod("invalidated");
                    invalidated.setAccessible(true);
                    invalidated.invoke(obj);
                } catch (ReflectiveOperationException e) {
                    // InvocationTargetException is also a ReflectiveOperationException, so a
                    // failure inside invalidated itself is rethrown here as IllegalStateException
                    // too.
                    throw new IllegalStateException(e);
                }
                return;
        }
    }
}
