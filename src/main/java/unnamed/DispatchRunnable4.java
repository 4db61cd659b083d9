/*
 * Packs many unrelated deferred actions into one Runnable type: the constructor stores a target
 * and a kind, and run casts the target to the type that kind expects and performs one action on
 * it, from finishing an export worker and collapsing menus to rechecking a purchase, showing hints
 * and snackbars, and quitting loopers. Callers must pair each kind with a target of the matching
 * type or a ClassCastException follows. Case 27 builds another instance with kind 19, so one
 * action queues a second on the repository's executor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.room.util.DBUtil;

import com.melvario.metronome.R;
import com.melvario.metronome.midi.MidiConfigActivity;
import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronomepro.activities.InternalDatabaseExportActivity;
import com.melvario.metronomepro.export.ExportService;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.Jj;
import com.google.android.material.snackbar.Snackbar;
import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.acra.util.ToastSender;

public final class DispatchRunnable4 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable4(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int index = 0;
        Object obj = this.target;
        switch (i) {
            case 0:
                ExportService exportService = (ExportService) obj;
                // The finally makes finishWorkerThread run even when runExports throws, so the
                // worker is released either way.
                try {
                    exportService.runExports();
                    return;
                } finally {
                    exportService.finishWorkerThread();
                }
            case 1:
                MenuItem menuItem = ((SearchHolder) obj).searchItem;
                if (menuItem != null) {
                    menuItem.collapseActionView();
                    return;
                }
                return;
            case 2:
                ArrayList arrayList = ((PageRegistry) obj).fragments;
                int size = arrayList.size();
                while (index < size) {
                    Object item = arrayList.get(index);
                    index++;
                    ((Page) item).getClass();
                }
                return;
            case 3:
                ((Recorder) obj).stop();
                return;
            case 4:
                AppConfig.instance.consentManager.proStatus.resumePurchase(((GoProFragment2) obj).getActivity());
                return;
            case 5:
                IapUnlockStatusManager iapUnlockStatusManager = (IapUnlockStatusManager) obj;
                // Product 2 is rechecked only when its record exists and isFresh returns false for
                // lastCheck over a 21600000 ms (six hour) window; a missing record ends the task
                // with no check.
                PurchaseRecord queryProduct = iapUnlockStatusManager.queryProduct(2);
                long currentTimeMillis = System.currentTimeMillis();
                if (queryProduct != null && !CacheUtil.isFresh(queryProduct.lastCheck, currentTimeMillis, 21600000)) {
                    // A record whose timestamp passes the 604800000 ms (seven day) isFresh test
                    // and whose nonzero expiryTime is still ahead is skipped; otherwise
                    // verification proceeds. An expiryTime of 0 never counts as unexpired.
                    if (CacheUtil.isFresh(queryProduct.timestamp, currentTimeMillis, 604800000)) {
                        long expiresAt = queryProduct.expiryTime;
                        if (expiresAt != 0 && currentTimeMillis < expiresAt) {
                            return;
                        }
                    }
                    Context context = iapUnlockStatusManager.appContext;
                    // The attempt time is stored under the product's check key plus "a" before
                    // verifying, so it is written even when verification turns out invalid.
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(IapPrefs.checkKeyPrefix(context, 2).concat("a"), currentTimeMillis).apply();
                    EventWindow verifyProduct = iapUnlockStatusManager.verifyProduct(queryProduct);
                    if (verifyProduct.isValid()) {
                        // Verification ran outside the lock; here the record is read again and the
                        // result saved only if the purchase token is unchanged, so a purchase
                        // replaced meanwhile does not get the older result.
                        synchronized (iapUnlockStatusManager) {
                            PurchaseRecord queryProduct2 = iapUnlockStatusManager.queryProduct(2);
                            if (queryProduct2 != null && queryProduct2.purchaseToken.equals(queryProduct.purchaseToken)) {
                                Context context2 = iapUnlockStatusManager.appContext;
                                IapPrefs.saveVerifiedCheck(context2, 2, currentTimeMillis, verifyProduct.expiryTime, verifyProduct.isAutoRenewing());
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                View view = ((ImportFragment) ((Dispatcher) obj).second).importButton;
                // LENGTH_INDEFINITE sets no timeout, so the snackbar stays until its action or a
                // dismissal removes it.
                Snackbar make = Snackbar.make(view, view.getResources().getText(R.string.newer_version_import_warning), Snackbar.LENGTH_INDEFINITE);
                DismissListener dismissListener = new DismissListener();
                make.setAction(view.getContext().getText(17039370), dismissListener);
                make.show();
                return;
            case 7:
                InMobiAudio.a((InMobiAudio) obj);
                return;
            case 8:
                ((InternalDatabaseExportActivity) obj).finish();
                return;
            case 9:
                ProgressHolder progressHolder = (ProgressHolder) obj;
                progressHolder.lastUpdate = 0;
                progressHolder.hintView.setVisibility(View.GONE);
                progressHolder.progressView.setVisibility(View.GONE);
                return;
            case 10:
                ((java.util.Timer) obj).cancel();
                return;
            case 11:
                Jj.a((Jj) obj);
                return;
            case 12:
                ((KeyMapHolder) obj).reset();
                return;
            case 13:
                ((Looper) obj).quitSafely();
                return;
            case 14:
                Job pendingTask = (Job) obj;
                // A null Job is tolerated; cancel(null) cancels without giving a specific cause.
                if (pendingTask != null) {
                    pendingTask.cancel(null);
                    return;
                }
                return;
            case 15:
                ((Releasable) obj).release();
                return;
            case 16:
                MenuItem menuItem2 = ((ActionHolder) obj).menuItem;
                if (menuItem2 != null) {
                    menuItem2.collapseActionView();
                    return;
                }
                return;
            case 17:
                ((Presenter) obj).refresh();
                return;
            case 18:
                ((CountDownLatch) obj).countDown();
                return;
            case 19:
                // Runs blocking on the current thread, which case 27 arranges to be the
                // repository's executor rather than the caller's thread.
                DBUtil.performBlocking(((MetronomeDb) ((MultiTypeHolder) obj).secondary).getSongDao().database, false, true, new QueryResultMapper(6));
                return;
            case 20:
                ((MidiConfigActivity) obj).messageLogScroll.fullScroll(View.FOCUS_DOWN);
                return;
            case 21:
                ((SyncAccountTracker) obj).setVisible(true);
                return;
            case 22:
                ActivityContext activityHost = ((MainTabsFragment) obj).activity;
                View findViewById = activityHost.findViewById(R.id.load_settings);
                // The hint shows only while the load_settings view exists and is visible; its
                // anchor is then looked up again inside the toolbar.
                if (findViewById != null && findViewById.getVisibility() == View.VISIBLE) {
                    Toolbar toolbar = (Toolbar) activityHost.findViewById(R.id.toolbar);
                    String string = activityHost.getString(R.string.drum_pattern_hint_title);
                    String string2 = activityHost.getString(R.string.drum_pattern_hint_msg);
                    TutorialHelper.showHint(activityHost, new HintTarget(toolbar.findViewById(R.id.load_settings), string, string2), new NullMediaCodecFactory(6));
                    return;
                }
                return;
            case 23:
                ActivityContext activityHost2 = ((MainTabbedScreen) obj).activity;
                // Unlike case 22, this checks the activity for null and anchors the hint on the
                // presets view itself.
                if (activityHost2 != null) {
                    View findViewById2 = activityHost2.findViewById(R.id.presets);
                    if (findViewById2 != null && findViewById2.getVisibility() == View.VISIBLE) {
                        String string3 = activityHost2.getString(R.string.drum_pattern_hint_title);
                        String string4 = activityHost2.getString(R.string.drum_pattern_hint_msg);
                        TutorialHelper.showHint(activityHost2, new MultiTypeHolder(findViewById2, string3, string4), new NullMediaCodecFactory(6));
                        return;
                    }
                    return;
                }
                return;
            case 24:
                AppConfig.instance.consentManager.proStatus.resumePurchase(((ShopScreen) obj).getActivity());
                return;
            case 25:
                NavigationState tipController = (NavigationState) obj;
                ReceiverRegistry receiverRegistry = tipController.receiverRegistry;
                // Locks the registry, persists prefCollectionsTipDismissed as true, then empties
                // the section so the tip row goes away at once.
                receiverRegistry.locked = true;
                ((SharedPreferences) receiverRegistry.state).edit().putBoolean("prefCollectionsTipDismissed", true).apply();
                tipController.emptySection.setItems(Collections.EMPTY_LIST);
                return;
            case 26:
                // Any Throwable target is rethrown wrapped, so an error reaching this path crashes
                // whichever thread runs it.
                throw new RuntimeException("LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state", (Throwable) obj);
            case 27:
                MultiTypeHolder resolve = AppServiceLocator.getRepository((Context) ((ViewModelOwner) obj).getSession());
                ((Executor) resolve.tertiary).execute(new DispatchRunnable4(resolve, 19));
                return;
            case 28:
                ReportContext reportContext = (ReportContext) obj;
                // Prepares a Looper on the current thread so a toast can be sent from it;
                // Looper.loop then blocks this runnable until that looper quits.
                Looper.prepare();
                ToastSender.sendToast(reportContext.reporter, "Warning: Acra may behave differently with a debugger attached", 1);
                Looper.loop();
                return;
            default:
                // Any kind above 28 lands here. The retry callback clears its own reference first;
                // if a retry was still pending, the placement is logged as unavailable and the
                // state set to UNAVAILABLE, otherwise nothing changes.
                RewardedAdViewModel rewardedAdViewModel = (RewardedAdViewModel) obj;
                rewardedAdViewModel.retryRunnable = null;
                if (rewardedAdViewModel.retryPending) {
                    rewardedAdViewModel.retryPending = false;
                    PoolQueue.log("unavailable", rewardedAdViewModel.placement);
                    rewardedAdViewModel.state.setValue(RewardedAdState.UNAVAILABLE);
                    return;
                }
                return;
        }
    }
}
