/*
 * Packs many unrelated roles into one class: an untyped state slot and a boolean locked flag are
 * reinterpreted by each group of methods. Depending on the constructor and methods used, state
 * holds a position set, a main-looper Handler, a broadcast receiver, a toolbar host, a library
 * pager, a bottom-sheet behavior, a text direction algorithm, an offline-signal uploader or a
 * Context. Each method casts state to the type it expects, so an instance must only be used
 * through the methods matching how it was built. The static instance links registerAuthReceiver to
 * unregisterReceiver.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.util.Assertions;

import com.melvario.metronome.R;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.internal.ads.zzbif;
import com.google.android.gms.internal.ads.zzbil$zzaf;
import com.google.android.gms.internal.ads.zzbil$zzaf$zza;
import com.google.android.gms.internal.ads.zzbil$zzar;
import com.google.android.gms.internal.ads.zzbil$zzq;
import com.google.android.gms.internal.ads.zzbil$zzt;
import com.google.android.gms.internal.ads.zzekm;
import com.google.android.gms.internal.ads.zzeks;
import com.google.android.gms.internal.ads.zzfpi;
import com.google.android.gms.internal.ads.zzifg;
import com.google.android.gms.internal.ads.zzige;
import com.google.android.gms.internal.firebase_auth_api.zzaij;
import com.google.android.gms.internal.playcore_hsdp.zzg;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.android.material.internal.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReceiverRegistry implements ViewUtils.OnApplyWindowInsetsListener, PageAdapter, MenuPresenter.Callback, zzg, zzfpi {

    /**
     * Shared registry read by unregisterReceiver; it must be assigned before that call, since its
     * state and locked fields are used directly.
     */
    public static ReceiverRegistry instance;
    public boolean locked;
    public Object state;

    /**
     * An argument of 3 builds a Handler on the main looper for runOrPost; any other value starts
     * an empty SparseBooleanArray that putPosition fills and build hands off.
     */
    public ReceiverRegistry(int n) {
        switch (n) {
            case 3:
                this.state = new Handler(Looper.getMainLooper(), new RecycleCallback(1));
                break;
            default:
                this.state = new SparseBooleanArray();
                break;
        }
    }

    public ReceiverRegistry(Object obj, boolean z) {
        this.state = obj;
        this.locked = z;
    }

    public ReceiverRegistry(Object obj) {
        this.state = obj;
    }

    /**
     * Reads the serialized request from the intent extra, deserializes it with the zzaij creator,
     * sets its i field to true and wraps it with AssertionCredential.fromRequest. The intent must
     * carry the extra, because the deserialized request is written to without a null check.
     */
    public static AssertionCredential parseVerifyAssertion(Intent intent) {
        Parcelable.Creator<zzaij> creator = zzaij.CREATOR;
        byte[] byteArrayExtra = intent.getByteArrayExtra("com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST");
        zzaij request = (zzaij) (byteArrayExtra == null ? null : SafeParcelableSerializer.deserializeFromBytes(byteArrayExtra, creator));
        request.i = true;
        return AssertionCredential.fromRequest(request);
    }

    /**
     * Undoes registerReceiver for the receiver held by the static instance. It clears locked so
     * registerAuthReceiver may register again, removes the receiver's record list from
     * holder.secondary, then strips matching records from each action list in holder.tertiary. It
     * holds the same lock on holder.secondary as registerReceiver, which keeps the two maps
     * consistent with each other.
     */
    public static void unregisterReceiver(Context context) {
        ReceiverRegistry registry = ReceiverRegistry.instance;
        registry.locked = false;
        if ((BroadcastReceiver) registry.state != null) {
            MultiTypeHolder holder = MultiTypeHolder.getInstance(context);
            BroadcastReceiver broadcastReceiver = (BroadcastReceiver) ReceiverRegistry.instance.state;
            synchronized ((HashMap) holder.secondary) {
                ArrayList arrayList = (ArrayList) ((HashMap) holder.secondary).remove(broadcastReceiver);
                if (arrayList != null) {
                    // Each record the receiver owned is marked dead before its filter's actions
                    // are walked to find the per-action entries.
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        ReceiverRecord record = (ReceiverRecord) arrayList.get(size);
                        record.dead = true;
                        for (int i = 0; i < record.filter.countActions(); i++) {
                            String action = record.filter.getAction(i);
                            ArrayList arrayList2 = (ArrayList) ((HashMap) holder.tertiary).get(action);
                            if (arrayList2 != null) {
                                // Walking from the end means remove(size2) shifts only entries
                                // already visited, so no record is skipped.
                                for (int size2 = arrayList2.size() - 1; size2 >= 0; size2--) {
                                    ReceiverRecord other = (ReceiverRecord) arrayList2.get(size2);
                                    if (other.receiver == broadcastReceiver) {
                                        other.dead = true;
                                        arrayList2.remove(size2);
                                    }
                                }
                                // An action whose list became empty is dropped, so holder.tertiary
                                // only keys actions with at least one registration left.
                                if (arrayList2.size() <= 0) {
                                    ((HashMap) holder.tertiary).remove(action);
                                }
                            }
                        }
                    }
                }
            }
        }
        // State is cleared even when no receiver was registered.
        ReceiverRegistry.instance.state = null;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean closing) {
        ToolbarMenuHost host = (ToolbarMenuHost) this.state;
        if (this.locked) {
            return;
        }
        this.locked = true;
        ActionMenuView actionMenuView = host.decorToolbar.toolbar.menuView;
        if (actionMenuView != null) {
            OverflowPresenter presenter = new OverflowPresenter(actionMenuView);
            if (presenter != null) {
                presenter.hideOverflowMenu();
                PopupHelper popup = presenter.actionButtonPopup;
                if (popup != null) {
                    popup.dismiss();
                }
            }
        }
        host.windowCallback.onPanelClosed(108, menu);
        this.locked = false;
    }

    @Override
    public final int getCount() {
        return this.locked ? 3 : 2;
    }

    @Override
    public final String getPageTitle(int position) {
        Context context = (ActivityContext) ((LibraryPager) this.state).activity;
        if (position == 0) {
            return context.getString(R.string.presets_tab_label);
        }
        if (position == 1) {
            return context.getString(R.string.song_tab_label);
        }
        return context.getString(R.string.collections);
    }

    @Override
    public final Page createPage(int position) {
        LibraryPager pager = (LibraryPager) this.state;
        ListPanelConfig config = (ListPanelConfig) pager.listConfig;
        ActivityContext activityHost = (ActivityContext) pager.activity;
        if (position == 2) {
            CollectionsPage collectionsPage = new CollectionsPage(activityHost, config, (String) pager.collectionTitle, new PagerAction(this, 10));
            pager.collectionsPage = collectionsPage;
            return collectionsPage;
        }
        View inflate = activityHost.getLayoutInflater().inflate(R.layout.list_content, null);
        InsetsFactory.apply((RecyclerView) inflate.findViewById(android.R.id.list), true);
        if (position == 0) {
            ListPage presetsPage = new ListPage(activityHost, config, inflate, (PresetListSource) pager.presetSource);
            pager.presetsPage = presetsPage;
            return presetsPage;
        }
        ListPage songsPage = new ListPage(activityHost, config, inflate, (SongListSource) pager.songSource);
        pager.songsPage = songsPage;
        return songsPage;
    }

    /**
     * Only allowed before build; once build has set locked, checkState fails.
     * SparseBooleanArray.append is fastest when positions arrive in increasing order.
     */
    public final void putPosition(int position) {
        Assertions.checkState(!this.locked);
        ((SparseBooleanArray) this.state).append(position, true);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets, ViewUtils.RelativePadding initialPadding) {
        boolean changed = false;
        boolean isRtl;
        int endPadding;
        WindowInsetsCompat impl = windowInsets;
        Insets systemInsets = impl.getInsets(519);
        Insets gestureInsets = impl.getInsets(32);
        SheetInsetsBehavior bottomSheetBehavior = (SheetInsetsBehavior) this.state;
        boolean paddingBottomInsets = bottomSheetBehavior.p;
        // The top system inset is stored on every call, whatever the flags.
        bottomSheetBehavior.x = systemInsets.top;
        if (v.getLayoutDirection() == 1) {
            isRtl = true;
        } else {
            isRtl = false;
        }
        int paddingBottom = v.getPaddingBottom();
        int paddingLeft = v.getPaddingLeft();
        int paddingRight = v.getPaddingRight();
        if (paddingBottomInsets) {
            bottomSheetBehavior.w = windowInsets.getSystemWindowInsetBottom();
            // With p set, bottom padding is the system window bottom inset plus the initial bottom
            // padding, and the inset alone is kept in w.
            paddingBottom = bottomSheetBehavior.w + initialPadding.bottom;
        }
        if (bottomSheetBehavior.q) {
            // Left padding starts from the initial end padding in right-to-left layouts and the
            // initial start padding otherwise, plus the left inset. For example, left-to-right
            // with start 8 and a left inset of 24 gives 32.
            paddingLeft = (isRtl ? initialPadding.end : initialPadding.start) + systemInsets.left;
        }
        if (bottomSheetBehavior.r) {
            if (isRtl) {
                // Mirrors the left case: in right-to-left layouts the right edge is the start
                // side.
                endPadding = initialPadding.start;
            } else {
                endPadding = initialPadding.end;
            }
            paddingRight = endPadding + systemInsets.right;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        boolean marginLeftInsets = bottomSheetBehavior.t;
        // Margins are rewritten only when they differ, and setLayoutParams runs once at the end
        // only if something changed, because it requests a new layout.
        if (marginLeftInsets && marginLayoutParams.leftMargin != systemInsets.left) {
            marginLayoutParams.leftMargin = systemInsets.left;
            changed = true;
        }
        if (bottomSheetBehavior.u && marginLayoutParams.rightMargin != systemInsets.right) {
            marginLayoutParams.rightMargin = systemInsets.right;
            changed = true;
        }
        if (bottomSheetBehavior.v && marginLayoutParams.topMargin != systemInsets.top) {
            marginLayoutParams.topMargin = systemInsets.top;
            changed = true;
        }
        if (changed) {
            v.setLayoutParams(marginLayoutParams);
        }
        // Top padding is kept as is; only left, right and bottom are derived from insets.
        v.setPadding(paddingLeft, v.getPaddingTop(), paddingRight, paddingBottom);
        // In this role locked chooses whether the bottom gesture inset is copied onto the
        // behavior.
        boolean handleGestureInsets = this.locked;
        if (handleGestureInsets) {
            bottomSheetBehavior.n_2 = gestureInsets.bottom;
        }
        // S() runs only when bottom padding or the gesture inset was updated.
        if (paddingBottomInsets || handleGestureInsets) {
            bottomSheetBehavior.S();
        }
        return windowInsets;
    }

    /**
     * One-shot: the first call locks the builder and wraps the collected positions in a
     * FlagCollection. Any later build or putPosition fails checkState.
     */
    public final FlagCollection build() {
        Assertions.checkState(!this.locked);
        this.locked = true;
        return new FlagCollection((SparseBooleanArray) this.state);
    }

    public final boolean isLocked() {
        return this.locked;
    }

    /**
     * Decides whether text is right-to-left by scanning the characters at indexes 0 through start
     * - 1. Null text, a negative start or a start past the end is reported and gives false. A
     * missing algorithm, or no deciding character in range, gives the default held in locked.
     */
    public boolean isRtlText(CharSequence str, int start) {
        if (str == null || start < 0 || str.length() - start < 0) {
            EventType.reportInvalid();
            return false;
        }
        if (((DirectionAlgorithm) this.state) == null) {
            return isLocked();
        }
        // The first strong directional character decides; otherwise the default applies.
        int result = 2;
        // Result 0 means right-to-left, 1 left-to-right and 2 undecided, and the loop stops once
        // it leaves 2. Character directionality 0 (LEFT_TO_RIGHT) and 14 or 15 (left-to-right
        // embedding and override) give 1; 1, 2, 16 and 17 give 0; anything else keeps scanning.
        // For "abc" the first character gives 1, so the result is false; for "123" the digits stay
        // undecided and the default is returned.
        for (int i2 = 0; i2 < start && result == 2; i2++) {
            byte directionality = Character.getDirectionality(str.charAt(i2));
            ReceiverRegistry heuristic = TextDirections.defaultHeuristic;
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    result = 0;
                    continue;
                }
                switch (directionality) {
                    case 14:
                    case 15:
                        // This break leaves only the switch, reaching the left-to-right assignment
                        // below; continue in the other cases moves straight to the next character.
                        break;
                    case 16:
                    case 17:
                        result = 0;
                        continue;
                    default:
                        result = 2;
                        continue;
                }
            }
            result = 1;
        }
        if (result == 0) {
            return true;
        }
        if (result != 1) {
            return isLocked();
        }
        return false;
    }

    /**
     * If a task is already running inline, or the caller asks for it, the task is posted as
     * message 1 to the main-looper handler instead of run here. Otherwise it is recycled on the
     * calling thread with locked set. A recycle that calls back into runOrPost on the same thread,
     * which the reentrant monitor allows, is then queued rather than nested.
     */
    public synchronized void runOrPost(PooledResource task, boolean synchronizeWithOtherThreads) {
        if (this.locked || synchronizeWithOtherThreads) {
            ((Handler) this.state).obtainMessage(1, task).sendToTarget();
            return;
        }
        this.locked = true;
        task.recycle();
        this.locked = false;
    }

    /**
     * Keeps the receiver as state, then records one registration under the receiver in
     * holder.secondary and under each action of the filter in holder.tertiary. The same record
     * object is shared by both maps. The filter holds one action, so the loop adds one entry.
     */
    public final void registerReceiver(Activity activity, BroadcastReceiver receiver) {
        this.state = receiver;
        MultiTypeHolder holder = MultiTypeHolder.getInstance(activity);
        IntentFilter intentFilter = new IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT");
        synchronized ((HashMap) holder.secondary) {
            ReceiverRecord record = new ReceiverRecord(intentFilter, receiver);
            ArrayList arrayList = (ArrayList) ((HashMap) holder.secondary).get(receiver);
            if (arrayList == null) {
                arrayList = new ArrayList(1);
                ((HashMap) holder.secondary).put(receiver, arrayList);
            }
            arrayList.add(record);
            for (int i = 0; i < intentFilter.countActions(); i++) {
                String action = intentFilter.getAction(i);
                ArrayList arrayList2 = (ArrayList) ((HashMap) holder.tertiary).get(action);
                if (arrayList2 == null) {
                    arrayList2 = new ArrayList(1);
                    ((HashMap) holder.tertiary).put(action, arrayList2);
                }
                arrayList2.add(record);
            }
        }
    }

    /**
     * Registers an AuthResultReceiver only while unlocked and then locks. A second call before the
     * flag is cleared registers nothing and returns false; the first call returns true.
     */
    public final boolean registerAuthReceiver(Activity activity, TaskCompletionSource taskCompletionSource, FirebaseAuth firebaseAuth, FirebaseUser user) {
        boolean wasLocked = this.locked;
        if (!wasLocked) {
            registerReceiver(activity, new AuthResultReceiver(this, activity, taskCompletionSource, firebaseAuth, user));
            this.locked = true;
        }
        return !wasLocked;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        ((ToolbarMenuHost) this.state).windowCallback.onMenuOpened(108, menu);
        return true;
    }

    @Override
    public Object zza_4(Object obj) {
        String valueColumn;
        zzeks uploader = (zzeks) this.state;
        boolean deleteOnly = this.locked;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        if (deleteOnly) {
            uploader.b.deleteDatabase("OfflineUpload.db");
            return null;
        }
        ArrayList arrayList = new ArrayList();
        Cursor cursor = database.query("offline_signal_contents", new String[]{"serialized_proto_data"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_proto_data"));
            // Rows that fail to parse are logged and skipped, so one bad row does not stop the
            // summary.
            try {
                arrayList.add(zzbil$zzaf$zza.S(blob));
            } catch (zzige e) {
                int ignored = zze.zza;
                zzo.zzf("Unable to deserialize proto from offline signals database:");
                zzo.zzf(e.getMessage());
            }
        }
        cursor.close();
        Context context = uploader.b;
        zzifg statsBuilder = zzbil$zzaf.D();
        String packageName = context.getPackageName();
        statsBuilder.p();
        ((zzbil$zzaf) statsBuilder.b).K(packageName);
        String model = Build.MODEL;
        statsBuilder.p();
        ((zzbil$zzaf) statsBuilder.b).L();
        // Counter values come from zzekm.b with indexes 0, 1 and 3; index 2 is read separately
        // below as a timestamp row.
        int firstStatistic = zzekm.b(database, 0);
        statsBuilder.p();
        ((zzbil$zzaf) statsBuilder.b).H(firstStatistic);
        statsBuilder.p();
        ((zzbil$zzaf) statsBuilder.b).G(arrayList);
        int secondStatistic = zzekm.b(database, 1);
        statsBuilder.p();
        ((zzbil$zzaf) statsBuilder.b).I(secondStatistic);
        int fourthStatistic = zzekm.b(database, 3);
        statsBuilder.p();
        ((zzbil$zzaf) statsBuilder.b).F(fourthStatistic);
        long now = zzt.zzk().a();
        statsBuilder.p();
        ((zzbil$zzaf) statsBuilder.b).J(now);
        Cursor statCursor = zzekm.d(database, 2);
        // With no stored row the last request time stays 0.
        long lastRequestTime = 0;
        if (statCursor.getCount() > 0) {
            statCursor.moveToNext();
            valueColumn = "value";
            lastRequestTime = statCursor.getLong(statCursor.getColumnIndexOrThrow(valueColumn));
        } else {
            valueColumn = "value";
        }
        statCursor.close();
        statsBuilder.p();
        ((zzbil$zzaf) statsBuilder.b).E(lastRequestTime);
        zzbil$zzaf stats = (zzbil$zzaf) statsBuilder.r();
        int size = arrayList.size();
        long latestSuccess = 0;
        // Finds the largest K() among entries whose R() is ENUM_TRUE. For values 5, 9 and 7 where
        // only the 9 does not match, the result is 7. A result of 0 means no match and skips the
        // update.
        for (int i2 = 0; i2 < size; i2++) {
            zzbil$zzaf$zza entry = (zzbil$zzaf$zza) arrayList.get(i2);
            if (entry.R() == zzbil$zzq.ENUM_TRUE && entry.K() > latestSuccess) {
                latestSuccess = entry.K();
            }
        }
        if (latestSuccess != 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(valueColumn, Long.valueOf(latestSuccess));
            database.update("offline_signal_statistics", contentValues, "statistic_name = 'last_successful_request_time'", null);
        }
        zzbif logger = uploader.a;
        synchronized (logger) {
            // Stats are attached only when the logger's c flag is set, under the logger's lock; a
            // NullPointerException there is reported rather than propagated.
            if (logger.c) {
                try {
                    zzifg logBuilder = logger.b;
                    logBuilder.p();
                    ((zzbil$zzt) logBuilder.b).M(stats);
                } catch (NullPointerException e) {
                    zzt.zzh().f("AdMobClearcutLogger.modify", e);
                }
            }
        }
        VersionInfoParcel versionInfoParcel = uploader.d;
        zzifg versionBuilder = zzbil$zzar.G();
        int buddyApkVersion = versionInfoParcel.buddyApkVersion;
        versionBuilder.p();
        ((zzbil$zzar) versionBuilder.b).D(buddyApkVersion);
        int clientJarVersion = versionInfoParcel.clientJarVersion;
        versionBuilder.p();
        ((zzbil$zzar) versionBuilder.b).E(clientJarVersion);
        int jarType = 0;
        // Jar type is 0 for a client jar and 2 otherwise.
        if (true != versionInfoParcel.isClientJar) {
            jarType = 2;
        }
        versionBuilder.p();
        ((zzbil$zzar) versionBuilder.b).F(jarType);
        zzbil$zzar versionInfo = (zzbil$zzar) versionBuilder.r();
        logger.a(new StatsModifier(versionInfo, 23));
        logger.b(10004);
        // After logging, the stored entries are deleted and the three request counters are passed
        // to zzekm.e.
        database.delete("offline_signal_contents", null, null);
        zzekm.e(database, "failed_requests");
        zzekm.e(database, "total_requests");
        zzekm.e(database, "completed_requests");
        return null;
    }

    @Override
    public Object zza_8() {
        return HsdpDeepLinkServiceFactory._lambda$createInternal$0((Context) this.state, this.locked);
    }

    /**
     * State is the algorithm and locked is the default direction returned when the algorithm is
     * missing or no character decides.
     */
    public ReceiverRegistry(DirectionAlgorithm algorithm, boolean defaultIsRtl) {
        this(algorithm);
        this.locked = defaultIsRtl;
    }

    /**
     * Leaves state null and locked false.
     */
    public ReceiverRegistry() {
    }
}
