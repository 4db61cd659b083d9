/*
 * Packs many unrelated jobs into one class, picked by the int `type` that each constructor sets,
 * with five Object slots (`primary`, `secondary`, `tertiary`, `extra`, `holder`) whose meaning
 * depends on that kind. Kind 1 binds the count-in controls to TimerSettings, kind 5 is a
 * Room-backed store of presets, songs, setlists and play history, and kind 0 is a local broadcast
 * registry. Kinds 2, 8 and 13 serve media playback: a cache of media source factory suppliers, and
 * subtitle timelines whose event times are a sorted array in `extra`. Other kinds drive a list's
 * empty view, a popup menu, saved-state values, auth token caching, and ad and account-update
 * callbacks routed by `type` in f, zzb, v and zza. Each method casts the slots to what its own
 * kind stored, so calling it on another kind throws ClassCastException or NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.room.Room;
import androidx.savedstate.SavedStateRegistry;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.melvario.metronome.R;
import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.MetronomeDb_Impl;
import com.melvario.metronome.persistence.RPlayHistory;
import com.melvario.metronome.persistence.RPreset;
import com.melvario.metronome.persistence.RSetlist;
import com.melvario.metronome.persistence.RSetlistPresets;
import com.melvario.metronome.persistence.RSong;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzg;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzap;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbc;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Base64Utils;
import com.google.android.gms.internal.ads.zzanu;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzbla;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcfi;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzcvn;
import com.google.android.gms.internal.ads.zzcx;
import com.google.android.gms.internal.ads.zzcyl;
import com.google.android.gms.internal.ads.zzczb;
import com.google.android.gms.internal.ads.zzdhf;
import com.google.android.gms.internal.ads.zzdig;
import com.google.android.gms.internal.ads.zzdmx;
import com.google.android.gms.internal.ads.zzdoe;
import com.google.android.gms.internal.ads.zzdpa;
import com.google.android.gms.internal.ads.zzdwk;
import com.google.android.gms.internal.ads.zzdwp;
import com.google.android.gms.internal.ads.zzese;
import com.google.android.gms.internal.ads.zzesj;
import com.google.android.gms.internal.ads.zzesn;
import com.google.android.gms.internal.ads.zzeua;
import com.google.android.gms.internal.ads.zzeup;
import com.google.android.gms.internal.ads.zzeux;
import com.google.android.gms.internal.ads.zzfgl;
import com.google.android.gms.internal.ads.zzfhc;
import com.google.android.gms.internal.ads.zzfjg;
import com.google.android.gms.internal.ads.zzfkh;
import com.google.android.gms.internal.ads.zzfkq;
import com.google.android.gms.internal.ads.zzfld;
import com.google.android.gms.internal.ads.zzflo;
import com.google.android.gms.internal.ads.zzfmt;
import com.google.android.gms.internal.ads.zzfmy;
import com.google.android.gms.internal.ads.zzfqw;
import com.google.android.gms.internal.ads.zzfrg;
import com.google.android.gms.internal.ads.zzfrj;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.firebase_auth_api.zzaad;
import com.google.android.gms.internal.firebase_auth_api.zzadx;
import com.google.android.gms.internal.firebase_auth_api.zzaef;
import com.google.android.gms.internal.firebase_auth_api.zzael;
import com.google.android.gms.internal.firebase_auth_api.zzaen;
import com.google.android.gms.internal.firebase_auth_api.zzafa;
import com.google.android.gms.internal.firebase_auth_api.zzafd;
import com.google.android.gms.internal.firebase_auth_api.zzafg;
import com.google.android.gms.internal.firebase_auth_api.zzagt;
import com.google.android.gms.internal.firebase_auth_api.zzagw;
import com.google.android.gms.internal.firebase_auth_api.zzah;
import com.google.android.gms.internal.firebase_auth_api.zzahd;
import com.google.android.gms.internal.firebase_auth_api.zzahe;
import com.google.android.gms.internal.firebase_auth_api.zzahm;
import com.google.android.gms.internal.firebase_auth_api.zzaht;
import com.google.android.gms.internal.firebase_auth_api.zzahw;
import com.google.android.gms.internal.firebase_auth_api.zzaii;
import com.google.android.gms.tasks.Task;
import com.google.common.base.Supplier;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiTypeHolder implements CueTimeline, zzafd, ComponentFactory, zzanu, zzg, zzhcv {
    /**
     * Shared instance built by getInstance; it is read and written only while holding `lock`, so
     * two threads cannot create two instances.
     */
    public static MultiTypeHolder instance;
    public static final Object lock = new Object();
    /**
     * Fixed per object; f, zzb, v and zza(String) branch on it to pick how the slots are read.
     */
    public final int type;
    /**
     * The five slots hold different types per kind, and every use casts them, so a constructor and
     * its methods must agree on which slot holds what.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object extra;
    public Object holder;
    // Kind 5: the repository's single-thread executor (the same as tertiary), as callers name it.
    public Object executor;
    // Kind 7 (saved-state handle): the regular values, the saved-state providers and the flows
    // under the names BundleSaver reads (the same maps as primary, secondary and extra).
    public Object values;
    public Object providers;
    public Object flows;

    /**
     * Kind 1: the bars radio goes to tertiary, the beats radio to secondary, the two count fields
     * to extra (bars) and holder (beats), and the enable toggle to primary, as applyCountIn reads
     * them.
     */
    public MultiTypeHolder(ViewGroup group, TimerSettings settings) {
        type = 1;
        RadioButton barsRadio = (RadioButton) group.findViewById(R.id.count_in_bars_radio);
        tertiary = barsRadio;
        RadioButton beatsRadio = (RadioButton) group.findViewById(R.id.count_in_beats_radio);
        secondary = beatsRadio;
        EditText barsText = (EditText) group.findViewById(R.id.count_in_bars);
        extra = barsText;
        EditText beatsText = (EditText) group.findViewById(R.id.count_in_beats);
        holder = beatsText;
        boolean countInBars;
        // Mode 1 checks the bars radio; any other stored mode, such as 2, checks the beats radio
        // instead.
        if (settings.countInMode == 1) {
            countInBars = true;
        } else {
            countInBars = false;
        }
        // Checked states and texts are set before any listener is attached, so filling the
        // controls from settings does not fire the listeners.
        barsRadio.setChecked(countInBars);
        beatsRadio.setChecked(!countInBars);
        CompoundButton enabledToggle = (CompoundButton) group.findViewById(R.id.count_in_enabled);
        primary = enabledToggle;
        barsText.setText(String.valueOf(settings.countInBars));
        beatsText.setText(String.valueOf(settings.countInBeats));
        enabledToggle.setChecked(settings.isCountInEnabled());
        CountInCheckedListener modeListener = new CountInCheckedListener(this, 0);
        barsRadio.setOnCheckedChangeListener(modeListener);
        beatsRadio.setOnCheckedChangeListener(modeListener);
        enabledToggle.setOnCheckedChangeListener(new CountInCheckedListener(this, 1));
        // All four inputs follow the toggle's initial state; later changes go through the listener
        // with mode 1.
        boolean enabled = enabledToggle.isChecked();
        barsText.setEnabled(enabled);
        beatsText.setEnabled(enabled);
        barsRadio.setEnabled(enabled);
        beatsRadio.setEnabled(enabled);
        // One watcher instance serves both count fields.
        CountInTextWatcher textWatcher = new CountInTextWatcher(this, 2);
        barsText.addTextChangedListener(textWatcher);
        beatsText.addTextChangedListener(textWatcher);
    }

    /**
     * Records one play of an item: a first play inserts a history row with count 1, a repeat play
     * bumps the count and refreshes the timestamp.
     */
    public static void recordUsage(MetronomeQueries dao, String itemType, String id) {
        // A malformed id makes UUID.fromString throw IllegalArgumentException before the database
        // is touched.
        UUID uuid = UUID.fromString(id);
        MetronomeDb_Impl db = dao.database;
        // Room's performBlocking takes (db, isReadOnly, inTransaction, block); this lookup is
        // read-only without a transaction, while both writes below run writable inside a
        // transaction.
        RPlayHistory existing = (RPlayHistory) DBUtil.performBlocking(db, true, false, new DaoCall(10, itemType, uuid));
        if (existing == null) {
            RPlayHistory created = new RPlayHistory();
            created.itemType = itemType;
            created.itemUuid = uuid;
            created.lastPlayedAt = System.currentTimeMillis();
            created.playCount = 1;
            DBUtil.performBlocking(db, false, true, new UsageWriteCall(dao, created, 0));
            return;
        }
        // The existing row is changed in memory and written back whole by the write call with mode
        // 1; mode 0 is used for the new row.
        existing.lastPlayedAt = System.currentTimeMillis();
        existing.playCount++;
        DBUtil.performBlocking(db, false, true, new UsageWriteCall(dao, existing, 1));
    }

    /**
     * Failure path for an interstitial load: optional logging, building the error from the
     * component, notifying listeners and then recording the request, all inside the loader's
     * monitor.
     */
    private void onInterstitialFailure(Throwable error) {
        Object logFlag = zzbjg.R6;
        if ((Boolean) zzba.zzc().a(logFlag)) {
            zze.zzb("Interstitial ad failed to load", error);
        }
        zzdoe adComponent = (zzdoe) extra;
        com.google.android.gms.ads.internal.client.zze adError = zzfmy.b(error, adComponent.b().l);
        zzfjg loader = (zzfjg) holder;
        // Everything after the error is built runs under the loader's monitor, the same lock
        // onInterstitialSuccess takes, so success and failure bookkeeping never interleave.
        synchronized (loader) {
            loader.i = null;
            adComponent.a().O(adError);
            Object notifyFlag = zzbjg.C9;
            if ((Boolean) zzba.zzc().a(notifyFlag)) {
                loader.b.execute(new InterstitialErrorTask(this, adError, 0));
                // The two error tasks are queued with modes 0 then 1, and only when the zzbjg.C9
                // check passes.
                loader.b.execute(new InterstitialErrorTask(this, adError, 1));
            }
            zzfmt.a(adError.zza, "InterstitialAdLoader.onFailure", error);
            ((zzeup) primary).zza_6();
            zzfrg session;
            // The request goes to the session in secondary when the zzbla check passes and a
            // session exists; otherwise it is handed to the loader's logger, which also receives
            // the built error through the request.
            if ((Boolean) zzbla.c.c() && (session = (zzfrg) secondary) != null) {
                session.f(adError);
                zzfqw request = (zzfqw) tertiary;
                request.a(error);
                request.zzd(false);
                session.a(request);
                session.h();
            } else {
                zzfrj logger = loader.g;
                zzfqw request = (zzfqw) tertiary;
                request.b(adError);
                request.a(error);
                request.zzd(false);
                logger.b(request.zzm());
            }
        }
    }

    /**
     * Failure path for a rewarded load; the error is built before locking and, when no ad exists
     * yet, from the throwable alone.
     */
    private void onRewardedFailure(Throwable error) {
        Object rewardedAdsEnabled = zzbjg.R6;
        if ((Boolean) zzba.zzc().a(rewardedAdsEnabled)) {
            zze.zzb("Rewarded ad failed to load", error);
        }
        zzfkq rewardedAdRequest = (zzfkq) holder;
        zzdwp rewardedAd = (zzdwp) rewardedAdRequest.e.zzd();
        com.google.android.gms.ads.internal.client.zze adError;
        if (rewardedAd == null) {
            adError = zzfmy.b(error, null);
        } else {
            adError = zzfmy.b(error, ((com.google.android.gms.internal.ads.o) rewardedAd).zza().l);
        }
        synchronized (rewardedAdRequest) {
            // With an ad, the error goes to that ad and an AdErrorTask of mode 3 is queued;
            // without one, the error goes to the loader and a builder is run from the request in
            // extra.
            if (rewardedAd != null) {
                rewardedAd.zze().O(adError);
                rewardedAdRequest.b.execute(new AdErrorTask(3, this, adError));
            } else {
                rewardedAdRequest.d.O(adError);
                ((RewardedAdBuilder) rewardedAdRequest.b((RewardedAdRequest) extra)).build().zza().f.zzo();
            }
            zzfmt.a(adError.zza, "RewardedAdLoader.onFailure", error);
            ((zzeup) primary).zza_6();
            zzfrg session;
            if ((Boolean) zzbla.c.c() && (session = (zzfrg) secondary) != null) {
                session.f(adError);
                zzfqw request = (zzfqw) tertiary;
                request.a(error);
                request.zzd(false);
                session.a(request);
                session.h();
            } else {
                zzfrj logger = rewardedAdRequest.g;
                zzfqw request = (zzfqw) tertiary;
                request.b(adError);
                request.a(error);
                request.zzd(false);
                logger.b(request.zzm());
            }
        }
    }

    /**
     * Success path for an app-open load; everything runs under the loader's monitor, the same lock
     * the kind-17 branch of f takes.
     */
    private void onAppOpenSuccess(Object result) {
        zzfgl loader = (zzfgl) holder;
        zzcyl ad = (zzcyl) result;
        synchronized (loader) {
            if (ad != null) {
                ad.b();
            }
            loader.j = null;
            Object listenerFlag = zzbjg.B9;
            // The listener is attached only when the zzbjg.B9 check passes.
            if ((Boolean) zzba.zzc().a(listenerFlag)) {
                zzdhf adEvents = ad.g.a;
                zzfhc listener = loader.d;
                adEvents.a.d = listener;
            }
            ((zzeup) primary).l(ad);
            zzfrg session;
            if ((Boolean) zzbla.c.c() && (session = (zzfrg) secondary) != null) {
                session.e(ad.a.b);
                session.g(ad.f.a);
                zzfqw request = (zzfqw) tertiary;
                request.zzd(true);
                session.a(request);
                session.h();
            } else {
                zzfrj logger = loader.h;
                zzfqw request = (zzfqw) tertiary;
                request.d(ad.a.b);
                request.zzi(ad.f.a);
                request.zzd(true);
                logger.b(request.zzm());
            }
        }
    }

    /**
     * Success path for an interstitial load; the same zzbjg.C9 check controls both the listener
     * hookup and the two loaded tasks, which are queued with modes 1 then 0.
     */
    private void onInterstitialSuccess(Object result) {
        zzfjg loader = (zzfjg) holder;
        zzcyl ad = (zzdmx) result;
        synchronized (loader) {
            if (ad != null) {
                ad.b();
            }
            loader.i = null;
            Object listenerFlag = zzbjg.C9;
            if ((Boolean) zzba.zzc().a(listenerFlag)) {
                zzdhf adEvents = ad.g.a;
                zzeua listener = loader.d;
                zzdig events = adEvents.a;
                events.b = listener;
                events.e = loader.e;
            }
            ((zzeup) primary).l(ad);
            if ((Boolean) zzba.zzc().a(listenerFlag)) {
                loader.b.execute(new InterstitialLoadedTask(this, 1));
                loader.b.execute(new InterstitialLoadedTask(this, 0));
            }
            zzfrg session;
            if ((Boolean) zzbla.c.c() && (session = (zzfrg) secondary) != null) {
                session.e(ad.a.b);
                session.g(ad.f.a);
                zzfqw request = (zzfqw) tertiary;
                request.zzd(true);
                session.a(request);
                session.h();
            } else {
                zzfrj logger = loader.g;
                zzfqw request = (zzfqw) tertiary;
                request.d(ad.a.b);
                request.zzi(ad.f.a);
                request.zzd(true);
                logger.b(request.zzm());
            }
        }
    }

    /**
     * Success path for a rewarded load; unlike the other success paths, the listener is attached
     * with no flag check.
     */
    private void onRewardedSuccess(Object result) {
        zzfkq loader = (zzfkq) holder;
        zzcyl ad = (zzdwk) result;
        synchronized (loader) {
            if (ad != null) {
                ad.b();
            }
            zzdhf adEvents = ad.g.a;
            zzfkh listener = loader.d;
            adEvents.a.e = listener;
            ((zzeup) primary).l(ad);
            Executor executor = loader.b;
            zzfkh metadataListener = loader.d;
            // Checked before queueing, so a missing listener fails on this thread instead of
            // inside the queued task.
            Objects.requireNonNull(metadataListener);
            executor.execute(new ListenerTask(metadataListener, 29));
            loader.d.onAdMetadataChanged();
            zzfrg session;
            if ((Boolean) zzbla.c.c() && (session = (zzfrg) secondary) != null) {
                session.e(ad.a.b);
                session.g(ad.f.a);
                zzfqw request = (zzfqw) tertiary;
                request.zzd(true);
                session.a(request);
                session.h();
            } else {
                zzfrj logger = loader.g;
                zzfqw request = (zzfqw) tertiary;
                request.d(ad.a.b);
                request.zzi(ad.f.a);
                request.zzd(true);
                logger.b(request.zzm());
            }
        }
    }

    /**
     * Writes one play-history row per listed item with a shared timestamp, skipping songs and
     * presets not found for the account.
     */
    public static void insertPresetUsages(MetronomeQueries dao, AccountRef account, long timestamp, List list) {
        for (LibraryItemRef item : (List<LibraryItemRef>) list) {
            LibraryItemKind kind = item.kind;
            String id = item.id;
            int ordinal = kind.ordinal();
            // Libraries are always recorded; presets and songs only when they exist for the account
            if (ordinal != 1 ? ordinal == 2 || dao.findPresetId(account, id) != null : dao.findSongId(account, id) != null) {
                RPlayHistory usage = new RPlayHistory();
                usage.lastPlayedAt = timestamp;
                int usageKind = item.kind.ordinal();
                // Ordinal 1 maps to "song", ordinal 2 to "library", and any other ordinal to
                // "preset", the same split the condition above uses.
                usage.itemType = usageKind != 1 ? usageKind != 2 ? "preset" : "library" : "song";
                usage.itemUuid = UUID.fromString(id);
                // Each row is its own write transaction, so an exception midway leaves earlier
                // rows stored.
                DBUtil.performBlocking(dao.database, false, true, new DaoCall(11, dao, usage));
            }
        }
    }

    /**
     * Lazily creates the single kind-0 instance, the broadcast registry used by
     * resolveBroadcastIntent.
     */
    public static MultiTypeHolder getInstance(Context context) {
        MultiTypeHolder current;
        synchronized (lock) {
            current = instance;
            if (current == null) {
                // The application context is stored rather than the caller's context, so the
                // shared instance does not keep an activity alive.
                current = new MultiTypeHolder(context.getApplicationContext(), 0);
                instance = current;
            }
        }
        return current;
    }

    /**
     * Builds a BaseDataSource over the given LiveData and registers a RefreshObserver in mode 4 on
     * the owner's LiveSources, so that source can trigger refreshes for the owner's lifetime.
     */
    public BaseDataSource createAdLoader(LifecycleOwner adSize, LiveData consentData) {
        BaseDataSource adLoader = new BaseDataSource(adSize, consentData,
                new ItemMapper(this, 4), new ItemMapper(this, 3));
        LiveSources.forOwner((Context) primary, adSize).observe(adSize, new RefreshObserver(adLoader, 4));
        return adLoader;
    }

    /**
     * Returns null for a null name or when the scoped query (mode 1, current account) finds no
     * row.
     */
    public Preset findPresetByName(String presetName) {
        if (presetName != null) {
            MetronomeQueries dao = ((MetronomeDb) secondary).getSongDao();
            AccountRef currentUserId = getCurrentUserId();
            RPreset presetEntity = (RPreset) DBUtil.performBlocking(dao.database, true, false, new UserScopedQuery(presetName, currentUserId, 1));
            if (presetEntity != null) {
                return EntityConverters.toPreset(presetEntity, true);
            }
        }
        return null;
    }

    /**
     * Returns LiveData that re-runs SongPresetsQuery whenever any of the five listed tables
     * changes, mapped through ListMapper mode 16; the second argument true makes Room run the
     * query inside a transaction.
     */
    public LiveData observePresetsForSong(long songId) {
        MetronomeQueries dao = ((MetronomeDb) secondary).getSongDao();
        return Transformations.map(dao.database.getInvalidationTracker()
                .createLiveData(new String[]{"presets", "song_sections", "songs", "setlist_presets", "setlists"}, true,
                new SongPresetsQuery(dao, songId)), new ListMapper(16));
    }

    /**
     * Looks up a setlist row by the given name for the current account; null input or no match
     * gives null.
     */
    public SetlistEntity findSongByName(String songName) {
        if (songName != null) {
            MetronomeQueries dao = ((MetronomeDb) secondary).getSongDao();
            AccountRef currentUserId = getCurrentUserId();
            RSetlist setlistRecord = (RSetlist) DBUtil.performBlocking(dao.database, true, true, new NamedLookupQuery(dao, songName, currentUserId, 0));
            if (setlistRecord != null) {
                return EntityConverters.toSetlist(setlistRecord);
            }
        }
        return null;
    }

    /**
     * Unlike the lookups above, a null name is not filtered and is passed to the query.
     */
    public SongData findLibraryByName(String libraryName) {
        MetronomeQueries dao = ((MetronomeDb) secondary).getSongDao();
        AccountRef currentUserId = getCurrentUserId();
        RSong songRecord = (RSong) DBUtil.performBlocking(dao.database, true, true, new NamedLookupQuery(dao, libraryName, currentUserId, 1));
        if (songRecord != null) {
            SongData song = EntityConverters.toSong(songRecord);
            // A second read-only call attaches sections to the converted song, so the result
            // carries its sections.
            return DBUtil.performBlocking(dao.database, true, false, connection -> SongLoadTask.addSections(connection, song));
        }
        return null;
    }

    /**
     * Kind 2: returns the Supplier for a content type, creating it on first use and caching it in
     * secondary.
     */
    public Supplier createMediaSourceFactory(int contentType) {
        try {
            HashMap factories = (HashMap) secondary;
            // A cached supplier is returned without touching holder, so only the first request per
            // type needs the data source factory.
            Supplier mediaSourceFactory = (Supplier) factories.get(contentType);
            if (mediaSourceFactory != null) {
                return mediaSourceFactory;
            }
            DataSource.Factory dataSourceFactory = (DataSource.Factory) holder;
            Objects.requireNonNull(dataSourceFactory);
            Supplier created;
            switch (contentType) {
                case 0: {
                    // Types 0 to 3 load their factory class by name, so the matching Media3 module
                    // must be on the classpath; a ClassNotFoundException escapes unchecked through
                    // sneakyThrow.
                    Class factoryClass = Class.forName("androidx.media3.exoplayer.dash.DashMediaSource$Factory")
                            .asSubclass(MediaSource.Factory.class);
                    created = new MediaFactorySupplier(factoryClass, dataSourceFactory, 0);
                    break;
                }
                case 1: {
                    Class factoryClass = Class.forName("androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory")
                            .asSubclass(MediaSource.Factory.class);
                    created = new MediaFactorySupplier(factoryClass, dataSourceFactory, 1);
                    break;
                }
                case 2: {
                    Class factoryClass = Class.forName("androidx.media3.exoplayer.hls.HlsMediaSource$Factory")
                            .asSubclass(MediaSource.Factory.class);
                    created = new MediaFactorySupplier(factoryClass, dataSourceFactory, 2);
                    break;
                }
                case 3: {
                    Class factoryClass = Class.forName("androidx.media3.exoplayer.rtsp.RtspMediaSource$Factory")
                            .asSubclass(MediaSource.Factory.class);
                    // The RTSP supplier gets no data source factory, unlike types 0 to 2.
                    created = new SimpleFactorySupplier(factoryClass, 0);
                    break;
                }
                case 4:
                    // Type 4 passes this holder instead of a class, with mode 3.
                    created = new MediaFactorySupplier(this, dataSourceFactory, 3);
                    break;
                default:
                    // Unknown types are reported and nothing is cached for them.
                    Failures.report("Unrecognized contentType: " + contentType);
                    return null;
            }
            factories.put(contentType, created);
            return created;
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, without wrapping it in a
            // RuntimeException.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 5: queues the deletion on the single-thread executor in tertiary; a null name is
     * ignored.
     */
    public void deletePresetAsync(String presetName) {
        if (presetName == null) {
            return;
        }
        ((Executor) tertiary).execute(new NamedTask(this, presetName, 2));
    }

    /**
     * Tasks on the single-thread executor run one at a time in submission order, so this update
     * runs after any write queued earlier.
     */
    public void updateSongSectionsAsync(String presetName, List sections) {
        ((Executor) tertiary).execute(new SectionUpdateTask(this, presetName, sections, 1));
    }

    public void saveLibraryAsync(SongData library) {
        // Ensure the library has a UUID
        if (library.uuid == null) {
            // The UUID is set on the caller's thread before queueing, so the caller can read it
            // right away.
            library.uuid = UUID.randomUUID().toString();
        }

        Executor executor = (Executor) tertiary;
        executor.execute(new SongSaveTask(this, library, 0));
    }

    /**
     * Kind 0: finds each registered receiver whose filter matches the intent, queues one pending
     * broadcast in extra, and returns whether anything matched.
     */
    public boolean resolveBroadcastIntent(Intent intent) {
        // The receiver map in secondary is the lock, so registration changes cannot run during
        // matching.
        synchronized ((HashMap) secondary) {
            String action = intent.getAction();
            String resolvedType = intent.resolveTypeIfNeeded(((Context) primary).getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // Flag 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION; when set, each step below is logged
            // verbosely.
            boolean debug = (intent.getFlags() & 8) != 0;
            if (debug) {
                Log.v("LocalBroadcastManager", "Resolving type " + resolvedType + " scheme " + scheme + " of intent " + intent);
            }

            // Receivers are indexed by action; an action with no list returns false at once.
            ArrayList entries = (ArrayList) ((HashMap) tertiary).get(intent.getAction());
            if (entries != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: " + entries);
                }

                ArrayList matchingEntries = null;

                for (int i = 0; i < entries.size(); i++) {
                    ReceiverRecord entry = (ReceiverRecord) entries.get(i);

                    if (debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + entry.filter);
                    }

                    // A record already marked in this pass is skipped, so a receiver listed twice
                    // for one action is queued only once per broadcast.
                    if (entry.broadcasting) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added");
                        }
                        continue;
                    }

                    // IntentFilter.match returns a non-negative value on a match and a negative
                    // reason code otherwise.
                    int match = entry.filter.match(action, resolvedType, scheme, data, categories, "LocalBroadcastManager");

                    if (match >= 0) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                        }
                        if (matchingEntries == null) {
                            matchingEntries = new ArrayList<>();
                        }
                        matchingEntries.add(entry);
                        entry.broadcasting = true;
                    } else {
                        if (debug) {
                            String reason;
                            // These are IntentFilter's NO_MATCH codes for category, action, data
                            // and type.
                            switch (match) {
                                case -4: reason = "category"; break;
                                case -3: reason = "action"; break;
                                case -2: reason = "data"; break;
                                case -1: reason = "type"; break;
                                default: reason = "unknown reason"; break;
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                        }
                    }
                }

                // The marks are cleared before returning, so the next broadcast starts with every
                // record unmarked.
                if (matchingEntries != null) {
                    for (int i = 0; i < matchingEntries.size(); i++) {
                        ((ReceiverRecord) matchingEntries.get(i)).broadcasting = false;
                    }
                    ((ArrayList) extra).add(
                            new BaseDataSource(25, intent, matchingEntries, false)
                    );
                    // A message already waiting will drain every pending broadcast, so a second
                    // one is not sent.
                    if (!((MainThreadHandler) holder).hasMessages(1)) {
                        ((MainThreadHandler) holder).sendEmptyMessage(1);
                    }
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * key must not be null. The value is stored, then pushed into any holder registered under the
     * same key in tertiary and extra. Registered holders must be mutable (LiveData/StateFlow), or the cast
     * throws.
     */
    public void putValue(String key, Object value) {
        Objects.requireNonNull(key);
        ((LinkedHashMap) primary).put(key, value);

        // The map is updated first, so any observer woken by setValue already reads the new value
        // from primary; LiveData.setValue must be called on the main thread.
        LiveData element1 = (LiveData) ((LinkedHashMap) tertiary).get(key);
        if (element1 != null) {
            MutableLiveData mutableState = (MutableLiveData) element1;
            mutableState.setValue(value);
        }

        StateFlow element2 = (StateFlow) ((LinkedHashMap) extra).get(key);
        if (element2 != null) {
            MutableStateFlow mutableState = (MutableStateFlow) element2;
            mutableState.setValue(value);
        }
    }

    /**
     * Kind 3: swaps the adapter, moves the empty-view observer from the old adapter to the new
     * one, then refreshes visibility.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter currentAdapter = (RecyclerView.Adapter) tertiary;
        // Unregistering and clearing extra first means the observer is never attached to two
        // adapters at once.
        if (currentAdapter != null && extra != null) {
            currentAdapter.unregisterAdapterDataObserver((EmptyViewObserver) extra);
            extra = null;
        }

        tertiary = adapter;

        if (primary != null) {
            ((RecyclerView) primary).setAdapter(adapter);
        }

        adapter = (RecyclerView.Adapter) tertiary;
        // A null adapter leaves no observer registered, and updateEmptyView then returns without
        // changing either view.
        if (adapter != null && extra == null) {
            EmptyViewObserver observer = new EmptyViewObserver(this, 1);
            extra = observer;
            adapter.registerAdapterDataObserver(observer);
        }

        updateEmptyView();
    }

    public void showPopup() {
        ((MenuPopupHelper) extra).show();
    }

    /**
     * Queues the save of the given object on the single-thread executor; the callback is handed to
     * the task.
     */
    public void updateSongAsync(Preset jsonReader, ResultCallback callback) {
        ((Executor) tertiary).execute(new DispatchRunnable2(20, this, jsonReader, callback));
    }

    // The same writes under the names other callers use (savePreset, saveSong, createSong).
    public void savePreset(Preset preset, java.util.function.Consumer onSaved) {
        ((Executor) tertiary).execute(new DispatchRunnable2(20, this, preset, onSaved));
    }

    public void saveSong(SongData song) {
        saveLibraryAsync(song);
    }

    public SetlistEntity createSong(UUID uuid, String name) {
        return createSetlist(uuid, name);
    }

    /**
     * Shows the list only when the adapter has items and the holder's ContentCondition agrees; in
     * every other case the empty view is shown.
     */
    public void updateEmptyView() {
        View recyclerView = (RecyclerView) primary;
        View emptyView = (View) secondary;
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) tertiary;

        // With no adapter, both views keep their current visibility.
        if (adapter == null) {
            return;
        }
        if (adapter.getItemCount() != 0 && ((ContentCondition) holder).shouldShow()) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Writes the setlist row in mode 0, clears its items, then tells each listener on the setlist
     * about the change.
     */
    public void deleteSong(SetlistEntity song) {
        long songId = song.dbId;
        MetronomeQueries dao = ((MetronomeDb) secondary).getSongDao();

        RSetlist songBookEntry = new RSetlist();
        songBookEntry.accountId = getCurrentUserId();
        songBookEntry.id = songId;
        songBookEntry.uuid = UUID.fromString(song.uuid);
        songBookEntry.title = song.name;

        MetronomeDb_Impl db = dao.database;
        int index = 0;
        DBUtil.performBlocking(db, false, true, new SetlistWriteCall(dao, songBookEntry, 0));
        dao.clearSetlistItems(songId);
        BaseDataSource listener = new BaseDataSource(27, this, song);
        ArrayList listeners = song.listeners;
        // The size is read once, so listeners added during notification are not called in this
        // pass.
        int size = listeners.size();
        while (index < size) {
            Object delegate = listeners.get(index);
            index++;
            ((SetlistListener) delegate).onChanged(listener);
        }
    }

    /**
     * switchMap follows the current account, so the data switches to the new account's rows
     * whenever the account changes.
     */
    public LiveData getPlayHistoryFlowUnused() {
        return Transformations.switchMap(SyncAccountTracker.from((Context) primary).observeAccount(), new AccountMapper(this, 3));
    }

    /**
     * Kind 14: returns the cached task for the scope unless bypassLink is true, otherwise starts a
     * new task chained to TaskContinuation mode 16 with the scope.
     */
    public Task getTokenTask(String authUrl, Boolean bypassLink) {
        // An empty or null authUrl becomes the wildcard scope "*", so "" and null share one cache
        // entry.
        String scope = TextUtils.isEmpty(authUrl) ? "*" : authUrl;
        // bypassLink is unboxed here, so a null Boolean throws NullPointerException.
        if (!bypassLink) {
            Task authToken = getCachedTask(scope);
            if (authToken != null) {
                return authToken;
            }
        }

        FirebaseAuth auth = (FirebaseAuth) holder;
        zzafa zze = auth.e;
        String packageName = auth.k;

        return zze.a(new ConfigRequest(packageName)).continueWithTask(new TaskContinuation(16, this, scope));
    }

    /**
     * Gets the scope's token task, from the cache unless bypassed, and chains a
     * ChainedContinuation carrying the reCAPTCHA action.
     */
    public Task getTokenWithRecaptcha(String authUrl, Boolean bypassLink, RecaptchaAction recaptchaAction) {
        String scope = TextUtils.isEmpty(authUrl) ? "*" : authUrl;

        Task authToken = getCachedTask(scope);

        // On bypass, the cached task found above is ignored and getTokenTask starts a new one; the
        // scope is already normalized, so "*" passes through unchanged.
        if (bypassLink.booleanValue() || authToken == null) {
            authToken = getTokenTask(scope, bypassLink);
        }

        return authToken.continueWithTask(
                new ChainedContinuation(this, recaptchaAction)
        );
    }

    /**
     * True only when the value stored under "PHONE_PROVIDER" is exactly "AUDIT"; with no config in
     * tertiary the answer is false.
     */
    public boolean isPhoneAuditEnabled() {
        zzahe zzahe = (zzahe) tertiary;
        if (zzahe != null) {
            String phoneMfaProvider = zzahe.a("PHONE_PROVIDER");
            return phoneMfaProvider != null && phoneMfaProvider.equals("AUDIT");
        }
        return false;
    }

    /**
     * Under the primary lock, a provider counts as enforced when its value is "ENFORCE" or
     * "AUDIT"; a missing config or value gives false.
     */
    public boolean isProviderEnforced(String providerId) {
        synchronized (primary) {
            zzahe zzahe = (zzahe) tertiary;
            if (zzahe != null) {
                String enforcement = zzahe.a(providerId);
                if (enforcement != null && (enforcement.equals("ENFORCE") || enforcement.equals("AUDIT"))) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public int a(long timeUs) {
        // binarySearchCeil with inclusive=false returns the first index whose time is strictly
        // greater than timeUs. With times [0, 1000, 2000], 1000 gives 2 and 2500 gives 3, which
        // equals the length, so -1 is returned.
        long[] timesUs = (long[]) extra;
        int index = androidx.media3.common.util.Util.binarySearchCeil(timesUs, timeUs, false, false);
        return index < timesUs.length ? index : -1;
    }

    @Override
    public ArrayList b(long timeUs) {
        // Kind 13: builds the cues active at timeUs, image cues first and then text cues in the
        // TreeMap's key order.
        Map styles = (Map) holder;
        HashMap regions = (HashMap) secondary;
        HashMap images = (HashMap) tertiary;
        CueNode cuesWithTextRendererModel = (CueNode) primary;
        ArrayList cues = new ArrayList<>();
        String mediaTimeAsString = cuesWithTextRendererModel.regionId;
        // Image cues collect into a list of pairs keyed by region and image; text cues collect
        // into a TreeMap keyed by region, and styles are applied to them in place.
        cuesWithTextRendererModel.collectImages(timeUs, mediaTimeAsString, cues);
        TreeMap cuesWithStyle = new TreeMap<>();
        cuesWithTextRendererModel.collectTexts(timeUs, false, mediaTimeAsString, cuesWithStyle);
        cuesWithTextRendererModel.applyStyles(timeUs, styles, regions, mediaTimeAsString, cuesWithStyle);
        ArrayList ttmlCues = new ArrayList<>();
        for (int i = 0; i < cues.size(); i++) {
            Pair cuePair = (Pair) cues.get(i);
            String b = (String) images.get(cuePair.second);
            // An image key with no entry in the images map is skipped rather than failing.
            if (b != null) {
                // Flag 0 is Base64.DEFAULT.
                byte[] decode = Base64.decode(b, 0);
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                CueRegion region = (CueRegion) regions.get(cuePair.first);
                zzcx cue = new zzcx();
                cue.b = decodeByteArray;
                cue.a = null;
                cue.h = region.position;
                cue.i = 0;
                cue.e = region.line;
                cue.f = 0;
                cue.g = region.lineAnchor;
                cue.l = region.width;
                cue.m = region.height;
                cue.n = region.verticalType;
                ttmlCues.add(cue.b());
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) cuesWithStyle.entrySet()) {
            CueRegion region2 = (CueRegion) regions.get(entry.getKey());
            zzcx cueBuilder = (zzcx) entry.getValue();
            CharSequence charSequence = cueBuilder.a;
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) charSequence;
            // Text under RemovedTextSpan spans is deleted before whitespace is normalized.
            for (RemovedTextSpan removedSpan : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), RemovedTextSpan.class)) {
                spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(removedSpan), spannableStringBuilder.getSpanEnd(removedSpan), "");
            }
            // Collapse runs of spaces into a single space
            for (int i2 = 0; i2 < spannableStringBuilder.length(); i2++) {
                if (spannableStringBuilder.charAt(i2) == ' ') {
                    int runStart = i2 + 1;
                    int i3 = runStart;
                    while (i3 < spannableStringBuilder.length() && spannableStringBuilder.charAt(i3) == ' ') {
                        i3++;
                    }
                    // For "a   b", the space at index 1 is followed by two more, so delete(1, 3)
                    // leaves "a b".
                    int i5 = i3 - runStart;
                    if (i5 > 0) {
                        spannableStringBuilder.delete(i2, i5 + i2);
                    }
                }
            }
            // After collapsing, at most one space remains at the start, so removing one character
            // is enough.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(0) == ' ') {
                spannableStringBuilder.delete(0, 1);
            }
            int i6 = 0;
            // Removes a space right after a newline; the bound length-1 keeps index i6+1 in range.
            while (i6 < spannableStringBuilder.length() - 1) {
                if (spannableStringBuilder.charAt(i6) == '\n') {
                    int i7 = i6 + 1;
                    if (spannableStringBuilder.charAt(i7) == ' ') {
                        spannableStringBuilder.delete(i7, i6 + 2);
                    }
                }
                i6++;
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            int i8 = 0;
            // Removes a space right before a newline, so trimming applies around each line break.
            while (i8 < spannableStringBuilder.length() - 1) {
                if (spannableStringBuilder.charAt(i8) == ' ') {
                    int i9 = i8 + 1;
                    if (spannableStringBuilder.charAt(i9) == '\n') {
                        spannableStringBuilder.delete(i8, i9);
                    }
                }
                i8++;
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == '\n') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Placement and size come from the cue's region, which must exist in the regions map
            // or this throws NullPointerException.
            float f = region2.line;
            int i10 = region2.lineType;
            cueBuilder.e = f;
            cueBuilder.f = i10;
            cueBuilder.g = region2.lineAnchor;
            cueBuilder.h = region2.position;
            cueBuilder.l = region2.width;
            float f2 = region2.textSize;
            int i11 = region2.textSizeType;
            cueBuilder.k = f2;
            cueBuilder.j = i11;
            cueBuilder.n = region2.verticalType;
            ttmlCues.add(cueBuilder.b());
        }
        return ttmlCues;
    }

    /**
     * Reads the token cache under the same lock as isProviderEnforced; returns null on a miss.
     */
    public Task getCachedTask(String value) {
        synchronized (primary) {
            return (Task) ((HashMap) secondary).get(value);
        }
    }

    /**
     * Hands the five Qualified handles in slot order, primary through holder, plus the container
     * to the registrar.
     */
    @Override
    public Object create(ComponentContainer componentContainer) {
        return FirebaseAuthRegistrar._lambda$getComponents$0((Qualified) primary, (Qualified) secondary,
                (Qualified) tertiary, (Qualified) extra, (Qualified) holder, componentContainer);
    }

    /**
     * Index into the sorted unique event times; an out-of-range index throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public long getEventTime(int index) {
        return ((long[]) extra)[index];
    }

    /**
     * Kind 8: same cue assembly as b(), using CueTree, TreeRegion and CueData.
     */
    @Override
    public List getCues(long timeUs) {
        CueTree root = (CueTree) primary;
        Map styles = (Map) holder;
        HashMap regions = (HashMap) secondary;
        HashMap images = (HashMap) tertiary;
        ArrayList imageCues = new ArrayList<>();
        root.collectImages(timeUs, root.regionId, imageCues);
        TreeMap textCues = new TreeMap<>();
        root.collectTexts(timeUs, false, root.regionId, textCues);
        root.applyStyles(timeUs, styles, regions, root.regionId, textCues);
        ArrayList cues = new ArrayList<>();
        int size = imageCues.size();
        int index = 0;
        while (index < size) {
            Object item = imageCues.get(index);
            index++;
            Pair cuePair = (Pair) item;
            String encoded = (String) images.get(cuePair.second);
            // Image cues whose key has no stored image are skipped.
            if (encoded == null) {
                continue;
            }
            byte[] decoded = Base64.decode(encoded, 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            TreeRegion region = (TreeRegion) regions.get(cuePair.first);
            float position = region.position;
            float line = region.line;
            int lineAnchor = region.lineAnchor;
            float width = region.width;
            float height = region.height;
            int verticalType = region.verticalType;
            cues.add(new CueData(null, null, null, bitmap, line, 0, lineAnchor, position, 0, Integer.MIN_VALUE, -3.4028235E38F, width, height,
                    false, -16777216, verticalType, 0.0F));
        }
        for (Map.Entry entry : (Set<Map.Entry>) textCues.entrySet()) {
            TreeRegion region = (TreeRegion) regions.get(entry.getKey());
            CueDataBuilder cueBuilder = (CueDataBuilder) entry.getValue();
            CharSequence text = cueBuilder.text;
            SpannableStringBuilder builder = (SpannableStringBuilder) text;
            for (RemovedSpan removedSpan : builder.getSpans(0, builder.length(), RemovedSpan.class)) {
                builder.replace(builder.getSpanStart(removedSpan), builder.getSpanEnd(removedSpan), "");
            }
            // Collapse runs of spaces into a single space
            for (int i = 0; i < builder.length(); i++) {
                if (builder.charAt(i) == ' ') {
                    int runStart = i + 1;
                    int runEnd = runStart;
                    while (runEnd < builder.length() && builder.charAt(runEnd) == ' ') {
                        runEnd++;
                    }
                    // Whitespace trace: " a  \n b " becomes " a \n b " here, then "a \n b " after
                    // the leading trim, "a \nb " after the newline-space pass, "a \nb " trimmed to
                    // "a \nb", and "a\nb" after the space-newline pass.
                    int extraSpaces = runEnd - runStart;
                    if (extraSpaces > 0) {
                        builder.delete(i, extraSpaces + i);
                    }
                }
            }
            if (builder.length() > 0 && builder.charAt(0) == ' ') {
                builder.delete(0, 1);
            }
            for (int i = 0; i < builder.length() - 1; i++) {
                if (builder.charAt(i) == '\n') {
                    int next = i + 1;
                    if (builder.charAt(next) == ' ') {
                        builder.delete(next, i + 2);
                    }
                }
            }
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ' ') {
                builder.delete(builder.length() - 1, builder.length());
            }
            for (int i = 0; i < builder.length() - 1; i++) {
                if (builder.charAt(i) == ' ') {
                    int next = i + 1;
                    if (builder.charAt(next) == '\n') {
                        builder.delete(i, next);
                    }
                }
            }
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
                builder.delete(builder.length() - 1, builder.length());
            }
            float line = region.line;
            int lineType = region.lineType;
            cueBuilder.line = line;
            cueBuilder.lineType = lineType;
            cueBuilder.lineAnchor = region.lineAnchor;
            cueBuilder.position = region.position;
            cueBuilder.size = region.width;
            float textSize = region.textSize;
            int textSizeType = region.textSizeType;
            cueBuilder.textSize = textSize;
            cueBuilder.textSizeType = textSizeType;
            cueBuilder.verticalType = region.verticalType;
            cues.add(cueBuilder.build());
        }
        return cues;
    }

    /**
     * Failure callback routed by kind: 16 to 19 are ad loaders and any other kind is signal
     * generation; each ad path builds an error, notifies, and records the failed request.
     */
    @Override
    public void f(Throwable error) {
        switch (type) {
            case 16: {
                zzfqw request = (zzfqw) tertiary;
                Object logFlag = zzbjg.R6;
                if ((Boolean) zzba.zzc().a(logFlag)) {
                    zze.zzb("Native ad failed to load", error);
                }
                zzdpa adComponent = (zzdpa) extra;
                com.google.android.gms.ads.internal.client.zze adError = zzfmy.b(error, adComponent.a().l);
                adComponent.b().O(adError);
                zzeux loader = (zzeux) holder;
                loader.b.c().execute(new AdErrorTask(0, this, adError));
                zzfmt.a(adError.zza, "NativeAdLoader.onFailure", error);
                ((AdEventRelay) primary).onFailure();
                // The session path returns early; without the zzbla check or a session, the
                // request goes to the loader's logger instead.
                if ((Boolean) zzbla.c.c()) {
                    zzfrg session = (zzfrg) secondary;
                    if (session != null) {
                        session.f(adError);
                        request.a(error);
                        request.zzd(false);
                        session.a(request);
                        session.h();
                        return;
                    }
                }
                zzfrj logger = loader.e;
                request.b(adError);
                request.a(error);
                request.zzd(false);
                logger.b(request.zzm());
                return;
            }
            case 17: {
                Object logFlag = zzbjg.R6;
                if ((Boolean) zzba.zzc().a(logFlag)) {
                    zze.zzb("App open ad failed to load", error);
                }
                zzfgl loader = (zzfgl) holder;
                zzcvn appOpenAd = (zzcvn) loader.e.zzd();
                com.google.android.gms.ads.internal.client.zze adError;
                if (appOpenAd == null) {
                    adError = zzfmy.b(error, null);
                } else {
                    adError = zzfmy.b(error, appOpenAd.zza().l);
                }
                // The same monitor as the app-open success path guards the failure bookkeeping.
                synchronized (loader) {
                    loader.j = null;
                    if (appOpenAd != null) {
                        appOpenAd.zze().O(adError);
                        Object notifyFlag = zzbjg.B9;
                        if ((Boolean) zzba.zzc().a(notifyFlag)) {
                            loader.b.execute(new AdErrorTask(1, this, adError));
                        }
                    } else {
                        loader.d.O(adError);
                        ((zzcvn) loader.c((AppOpenAdRequest) extra).zzh()).zza().f.zzo();
                    }
                    zzfmt.a(adError.zza, "AppOpenAdLoader.onFailure", error);
                    ((zzeup) primary).zza_6();
                    zzfrg session;
                    if ((Boolean) zzbla.c.c() && (session = (zzfrg) secondary) != null) {
                        session.f(adError);
                        zzfqw request = (zzfqw) tertiary;
                        request.a(error);
                        request.zzd(false);
                        session.a(request);
                        session.h();
                    } else {
                        zzfrj logger = loader.h;
                        zzfqw request = (zzfqw) tertiary;
                        request.b(adError);
                        request.a(error);
                        request.zzd(false);
                        logger.b(request.zzm());
                    }
                }
                return;
            }
            case 18:
                onInterstitialFailure(error);
                return;
            case 19:
                onRewardedFailure(error);
                return;
            // Signal generation failure: logged by one of two routes chosen by the zzbjg.M8 check,
            // recorded to the session when present, then reported to the callback.
            default: {
                String message = error.getMessage();

                Object flag = zzbjg.M8;
                if ((Boolean) zzba.zzc().a(flag)) {
                    zzt.zzh().g("SignalGeneratorImpl.generateSignals", error);
                } else {
                    zzt.zzh().f("SignalGeneratorImpl.generateSignals", error);
                }

                zzfrg session = zzap.d3((SignalRequest) primary, (zzcfi) secondary);
                if ((Boolean) zzbla.e.c() && session != null) {
                    zzfqw request = (zzfqw) extra;
                    request.a(error);
                    request.zzd(false);
                    session.a(request);
                    session.h();
                }

                zzcfb callback = (zzcfb) tertiary;
                if (callback != null) {
                    try {
                        // Every other message gets a prefix, so "timeout" becomes "Internal error.
                        // timeout", and a null message becomes "Internal error. null".
                        if (!"Unknown format is no longer supported.".equals(message)) {
                            message = "Internal error. " + message;
                        }
                        callback.zza(message);
                    } catch (RemoteException remoteException) {
                        int logLevel = zze.zza;
                        zzo.zzg("", remoteException);
                    }
                }
                return;
            }
        }
    }

    @Override
    public int getEventTimeCount() {
        // The number of distinct event times; zero when the tree had none.
        return ((long[]) extra).length;
    }

    /**
     * Links a preset to a setlist once; a preset without an id is resolved from its uuid, and one
     * with neither is ignored.
     */
    public void addPresetToSetlist(Preset preset, SetlistEntity setlist) {
        Long setlistId = setlist.dbId;
        long longValue = setlistId;
        Long presetId = preset.id;
        String presetUuid;
        if (presetId == null && (presetUuid = preset.uuid) != null) {
            // The uuid is passed as the lookup key; if nothing is found, no link is made.
            preset = findPresetByName(presetUuid);
            if (preset == null) {
                return;
            }
        } else if (presetId == null) {
            return;
        }
        MetronomeQueries dao = ((MetronomeDb) secondary).getSongDao();
        Long storedPresetId = preset.id;
        Objects.requireNonNull(storedPresetId);
        // The existence check (mode 2) runs before the insert, so repeated calls do not add
        // duplicate links.
        if (!(Boolean) DBUtil.performBlocking(dao.database, true, false, new SongPresetQuery(setlistId, storedPresetId, 2))) {
            RSetlistPresets item = new RSetlistPresets();
            item.setlistId = longValue;
            item.presetId = storedPresetId;
            DBUtil.performBlocking(dao.database, false, true, new DaoCall(12, dao, item));
        }
    }

    /**
     * Links a song to a setlist once, resolving the song's id for the current account from its
     * uuid.
     */
    public void addSongToSetlist(SongData song, SetlistEntity setlist) {
        Long setlistId = setlist.dbId;
        long longValue = setlistId;
        if (song.uuid != null) {
            MetronomeQueries dao = ((MetronomeDb) secondary).getSongDao();
            Long songId = dao.findSongId(getCurrentUserId(), song.uuid);
            MetronomeDb_Impl db = dao.database;
            // No uuid or no stored song means no link; an existing link (mode 1 check) blocks a
            // duplicate insert.
            if (songId != null && !(Boolean) DBUtil.performBlocking(db, true, false, new SongPresetQuery(setlistId, songId, 1))) {
                RSetlistPresets item = new RSetlistPresets();
                item.setlistId = longValue;
                item.songId = songId;
                DBUtil.performBlocking(db, false, true, new DaoCall(12, dao, item));
            }
        }
    }

    /**
     * Each field is written only when it differs, and onChanged fires once per changed field. The
     * bars radio wins if both are checked. Text that InputUtils.parseInteger returns as null
     * keeps the stored count.
     */
    public void applyCountIn(TimerSettings settings) {
        boolean checked = ((CompoundButton) primary).isChecked();
        if (settings.countInEnabled != checked) {
            settings.countInEnabled = checked;
            settings.onChanged();
        }
        // With bars checked and text "4" against a stored 2, the mode is set to 1, countInBars
        // becomes 4 and onChanged fires once for that field.
        if (((RadioButton) tertiary).isChecked()) {
            settings.setCountInMode(1);
            Integer bars = InputUtils.parseInteger((EditText) extra);
            if (bars != null) {
                int intValue = bars;
                if (intValue != settings.countInBars) {
                    settings.countInBars = intValue;
                    settings.onChanged();
                }
            }
        } else if (((RadioButton) secondary).isChecked()) {
            settings.setCountInMode(2);
            Integer beats = InputUtils.parseInteger((EditText) holder);
            if (beats != null) {
                int intValue = beats;
                if (intValue != settings.countInBeats) {
                    settings.countInBeats = intValue;
                    settings.onChanged();
                }
            }
        }
    }

    /**
     * Room's close runs the close action only for the first caller and waits until no operation
     * still holds the database.
     * After this, every method that casts secondary to MetronomeDb throws NullPointerException.
     */
    public void close() {
        ((MetronomeDb) secondary).close();
        secondary = null;
    }

    /**
     * Inserts a setlist row for the current account and returns an entity carrying the generated
     * id and the uuid as a string.
     */
    public SetlistEntity createSetlist(UUID uuid, String name) {
        RSetlist entry = new RSetlist();
        entry.accountId = getCurrentUserId();
        entry.title = name;
        entry.uuid = uuid;
        MetronomeQueries dao = ((MetronomeDb) secondary).getSongDao();
        // The write call in mode 1 returns the new row id, which is stored back on the entry.
        entry.id = (Long) DBUtil.performBlocking(dao.database, false, true, new SetlistWriteCall(dao, entry, 1));
        SetlistEntity setlist = new SetlistEntity(entry.title);
        setlist.dbId = entry.id;
        setlist.uuid = entry.uuid.toString();
        return setlist;
    }

    /**
     * The account is read fresh on every call, so each repository method acts on whichever account
     * is current at that moment.
     */
    public AccountRef getCurrentUserId() {
        return SyncAccountTracker.from((Context) primary).currentAccount();
    }

    /**
     * Removes a preset's dependent rows, usages and history before the final call with mode 6;
     * each performBlocking call is its own transaction.
     */
    public void deletePreset(String presetUuid, Long presetId) {
        MetronomeQueries dao = ((MetronomeDb) secondary).getSongDao();
        DBUtil.performBlocking(dao.database, false, true, new SetlistQuery(presetId, 4));
        MetronomeDb_Impl db = dao.database;
        DBUtil.performBlocking(db, false, true, new SetlistQuery(presetId, 5));
        dao.deleteUsages(getCurrentUserId(), "preset", presetUuid);
        dao.deleteHistory("preset", presetUuid);
        long longValue = presetId;
        DBUtil.performBlocking(db, false, true, new IdDeleteCall(longValue, 6));
    }

    /**
     * Does nothing unless the uuid resolves to a song id for the current account; then it deletes
     * the song and its sections, usages, history and setlist entries.
     */
    public void removeSong(String songUuid) {
        MetronomeQueries dao = ((MetronomeDb) secondary).getSongDao();
        Long songId = dao.findSongId(getCurrentUserId(), songUuid);
        MetronomeDb_Impl db = dao.database;
        if (songId != null) {
            long longValue = songId;
            DBUtil.performBlocking(db, false, true, new IdDeleteCall(longValue, 4));
            dao.deleteSongSections(songId);
            dao.deleteUsages(getCurrentUserId(), "song", songUuid);
            dao.deleteHistory("song", songUuid);
            dao.removeSongFromSetlists(getCurrentUserId(), songUuid);
            AccountRef account = getCurrentUserId();
            DBUtil.performBlocking(db, false, true, new UserScopedQuery(songUuid, account, 6));
        }
    }

    /**
     * Binds play history to the owner with ItemMapper mode 5, and registers a RefreshObserver in
     * mode 0 on the owner's LiveSources.
     */
    public BaseDataSource observePlayHistory(LifecycleOwner owner) {
        LiveData history = getPlayHistoryFlowUnused();
        BaseDataSource binding = new BaseDataSource(owner, history, new ItemMapper(this, 5), new ItemMapper(this, 3));
        LiveSources.forOwner((Context) primary, owner).observe(owner, new RefreshObserver(binding, 0));
        return binding;
    }

    /**
     * Same binding pattern for the account's songs, filtered by ItemFilter mode 1.
     */
    public BaseDataSource observeSongs(LifecycleOwner owner) {
        Context context = (Context) primary;
        LiveData songs = Transformations.switchMap(SyncAccountTracker.from(context).observeAccount(), new AccountMapper(this, 5));
        BaseDataSource binding = new BaseDataSource(owner, songs, new ItemFilter(1), new ItemMapper(this, 3));
        LiveSources.forOwner(context, owner).observe(owner, new RefreshObserver(binding, 3));
        return binding;
    }

    /**
     * Same binding pattern for library data, filtered by ItemFilter mode 0.
     */
    public BaseDataSource observeLibrary(LifecycleOwner owner) {
        LiveData library = getLibraryData();
        BaseDataSource binding = new BaseDataSource(owner, library, new ItemFilter(0), new ItemMapper(this, 3));
        LiveSources.forOwner((Context) primary, owner).observe(owner, new RefreshObserver(binding, 2));
        return binding;
    }

    /**
     * Merges the account-scoped source with the owner's LiveSources, so a change in either can
     * emit a new value mapped by ItemMapper mode 3.
     */
    public LiveData observeCombined(LifecycleOwner owner) {
        Context context = (Context) primary;
        LiveData source = Transformations.switchMap(SyncAccountTracker.from(context).observeAccount(), new AccountMapper(this, 1));
        ItemMapper mapper = new ItemMapper(this, 3);
        MediatorLiveData combined = new MediatorLiveData();
        combined.addSource(source, new SourceObserver(3, combined, mapper));
        combined.addSource(LiveSources.forOwner(context, owner), new PairObserver(2, source, combined, mapper));
        return combined;
    }

    /**
     * Account-info response: kind 10 applies the requested profile changes to the cached user and
     * calls back; any other kind looks up the user and then sends the update.
     */
    @Override
    public void v(zzael response) {
        switch (type) {
            case 10: {
                zzagw cachedUserInfo = (zzagw) secondary;
                zzahw getAccountInfoResponse = (zzahw) response;
                zzaht zzaht = (zzaht) primary;
                // Checks on constant literals, which are never empty, so they never throw.
                Preconditions.checkNotEmpty("EMAIL");
                zzaii deleteAttributes = zzaht.e;
                boolean deletesEmail = deleteAttributes.a.contains("EMAIL");
                List previousListChanges = null;
                // A listed deletion clears the field; otherwise a non-null new value replaces it
                // and a null value keeps the old one.
                if (deletesEmail) {
                    cachedUserInfo.b = null;
                } else {
                    String email = zzaht.a;
                    if (email != null) {
                        cachedUserInfo.b = email;
                    }
                }

                Preconditions.checkNotEmpty("DISPLAY_NAME");
                if (deleteAttributes.a.contains("DISPLAY_NAME")) {
                    cachedUserInfo.d = null;
                } else {
                    String cachedPreviousName = zzaht.b;
                    if (cachedPreviousName != null) {
                        cachedUserInfo.d = cachedPreviousName;
                    }
                }

                Preconditions.checkNotEmpty("PHOTO_URL");
                if (deleteAttributes.a.contains("PHOTO_URL")) {
                    cachedUserInfo.e = null;
                } else {
                    String photoUrl = zzaht.d;
                    if (photoUrl != null) {
                        cachedUserInfo.e = photoUrl;
                    }
                }

                if (!TextUtils.isEmpty(zzaht.c)) {
                    Preconditions.checkNotEmpty(Base64Utils.encode("redacted".getBytes()));
                }

                Preconditions.checkNotEmpty("delete_passkey");
                if (deleteAttributes.a.contains("delete_passkey")) {
                    com.google.android.gms.internal.firebase_auth_api.i passkeys = zzah.b;
                    com.google.android.gms.internal.firebase_auth_api.i emptyPasskeys = com.google.android.gms.internal.firebase_auth_api.i.e;
                    Preconditions.checkNotNull(emptyPasskeys);
                    cachedUserInfo.m = emptyPasskeys;
                }

                zzahm mfaInfo = getAccountInfoResponse.a;
                if (mfaInfo != null) {
                    previousListChanges = mfaInfo.a;
                }
                // A missing list becomes empty, and the copy goes into a fresh zzahm, so the
                // cached user does not share the response's list.
                List previousListChanges2 = previousListChanges == null ? new ArrayList<>() : previousListChanges;
                zzahm zzahm1 = new zzahm();
                cachedUserInfo.f = zzahm1;
                zzahm1.a.addAll(previousListChanges2);

                zzadx callback = (zzadx) tertiary;
                zzahd credentialsHelper = (zzahd) extra;
                String credentialsClientId = getAccountInfoResponse.b;
                String credentialsClientSecret = getAccountInfoResponse.c;
                // The credentials are rebuilt only when both response strings are non-empty;
                // otherwise the ones passed in are reused.
                if (!TextUtils.isEmpty(credentialsClientId) && !TextUtils.isEmpty(credentialsClientSecret)) {
                    credentialsHelper = new zzahd(
                            credentialsClientSecret,
                            credentialsClientId,
                            credentialsHelper.d,
                            getAccountInfoResponse.d
                    );
                }
                callback.C(credentialsHelper, cachedUserInfo);
                return;
            }
            default: {
                zzafd resultCallback = (zzafd) primary;
                List users = ((zzagt) response).a.a;
                // Only the first user is updated; an empty or null list reports "No users" to the
                // callback.
                if (users != null && !users.isEmpty()) {
                    zzaad api = (zzaad) holder;
                    zzadx callback = (zzadx) secondary;
                    zzahd token = (zzahd) tertiary;
                    zzagw user = (zzagw) users.get(0);
                    zzaht updateRequest = (zzaht) extra;
                    Preconditions.checkNotNull(user);
                    zzaen endpoint = api.a;
                    // The six argument types match the kind-10 constructor, so this holder's v
                    // branch handles the setAccountInfo reply.
                    MultiTypeHolder next = new MultiTypeHolder(api, updateRequest, user, callback, token, resultCallback);
                    zzaef client = endpoint.a;
                    zzafg.a(client.a("/setAccountInfo", endpoint.f), updateRequest, next, new zzahw(), client.b);
                } else {
                    resultCallback.zza("No users");
                }
                return;
            }
        }
    }

    /**
     * Kind 5: builds the combined LiveData once and caches it in holder, so later calls return the
     * same object.
     */
    public LiveData getCombinedData() {
        LiveData combined = (LiveData) holder;
        if (combined == null) {
            Object defaults = Combiner.DEFAULT;
            LiveData history = getPlayHistoryFlowUnused();
            LiveData library = getLibraryData();
            MutableData pending = (MutableData) extra;
            // The pending data is created and filled by a queued task only once; it stays in extra
            // even before holder is set.
            if (pending == null) {
                pending = new MutableData();
                ((Executor) tertiary).execute(new DeferredActionRunnable(22, this, pending));
                extra = pending;
            }
            combined = (LiveData) new Combiner(history, library, pending).result;
            holder = combined;
        }
        return combined;
    }

    /**
     * Re-runs the query whenever play_history changes, and joins the result with the combined
     * data.
     */
    public LiveData observeRecentHistory() {
        return (LiveData) new JoinedData(((MetronomeDb) secondary).getSongDao().database.getInvalidationTracker()
                .createLiveData(new String[]{"play_history"}, false, new ListMapper(14)), getCombinedData()).result;
    }

    public SavedStateRegistry.SavedStateProvider getSavedStateProvider() {
        return (SavedStateRegistry.SavedStateProvider) holder;
    }

    /**
     * Library data for the current account; switchMap moves to the new account's data when the
     * account changes.
     */
    public LiveData getLibraryData() {
        return Transformations.switchMap(SyncAccountTracker.from((Context) primary).observeAccount(), new AccountMapper(this, 4));
    }

    /**
     * Builds an ad component from the source, config and response, stores its continuation under
     * the click-state lock, and passes the component's load future to the sink in primary.
     */
    @Override
    public void zza(View view) {
        zzesj clickState = (zzesj) extra;
        zzesn adSource = ((zzese) holder).d;
        zzflo adConfig = (zzflo) secondary;
        zzfld adResponse = (zzfld) tertiary;
        zzcgo resultSink = (zzcgo) primary;
        AdClickHandler clickHandler = new AdClickHandler(new AdEventRelay(26, adSource, adResponse), null);
        zzczb adModule = new zzczb(adConfig, adResponse, null);
        AdComponent component = (AdComponent) adSource.a.d(adModule, clickHandler);
        ChainedContinuation continuation = new ChainedContinuation(18, adSource, component);
        // The continuation is published under clickState's own monitor, so readers that lock it
        // see a complete value.
        synchronized (clickState) {
            clickState.a = continuation;
        }
        resultSink.a(component.loadFuture());
    }

    /**
     * Success callback routed by kind: 16 to 19 finish ad loads under the loader's monitor, and
     * any other kind delivers generated signals to the callback.
     */
    @Override
    public void zzb(Object result) {
        switch (type) {
            case 16: {
                zzeux loader = (zzeux) holder;
                zzcyl ad = (zzcyl) result;
                // The native success path runs under the loader monitor that guards its
                // bookkeeping.
                synchronized (loader) {
                    if (ad != null) {
                        ad.b();
                    }
                    zzdhf adEvents = ad.g.a;
                    zzeua listener = loader.d.b;
                    adEvents.a.b = listener;
                    ((AdEventRelay) primary).onSuccess(ad);
                    loader.b.c().execute(new LoadedNotifyTask(this, 1));
                    zzfrg session;
                    if ((Boolean) zzbla.c.c() && (session = (zzfrg) secondary) != null) {
                        session.e(ad.a.b);
                        session.g(ad.f.a);
                        zzfqw request = (zzfqw) tertiary;
                        request.zzd(true);
                        session.a(request);
                        session.h();
                    } else {
                        zzfrj logger = loader.e;
                        zzfqw request = (zzfqw) tertiary;
                        request.d(ad.a.b);
                        request.zzi(ad.f.a);
                        request.zzd(true);
                        logger.b(request.zzm());
                    }
                }
                return;
            }
            case 17:
                onAppOpenSuccess(result);
                return;
            case 18:
                onInterstitialSuccess(result);
                return;
            case 19:
                onRewardedSuccess(result);
                return;
            // Signal success: the generated flag is set before anything else, even when generation
            // is then reported as disabled.
            default: {
                zzcfb callback = (zzcfb) tertiary;
                zzfqw request = (zzfqw) extra;
                SignalRequest signalRequest = (SignalRequest) primary;
                zzap generator = (zzap) holder;
                AtomicBoolean generated = generator.B;
                zzbc signals = (zzbc) result;
                zzfrg session = zzap.d3(signalRequest, (zzcfi) secondary);
                generated.set(true);
                Object enabledFlag = zzbjg.G8;
                // When generation is disabled by the zzbjg.G8 check, the callback gets the
                // disabled message and the method returns before the try, so the finally block
                // does not run.
                if (!(Boolean) zzba.zzc().a(enabledFlag)) {
                    if (callback != null) {
                        try {
                            callback.zza("QueryInfo generation has been disabled.");
                        } catch (RemoteException remoteException) {
                            String logMessage = "QueryInfo generation has been disabled.".concat(remoteException.toString());
                            int logLevel = zze.zza;
                            zzo.zzf(logMessage);
                        }
                    }
                    if ((Boolean) zzbla.e.c() && session != null) {
                        request.zzk("QueryInfo generation has been disabled.");
                        request.zzd(false);
                        session.a(request);
                        session.h();
                    }
                    return;
                }
                try {
                    // A null result still counts as success: the callback receives three nulls.
                    if (signals == null) {
                        if (callback != null) {
                            callback.r2(null, null, null);
                        }
                        request.zzd(true);
                        return;
                    }
                    JSONObject requestJson;
                    // Invalid JSON is reported to the callback and logged, and the request is
                    // marked failed.
                    try {
                        requestJson = new JSONObject(signals.zzb);
                    } catch (JSONException jsonException) {
                        int logLevel = zze.zza;
                        zzo.zzi("Failed to create JSON object from the request string.");
                        if (callback != null) {
                            callback.zza("Internal error for request JSON: " + jsonException.toString());
                        }
                        request.a(jsonException);
                        request.zzd(false);
                        zzt.zzh().f("SignalGeneratorImpl.generateSignals.onSuccess", jsonException);
                        return;
                    }
                    // A missing or empty "request_id" is rejected; optString with "" as default
                    // treats both the same way.
                    if (TextUtils.isEmpty(requestJson.optString("request_id", ""))) {
                        int logLevel = zze.zza;
                        zzo.zzi("The request ID is empty in request JSON.");
                        if (callback != null) {
                            callback.zza("Internal error: request ID is empty in request JSON.");
                        }
                        request.zzk("Request ID empty");
                        request.zzd(false);
                        return;
                    }
                    Bundle queryBundle = signals.zzd;
                    boolean addCounter = generator.p;
                    String versionKey = generator.q;
                    String counterKey = generator.r;
                    // getInt with default -1 finds no counter, so the current counter value is
                    // stored; an existing counter is left alone.
                    if (addCounter && queryBundle != null && queryBundle.getInt(counterKey, -1) == -1) {
                        queryBundle.putInt(counterKey, generator.s.get());
                    }
                    // The version string is computed once and cached on the generator, then reused
                    // for later bundles.
                    if (generator.o && queryBundle != null && TextUtils.isEmpty(queryBundle.getString(versionKey))) {
                        if (TextUtils.isEmpty(generator.u)) {
                            generator.u = zzt.zzc().zze(generator.b, generator.t.afmaVersion);
                        }
                        queryBundle.putString(versionKey, generator.u);
                    }
                    if (callback != null) {
                        callback.r2(signals.zza, queryBundle, signals.zzb);
                    }
                    request.zzd(true);
                } catch (RemoteException remoteException) {
                    request.a(remoteException);
                    request.zzd(false);
                    int logLevel = zze.zza;
                    zzo.zzg("", remoteException);
                    zzt.zzh().f("SignalGeneratorImpl.generateSignals.onSuccess", remoteException);
                } finally {
                    if ((Boolean) zzbla.e.c() && session != null) {
                        session.a(request);
                        session.h();
                    }
                }
                return;
            }
        }
    }

    @Override
    public void zzc() {}

    @Override
    public int zza() {
        // Same count as getEventTimeCount.
        return ((long[]) extra).length;
    }

    /**
     * Kind 10 forwards the message to the callback in holder; every other kind uses primary, which
     * is where each constructor put its zzafd.
     */
    @Override
    public void zza(String userDocId) {
        switch (type) {
            case 10:
                ((zzafd) holder).zza(userDocId);
                return;
            default:
                ((zzafd) primary).zza(userDocId);
                return;
        }
    }

    /**
     * Kind 10 slot map used by v and zza(String): update request, cached user, callback,
     * credentials and result callback.
     */
    public MultiTypeHolder(zzaad api, zzaht updateRequest, zzagw user, zzadx callback, zzahd token, zzafd resultCallback) {
        type = 10;
        primary = updateRequest;
        secondary = user;
        tertiary = callback;
        extra = token;
        holder = resultCallback;
    }

    /**
     * Kind 13: event times are gathered into a TreeSet, so the array in extra is sorted and free
     * of duplicates, which the binary search in a() depends on; {0, 500, 500, 1000} becomes [0,
     * 500, 1000].
     */
    public MultiTypeHolder(CueNode root, HashMap styles, HashMap regions, HashMap images) {
        type = 13;
        primary = root;
        secondary = regions;
        tertiary = images;
        // The styles map is wrapped read-only for use during cue building.
        holder = java.util.Collections.unmodifiableMap(styles);
        TreeSet eventTimes = new TreeSet<>();
        int index = 0;
        root.collectEventTimes(eventTimes, false);
        long[] times = new long[eventTimes.size()];
        Iterator iterator = eventTimes.iterator();
        while (iterator.hasNext()) {
            times[index] = (Long) iterator.next();
            index++;
        }
        extra = times;
    }

    public MultiTypeHolder(String first, String second, String third, String fourth, String fifth) {
        type = 20;
        primary = first;
        secondary = second;
        tertiary = third;
        extra = fourth;
        holder = fifth;
    }

    /**
     * The first argument goes to holder and the last sets the kind; the others fill primary
     * through extra in order.
     */
    public MultiTypeHolder(Object var3, Object var4, Object var5, Object var6, Object var7, int var8) {
        this.type = var8;
        this.primary = var4;
        this.secondary = var5;
        this.tertiary = var6;
        this.extra = var7;
        this.holder = var3;
    }

    /**
     * Kind 3: the empty view starts hidden, and no adapter is set until setAdapter is called.
     */
    public MultiTypeHolder(View emptyView, RecyclerView recyclerView) {
        type = 3;
        holder = new DefaultContentCondition(0);
        secondary = emptyView;
        emptyView.setVisibility(View.GONE);
        primary = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Kind 7: the given map is copied into a LinkedHashMap, so later changes to the caller's map
     * are not seen; the other three maps start empty.
     */
    public MultiTypeHolder(Map map) {
        this.type = 7;
        this.primary = new LinkedHashMap<>(map);
        this.secondary = new LinkedHashMap<>();
        this.tertiary = new LinkedHashMap<>();
        this.extra = new LinkedHashMap<>();
        this.holder = new BundleSaver(this, 1);
        values = primary;
        providers = secondary;
        flows = extra;
    }

    /**
     * Kind 14: primary is the lock object and secondary the scope-to-task cache; tertiary starts
     * null, so both provider checks return false until it is set.
     */
    public MultiTypeHolder(com.google.firebase.FirebaseApp owner, FirebaseAuth auth) {
        type = 14;
        primary = new Object();
        secondary = new HashMap<>();
        extra = owner;
        holder = auth;
    }

    /**
     * Kind 12 leaves every slot null; any other kind gets three fresh Paths and the shared
     * ShapeAppearancePathProvider.
     */
    public MultiTypeHolder(int kind) {
        type = kind;
        switch (kind) {
            case 12:
                return;
            default:
                primary = new Path();
                secondary = new Path();
                tertiary = new Path();
                extra = com.google.android.material.shape.ShapeAppearancePathProvider.getInstance();
                return;
        }
    }

    /**
     * Kind 8 counterpart of the kind-13 constructor, producing the same sorted unique time array.
     */
    public MultiTypeHolder(CueTree root, HashMap styles, HashMap regions, HashMap images) {
        type = 8;
        primary = root;
        secondary = regions;
        tertiary = images;
        holder = java.util.Collections.unmodifiableMap(styles);
        TreeSet eventTimes = new TreeSet<>();
        int index = 0;
        root.collectEventTimes(eventTimes, false);
        long[] times = new long[eventTimes.size()];
        Iterator iterator = eventTimes.iterator();
        while (iterator.hasNext()) {
            times[index] = (Long) iterator.next();
            index++;
        }
        extra = times;
    }

    /**
     * Kind 6: builds a menu with its callback and a popup anchored to the view; showPopup displays
     * it.
     */
    public MultiTypeHolder(Context context, View anchor) {
        type = 6;
        primary = context;
        tertiary = anchor;
        MenuBuilder menu = new MenuBuilder(context);
        secondary = menu;
        menu.setCallback(new MenuCallback(this, 3));
        MenuPopupHelper popup = new MenuPopupHelper(context, menu, anchor, false, R.attr.popupMenuStyle, 0);
        extra = popup;
        popup.setGravity(Gravity.NO_GRAVITY);
        // Nothing listens for the popup's dismissal.
        popup.setOnDismissListener(null);
    }

    /**
     * Kind 5 sets up the repository; every other kind sets up the broadcast registry used by
     * resolveBroadcastIntent.
     */
    public MultiTypeHolder(Context context, int kind) {
        type = kind;
        switch (kind) {
            case 5: {
                Context applicationContext = context.getApplicationContext();
                primary = applicationContext;
                // A single worker thread means queued writes run one after another in submission
                // order.
                tertiary = Executors.newSingleThreadExecutor();
                executor = tertiary;
                // The database file is named "data"; the migrations let Room upgrade an older file
                // instead of failing to open it.
                RoomDatabase.Builder builder = Room.databaseBuilder(applicationContext, MetronomeDb.class, "data");
                builder.openHelperFactory(new FrameworkSQLiteOpenHelperFactory());
                DbCallback callback = new DbCallback();
                builder.addCallback(callback);
                builder.addMigrations(MetronomeDb.MIGRATIONS);
                secondary = (MetronomeDb) builder.build();
                return;
            }
            default:
                // Receiver maps, the pending-broadcast list, and a handler on the main looper that
                // drains the pending list.
                secondary = new HashMap<>();
                tertiary = new HashMap<>();
                extra = new ArrayList<>();
                primary = context;
                holder = new MainThreadHandler(this, context.getMainLooper(), 2);
                return;
        }
    }

    /**
     * title and target are required; description may be null. A missing one makes
     * Failures.report throw IllegalArgumentException.
     */
    public MultiTypeHolder(View target, CharSequence title, CharSequence description) {
        type = 9;
        if (title == null) {
            Failures.report("Cannot pass null title");
            throw null;
        }
        primary = title;
        secondary = description;
        if (target == null) {
            Failures.report("Given null view to target");
            throw null;
        }
        holder = target;
    }

    /**
     * Kind 2: holds the extractors and data source factory; secondary is the supplier cache filled
     * by createMediaSourceFactory.
     */
    public MultiTypeHolder(androidx.media3.extractor.ExtractorsFactory extractors, DataSource.Factory dataSourceHelper) {
        type = 2;
        primary = extractors;
        holder = dataSourceHelper;
        secondary = new HashMap<>();
        tertiary = new HashMap<>();
    }

    @Override
    public long zzb(int sapDocId) {
        // Same lookup as getEventTime.
        return ((long[]) extra)[sapDocId];
    }

    @Override
    public void zzb() {}

    /**
     * The unchecked cast to T lets a checked Throwable propagate without being declared; the
     * method never returns normally, so callers write `throw sneakyThrow(t)` to satisfy the
     * compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
