/*
 * Runs one of several deferred two-argument tasks chosen by an integer kind, so a single Runnable
 * type can be queued on an executor or handler for many unrelated jobs. A constructor stores the
 * kind and two untyped arguments, and run() switches on the kind, casts both arguments to the
 * types that branch expects and performs the call. The tasks include posting LiveData values,
 * falling back on a license status when verification throws, caching remote settings in
 * SharedPreferences and counting down pending work.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Ai;
import com.inmobi.media.Bi;
import com.inmobi.media.Ej;
import com.inmobi.media.Pm;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Function;

import java.util.Map;
import java.util.Objects;

public final class PrefsTaskRunner implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * Its type depends on kind and is only checked by the cast in run(); a mismatch throws
     * ClassCastException when the task runs, not when it is built.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The caller must pair kind with arguments of the matching types; any kind above 16 falls to
     * the default branch.
     */
    public PrefsTaskRunner(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Fixes kind at 3, so run() recomputes the rectangle's bounds from the view; the first
     * parameter is not stored.
     */
    public PrefsTaskRunner(BoundsUpdater updater, View firstArg, Rect secondArg) {
        this.kind = 3;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Fixes kind at 2, so run() only checks that both holders carry a fragment; the marker is not
     * stored.
     */
    public PrefsTaskRunner(FragmentHolder firstArg, FragmentHolder secondArg, PairMarker marker) {
        this.kind = 2;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kinds 0, 4, 7, 9, 14 to 16 and the default only forward both casted arguments to a
            // static method.
            case 0 -> Bi.a((Function) this.firstArg, (Ai) this.secondArg);
            case 1 -> {
                final CallbackHost first = (CallbackHost) this.firstArg;
                final CallbackTarget second = (CallbackTarget) this.secondArg;
                // Registration is deferred to this run; the lambda captures both objects so the
                // later callback gets the target and the host.
                first.registry.register((BiCallback) (arg1, arg2) -> CallbackHost.handleCallback(second, first, arg1, arg2));
            }
            case 2 -> {
                final FragmentHolder first = (FragmentHolder) this.firstArg;
                final FragmentHolder second = (FragmentHolder) this.secondArg;
                final Object firstFragment = first.fragment;
                final Object secondFragment = second.fragment;
                final SharedState sharedDefault = SharedState.DEFAULT;
                // Both holders must carry a fragment.
                Objects.requireNonNull(firstFragment);
                Objects.requireNonNull(secondFragment);
            }
            case 3 -> {
                final View firstView = (View) this.firstArg;
                final Rect secondRect = (Rect) this.secondArg;
                BoundsUpdater.updateBounds(secondRect, firstView);
            }
            case 4 -> com.inmobi.media.Ej.d((Ej) this.firstArg, (String) this.secondArg);
            case 5 -> {
                final androidx.lifecycle.MutableLiveData first = (androidx.lifecycle.MutableLiveData) this.firstArg;
                // setValue must be called on the main thread, so this kind has to be posted there.
                first.setValue(this.secondArg);
            }
            case 6 -> {
                final IapUnlockStatusManager checker = (IapUnlockStatusManager) this.firstArg;
                final Runnable runnable = (Runnable) this.secondArg;
                // Nothing is posted when verification succeeds; only a RuntimeException leads to a
                // fallback status.
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    Log.e("IAPUnlockStatusManager", "Verification failed", e);
                    final LicenseStatus defaultState = LicenseStatus.STATUS_LOCKED;
                    // Ordinal 1 posts unlocked; ordinal 0 and every other ordinal post locked, so
                    // a policy added later defaults to locked.
                    switch (checker.fallbackPolicy.ordinal()) {
                        case 0 -> {
                            // postValue is used because this may run on a background thread.
                            checker.unlockStatus.postValue(defaultState);
                        }
                        case 1 -> {
                            checker.unlockStatus.postValue(LicenseStatus.STATUS_UNLOCKED);
                        }
                        default -> {
                            checker.unlockStatus.postValue(defaultState);
                        }
                    }
                }
            }
            case 7 -> com.inmobi.ads.InMobiBanner.a((InMobiBanner) this.firstArg,
                    this.secondArg);
            case 8 -> {
                final EventListener first = (EventListener) this.firstArg;
                final Event second = (Event) this.secondArg;
                first.onEvent(second);
            }
            case 9 -> com.inmobi.media.Pm.a((Pm) this.firstArg,
                    (com.inmobi.media.sm) this.secondArg);
            case 10 -> {
                final RemoteSettings settings = (RemoteSettings) this.firstArg;
                final ErrorCallback listener = (ErrorCallback) this.secondArg;
                final ConcurrentHashMap<String, String> cache = settings.cache;
                try {
                    // If the fetch throws, the cache is unchanged and nothing is written to
                    // preferences.
                    cache.putAll(RemoteSettings.fetchRemoteSettings());
                    final SharedPreferences.Editor editor = settings.prefs.edit();
                    editor.putLong(RemoteSettings.KEY_LAST_CHECK, System.currentTimeMillis());
                    // The whole cache is saved, not just the fetched entries, so keys already
                    // cached survive; with 3 cached and 2 fetched new keys, 5 strings are written.
                    for (Map.Entry entry : cache.entrySet()) {
                        editor.putString(RemoteSettings.encodeKey((String) entry.getKey()), (String) entry.getValue());
                    }
                    // apply() writes asynchronously, so the timestamp and entries may not be on
                    // disk yet when run() returns.
                    editor.apply();
                } catch (Exception e) {
                    listener.onError(e);
                }
            }
            case 11 -> {
                final StateOwner first = (StateOwner) this.firstArg;
                final Selection second = (Selection) this.secondArg;
                final ControllerState state = (ControllerState) first.state;
                // An inactive state ignores the selection entirely.
                if (state.active) {
                    state.current = second;
                    // The controller is reset before being published so observers never see its
                    // earlier contents.
                    state.controller.reset();
                    Selection current = state.current;
                    SelectionController controller = state.controller;
                    ((androidx.lifecycle.MutableLiveData) ((SourceHolder) current.source).target).setValue(controller);
                }
            }
            case 12 -> {
                final PendingTaskTracker watch = (PendingTaskTracker) this.firstArg;
                final Runnable runnable = (Runnable) this.secondArg;
                try {
                    runnable.run();
                } finally {
                    // Only the task that brings the count to zero wakes a waiter; notify() wakes a
                    // single thread waiting on the lock.
                    if (watch.pending.decrementAndGet() == 0) {
                        synchronized (watch.lock) {
                            watch.lock.notify();
                        }
                    }
                }
            }
            case 13 -> {
                final EventLogger first = (EventLogger) this.firstArg;
                final String event = (String) this.secondArg;
                first.logEvent(event);
            }
            case 14 -> com.inmobi.media.k6.b((WindowInsets) this.firstArg,
                    (Context) this.secondArg);
            case 15 -> com.inmobi.media.n1.a((com.inmobi.media.n1) this.firstArg,
                    (com.inmobi.media.Ej) this.secondArg);
            case 16 -> com.inmobi.media.n1.a((com.inmobi.media.n1) this.firstArg,
                    (com.inmobi.media.sm) this.secondArg);
            default -> com.inmobi.media.xd.a((com.inmobi.media.f3) this.firstArg,
                    (com.inmobi.media.xd) this.secondArg);
        }
    }
}
