/*
 * Bundles many unrelated callback interfaces into one class whose instances carry an int type and
 * two untyped objects, primary and secondary. Each interface method casts those objects to the
 * classes it needs, and methods that switch use type to pick a branch. The creator must therefore
 * pair a type and objects with the method that will later be called, or a ClassCastException
 * follows. Most methods hand work onward: to executors taken from service-locator holders, to Rx
 * streams, to Firebase tasks or to UI calls. apply even builds a type-25 instance of this class as
 * the mapper of the stream it returns.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.util.Util;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.PlaybackSessionManager;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.collect.ImmutableList;

import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.ads.model.ApsInitConfig;
import com.amazon.aps.ads.model.ApsInitializationStatus;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.melvario.metronome.MetronomeService;
import com.melvario.metronome.R;
import com.melvario.metronome.persistence.MetronomeDb_Impl;
import com.melvario.metronomepro.activities.ExportActivity;
import com.melvario.metronomepro.activities.LoadExerciseActivity;
import com.melvario.metronomepro.activities.PresetEditActivity;
import com.melvario.metronomepro.activities.SongEditActivity;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzafa;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Optional;
import java.util.concurrent.Executor;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class DispatchingCallback implements ApsAsyncUtil.ApsReturnRunnable, ApsInitializationListener, Continuation, StreamOpener, PlatformInfoFactory,
        OnCompleteListener, ValueMapper, SubscriberAttacher, TrackCandidateFactory, OnSuccessListener, SubscriptionFactory, PresetSaveCallback, ExportWriter,
        QueryListener, ListReadyListener, SelectionToggle, ReceiverCallback, HeadlineUpdater, MenuItemHandler
{
    /**
     * Selects a branch only in methods that switch on it; the other methods ignore it.
     */
    public final int type;
    /**
     * Untyped payload whose expected class depends on which interface method will be invoked.
     */
    public final Object primary;
    public final Object secondary;

    public DispatchingCallback(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Opens the import fragment's uri through the resolver. A null stream is reported through
     * AppContext.fail with the uri, and null is returned only if that call returns normally.
     */
    @Override
    public InputStream openInputStream2() throws IOException {
        Uri uri = ((ImportFragment) primary).uri;
        InputStream is = ((ContentResolver) secondary).openInputStream(uri);
        if (is != null) {
            return is;
        } else {
            AppContext.fail(uri, "Could not open ");
            return null;
        }
    }

    /**
     * Two roles by type. Type 25 is the per-item mapper: it merges the stored account and config
     * with the emitted Optional, where an empty Optional becomes null. Any other type takes an
     * account and returns the stream whose items that mapper converts.
     */
    @Override
    public Object apply(final Object _v) {
        switch (type) {
        case 25: {
                AccountRef accountRef = (AccountRef) primary;
                ChannelConfig config = (ChannelConfig) secondary;
                Optional opt = (Optional) _v;
                // Config fields are passed as first, third, second, then the unwrapped value,
                // fourth, fifth; this is not the field order.
                return new PlaybackSnapshot(accountRef, config.first, config.third, config.second, opt.orElse(null), config.fourth, config.fifth);
            }
        default: {
                DataHolder songHolder = (DataHolder) primary;
                ChannelConfig channelConfig = (ChannelConfig) secondary;
                AccountRef accountRef = (AccountRef) _v;
                MetronomeDb_Impl metronomeDb = (MetronomeDb_Impl) songHolder.first;
                // The stream is built against the users table name, with AccountSyncQueries tagged
                // 21 for this account.
                Flowable res = RoomStreams.createStream(metronomeDb, new String[]{"users"}, new AccountSyncQueries(accountRef, 21));
                // When downstream is slower than the source, only the newest item is kept, so the
                // mapper never works through a backlog of stale snapshots.
                Flowable mapper2 = res.onBackpressureLatest();
                // Both subscription and disposal run on the database's own query executor, keeping
                // query work off the calling thread.
                Scheduler scheduler = Schedulers.from(metronomeDb.getQueryExecutor());
                Flowable completeListener = mapper2.subscribeOn(scheduler);
                Flowable flowable2 = completeListener.unsubscribeOn(scheduler);
                // The mapper captures this account and config; because it casts each item to
                // Optional, the stream must emit Optionals.
                DispatchingCallback dispatchingCallback = new DispatchingCallback(25, accountRef, channelConfig);
                return flowable2.map(dispatchingCallback::apply);
            }
        }
    }

    /**
     * Attaches the given subscriber to the subject.
     */
    @Override
    public void attachSubscriber(final Object _s, final ResultSink _subscriber) {
        // Wraps the sink in a Dispatcher together with the file holder's scheduler, then attaches
        // it to the subject along with the value holder.
        FileHolder fileHolder = (FileHolder) primary;
        ValueHolder valueHolder = (ValueHolder) secondary;
        Dispatcher dispatcher = new Dispatcher(_subscriber, fileHolder.scheduler);
        ((Observer4) (SubscriberHolder) _s).attach(valueHolder, dispatcher);
    }

    /**
     * Type 4 times a delegate call. Any other type builds a Scope2 that pairs the primary string
     * with a device or app attribute chosen by the config's kind.
     */
    @Override
    public Object createPlatformInfo(final ServiceHost container) {
        switch (type) {
        case 4: {
                TraceWrapper traceWrapper = (TraceWrapper) secondary;
                try {
                    // endSection sits in finally, so begin and end stay balanced on this thread
                    // even if the delegate throws.
                    Trace.beginSection((String) primary);
                    return traceWrapper.delegate.createPlatformInfo(container);
                } finally {
                    Trace.endSection();
                }
            }
        default: {
                PlatformConfig platformConfig = (PlatformConfig) secondary;
                String user = (String) primary;
                Context context = (Context) container.get(Context.class);
                String appInstalledFrom;
                // Kind 17 gives the form factor (tv, watch, auto, embedded, else empty), 16 the
                // minimum SDK, 15 the target SDK, and any other kind the installer package. A
                // missing ApplicationInfo or installer yields an empty string.
                switch (platformConfig.kind) {
                case 17:
                    if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                        appInstalledFrom = "tv";
                    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                        appInstalledFrom = "watch";
                    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                        appInstalledFrom = "auto";
                    } else {
                        // The embedded feature is checked only from API 26 on; older devices get
                        // the empty string.
                        appInstalledFrom = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
                    }
                    break;
                default:
                    String installerPackageNome = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                    // Spaces and slashes become underscores, e.g. a b/c becomes a_b_c.
                    appInstalledFrom = installerPackageNome != null ? installerPackageNome.replace(' ', '_').replace('/', '_') : "";
                    break;
                case 16:
                    appInstalledFrom = context.getApplicationInfo() != null ? String.valueOf(context.getApplicationInfo().minSdkVersion) : "";
                    break;
                case 15:
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    appInstalledFrom = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                    break;
                }
                return new Scope2(user, appInstalledFrom);
            }
        }
    }

    /**
     * Pairs the source and transform into a SourcePair tagged 0 and returns a subscription that
     * binds it to the dispatcher.
     */
    @Override
    public SubscriptionHandle create(Dispatcher dispatcher) {
        Source input = (Source) primary;
        Transform transform = (Transform) secondary;
        SourcePair t = new SourcePair(0, input, transform);
        return new StreamSubscription(t, dispatcher);
    }

    /**
     * For type 10, a failed task gives ErrorCode 7. On success, a non-empty primary string gives
     * 10 and a null or empty one gives 9. Every outcome is passed as a failure Resource.
     */
    @Override
    public void onComplete(Task task) {
        switch (type) {
        case 10: {
            StatusHolder statusHolder = (SignInHolder) secondary;
            statusHolder.setResult(task.isSuccessful() ? !TextUtils.isEmpty((String) primary) ? Resource.forFailure(new ErrorCode(10)) : Resource.forFailure(new ErrorCode(9)) : Resource.forFailure(new ErrorCode(7)));
            break;
        }

        case 5: {
                Activity hostActivity = (Activity) secondary;
                // On failure the DeleteAccountRetry is posted through runOnUiThread, so it runs on
                // the main thread whichever thread delivered the callback.
                if (task.isSuccessful()) {
                    View progressBar = ((DeleteAccountConfirmFragment) primary).progressOverlay;
                    progressBar.setVisibility(View.GONE);
                    hostActivity.finish();
                } else {
                    DeleteAccountConfirmFragment fragment = (DeleteAccountConfirmFragment) primary;
                    Runnable runnable = new DeleteAccountRetry(fragment, hostActivity, 2);
                    hostActivity.runOnUiThread(runnable);
                }
                break;
            }

        default:
            // The delivered intent's task is done; the service stops once idle.
            ((FirebaseMessagingService) primary).stopSelf();
        }
    }

    /**
     * Dispatches a row's context-menu action by item id. The entry must carry a song or a preset:
     * branches test the song first and otherwise read the preset. Unmatched ids, and preset edit
     * or any export without a navigator, do nothing.
     */
    @Override
    public void onMenuItemClick(final MenuItem item) {
        RowMenuHost host = (RowMenuHost) primary;
        MainNavigator navigator = (MainNavigator) host.navigator;
        Context context = (ActivityContext) host.activity;
        ListItem entry = (ListItem) secondary;
        int itemId = item.getItemId();
        if (itemId == R.id.copy_item) {
            SongData song = entry.song;
            if (song != null) {
                String name = song.name;
                MultiTypeHolder holder = AppServiceLocator.songs(context);
                CopyDialog.show(context, R.string.title, song, name, new CopyAction(holder, 0));
                return;
            }
            // Reached only when song is null, so entry.preset must be set here.
            Preset preset = entry.preset;
            String name = preset.name;
            MultiTypeHolder holder = AppServiceLocator.presets(context);
            CopyDialog.show(context, R.string.enterPresetNameHint, preset, name, new CopyAction(holder, 1));
            return;
        }
        if (itemId == R.id.edit_item) {
            if (entry.song != null) {
                // Playback is stopped before the song editor opens.
                MetronomeService.stop(context);
                SongData song = entry.song;
                Intent intent;
                if (song != null) {
                    String uuid = song.uuid;
                    intent = new Intent(context, SongEditActivity.class);
                    // A song without a uuid opens the editor without the song_uuid extra.
                    if (uuid != null) {
                        intent.putExtra("song_uuid", uuid);
                    }
                } else {
                    intent = new Intent(context, SongEditActivity.class);
                }
                context.startActivity(intent);
                return;
            }
            if (navigator != null) {
                Preset preset = entry.preset;
                Context navigatorContext = navigator.context;
                navigatorContext.startActivity(PresetEditActivity.createIntent(preset, navigatorContext));
                return;
            }
        } else if (itemId == R.id.delete_item) {
            SongData song = entry.song;
            if (song != null) {
                // Deletion runs on the holder's executor rather than the click thread; the
                // notifier gets the context, the song and the done callback.
                DeleteDoneCallback callback = new DeleteDoneCallback(host);
                MultiTypeHolder holder = AppServiceLocator.setlists(context);
                DeletionNotifier notifier = new DeletionNotifier(3, context, song, callback);
                ((Executor) holder.tertiary).execute(new RepositoryTask(25, holder, song, notifier));
                return;
            }
            // Entries whose key type is LIBRARY are not deleted; the click is ignored.
            if (entry.key.type == KeyType.LIBRARY) {
                return;
            }
            DeleteDoneCallback callback = new DeleteDoneCallback(host);
            Preset preset = entry.preset;
            if (preset != null) {
                MultiTypeHolder holder = AppServiceLocator.presets(context);
                DeletionNotifier notifier = new DeletionNotifier(2, context, preset, callback);
                ((Executor) holder.tertiary).execute(new RepositoryTask(23, holder, notifier, preset));
                return;
            }
        } else if (itemId == R.id.menu_export) {
            if (navigator != null) {
                ExportConfig exportSource;
                // Both export paths read the same stored settings: the rhythm preset from the
                // app's private preferences, the body-beat flag, soundChannel (3 when unset) and
                // the mixer state.
                if (entry.song != null) {
                    Context applicationContext = context.getApplicationContext();
                    Song song = Song.of(entry.song);
                    SettingsStore settings = new SettingsStore(applicationContext, 0);
                    RhythmPreset soundSettings = SqlExecutor.readPreset(applicationContext.getSharedPreferences(PreferenceHelper.getPreferencesName(applicationContext), Context.MODE_PRIVATE));
                    boolean enabled = settings.loadBodyBeat().enabled;
                    int channel = settings.preferences.getInt("soundChannel", 3);
                    MixerState bundle = new MixerState();
                    settings.loadMixer(bundle);
                    exportSource = new ExportConfig(null, song, new TimerSettings(), null, soundSettings, bundle, enabled, channel);
                } else {
                    Context applicationContext = context.getApplicationContext();
                    Preset preset = entry.preset;
                    SettingsStore settings = new SettingsStore(applicationContext, 0);
                    TimerSettings options = new TimerSettings();
                    // Only the preset export stops after 8 bars; the song export keeps the TimerSettings
                    // defaults.
                    options.setBars(8, true);
                    RhythmPreset soundSettings = SqlExecutor.readPreset(applicationContext.getSharedPreferences(PreferenceHelper.getPreferencesName(applicationContext), Context.MODE_PRIVATE));
                    boolean enabled = settings.loadBodyBeat().enabled;
                    int channel = settings.preferences.getInt("soundChannel", 3);
                    MixerState bundle = new MixerState();
                    settings.loadMixer(bundle);
                    exportSource = ExportConfig.forPreset(preset, options, null, soundSettings, bundle, enabled, channel);
                }
                navigator.replaceFragment(ExportOptionsFragment.newInstance(exportSource));
                return;
            }
        } else {
            if (itemId == R.id.menu_add_to_collection) {
                ActivityContext activity = (ActivityContext) host.activity;
                // A one-key list is passed, labelled with the song's name or else the preset's
                // name.
                List list = Collections.singletonList(entry.key);
                SongData song = entry.song;
                String name = song != null ? song.name : entry.preset.name;
                CollectionPicker picker = new CollectionPicker(AppServiceLocator.collections(activity), activity);
                picker.show(activity, new AddToCollectionAction(picker, activity, list, null, name));
                return;
            }
            if (itemId == R.id.menu_remove_from_collection) {
                host.removeFromCollection(entry);
            }
        }
    }

    /**
     * Queues a CollectionUpdateTask with the holder, the id, the reference and the given text on
     * the collections holder's executor. Nothing is queued when the reference has no id.
     */
    @Override
    public void onSearchQuery(final String _query) {
        ItemRef query = (ItemRef) secondary;
        MultiTypeHolder holder = AppServiceLocator.collections(((CollectionFragment) primary).requireContext());
        String id = query.id;
        if (id == null) return;

        Runnable listener = new CollectionUpdateTask(holder, id, query, _query, 0);
        ((Executor) holder.tertiary).execute(listener);
    }

    @Override
    public void onInitializationCompleted(ApsInitializationStatus paramApsInitializationStatus) {
        Aps.b((ApsInitConfig) primary, (ApsInitializationListener) secondary, paramApsInitializationStatus);
    }

    /**
     * Type 23 saves the list through the exercises holder with ListSaveTask tag 2; any other type
     * uses the setlists holder with tag 3. execute only hands the save to the executor, so the
     * follow-up run may start before the save finishes.
     */
    @Override
    public void onListReady(ArrayList list) {
        switch (type) {
        case 23: {
                ExerciseActionHub hub = (ExerciseActionHub) primary;
                MultiTypeHolder holder = AppServiceLocator.exercises((LoadExerciseActivity) hub.payload);
                Runnable2 repeatable = (Runnable2) secondary;

                Runnable listener2 = new ListSaveTask(holder, list, 2);
                ((Executor) holder.tertiary).execute(listener2);
                repeatable.run();
                break;
            }
        default: {
                MainTabbedScreen mainTabbedScreen = (MainTabbedScreen) primary;
                MultiTypeHolder holder = AppServiceLocator.setlists(mainTabbedScreen.activity);
                Runnable2 repeatable = (Runnable2) secondary;

                Runnable listener2 = new ListSaveTask(holder, list, 3);
                ((Executor) holder.tertiary).execute(listener2);
                repeatable.run();
                break;
            }
        }
    }

    /**
     * True adds the primary id to the selected set and false removes it. Adding an id already
     * present, or removing an absent one, leaves the set unchanged.
     */
    @Override
    public void clearSelection(boolean _value) {
        SelectionHolder holder = (SelectionHolder) secondary;
        Set set = holder.selectedIds;
        if (_value) {
            set.add((String) primary);
        } else {
            set.remove((String) primary);
        }
    }

    /**
     * Records the latest load's format and playback session for a media period, keyed by track
     * type. Events without a media period id are ignored.
     */
    @Override
    public void invoke(final Object _receiver) {
        AnalyticsListener.EventTime wrapper = (AnalyticsListener.EventTime) primary;
        MediaLoadData observer = (MediaLoadData) secondary;
        Observer4 observer4 = (Observer4) (SubscriberHolder) _receiver;

        MediaSource.MediaPeriodId holder = wrapper.mediaPeriodId;
        if (holder != null) {
            Object presetCache = DataHolder.DEFAULT;
            Format cmdItem = observer.trackFormat;
            PlaybackSessionManager namer = observer4.namer;
            String label = namer.getSessionForMediaPeriodId(wrapper.timeline, holder);
            DataHolder cacheName = new DataHolder(28, cmdItem, label, false);
            // Media3 track types: 0 (default) and 2 (video) go to mainTrack, 1 (audio) to
            // altTrack, and 3 (text) to extraTrack. Other types change nothing. Each call replaces
            // the slot's earlier value.
            switch (observer.trackType) {
            case 0:
            case 2:
                observer4.mainTrack = cacheName;
                break;
            case 1:
                observer4.altTrack = cacheName;
                break;
            case 3:
                observer4.extraTrack = cacheName;
                break;
            }
        }
    }

    /**
     * Both types return one candidate per format, in the group's order, each with that format's
     * support value from param3. Type 8 also flags each format no larger than the smallest format
     * that still fills the viewport; any other type adds the primary string.
     */
    @Override
    public List measureChildren(final int i, FormatGroup param2, int[] param3) {
        switch (type) {
        case 8: {
                SizeRange range = (SizeRange) primary;
                // A per-group value, taken from secondary at the group index i and given to every
                // candidate in the group.
                int denom = ((int[]) secondary)[i];
                int num = range.viewportWidth;
                int denom2 = range.viewportHeight;
                boolean ignoreMismatch = range.orientationMayChange;
                int minAmp = Integer.MAX_VALUE;
                // Integer.MAX_VALUE marks an unknown viewport. In that case this pass is skipped,
                // minAmp stays MAX_VALUE and every format is flagged.
                if (num != Integer.MAX_VALUE && denom2 != Integer.MAX_VALUE) {
                    int idx = 0;
                    while (idx < param2.length) {
                        TrackFormat fmt = param2.formats[idx];
                        int w = fmt.width, h = fmt.height;
                        if (w > 0 && h > 0) {
                            int num2, den;
                            // When orientation may change and the format's landscape-ness differs
                            // from the viewport's, the viewport sides are swapped before fitting.
                            if (ignoreMismatch && (w > h) != (num > denom2)) {
                                num2 = denom2;
                                den = num;
                            }
                            else {
                                num2 = num;
                                den = denom2;
                            }
                            Point newPt;
                            // Scales the format into the viewport keeping its aspect ratio,
                            // rounding up. E.g. viewport 1920x1080 and format 1280x720: 1280*1080
                            // equals 720*1920, so the fit is (1920, ceil(720*1920/1280)) = (1920,
                            // 1080).
                            if (w * den >= h * num2) {
                                newPt = new Point(num2, Util.ceilDivide(h * num2, w));
                            } else {
                                newPt = new Point(Util.ceilDivide(w * den, h), den);
                            }
                            int amp = w * h;
                            // A format counts only when both sides reach the truncated 98% of the
                            // fitted size. 1280 is below 1881, so 1280x720 fails, while 1920x1080
                            // passes with 2073600 pixels. minAmp keeps the smallest passing pixel
                            // count.
                            if (w >= (int) (newPt.x * 0.98f) && h >= (int) (newPt.y * 0.98f) && amp < minAmp) {
                                minAmp = amp;
                            }
                        }
                        ++idx;
                    }
                }

                ImmutableList.Builder builder = ImmutableList.builder();

                int idx2 = 0;
                while (idx2 < param2.length) {
                    TrackFormat fmt2 = param2.formats[idx2];
                    int w = fmt2.width, h = fmt2.height;
                    int amp = w != -1 && h != -1 ? w * h : -1;
                    // Continuing the example, 1280x720 (921600 pixels) is flagged and 3840x2160 is
                    // not. A format of unknown size (-1) is flagged only when no format passed the
                    // first loop.
                    boolean newBool = minAmp == Integer.MAX_VALUE || amp != -1 && amp <= minAmp;

                    builder.add(new CandidateItem(i, param2, idx2, range, param3[idx2], denom, newBool));
                    ++idx2;
                }

                return builder.build();
            }
        default: {
                SizeRange range3 = (SizeRange) secondary;
                String newStr = (String) primary;

                ImmutableList.Builder builder2 = ImmutableList.builder();

                int idx3 = 0;
                while (idx3 < param2.length) {
                    builder2.add(new TrackCandidate(i, param2, idx3, range3, param3[idx3], newStr));
                    ++idx3;
                }

                return builder2.build();
            }
        }
    }

    /**
     * Type 0 returns Aps.c for the stored context and string. Any other type starts a song-section
     * update for the primary id and returns null at once.
     */
    @Override
    public Object run() {
        switch (type) {
        case 0: {
                Context context = (Context) secondary;
                String t = (String) primary;
                return Aps.c(context, t);
            }
        default: {
                QueueHolder queueHolder = (QueueHolder) secondary;
                // The map's values are copied into a new list, so the update receives a snapshot
                // instead of the map's live values view.
                AppServiceLocator.collections(queueHolder.owner).updateSongSectionsAsync((String) primary, new ArrayList<>(queueHolder.items.values()));
                return null;
            }
        }
    }

    /**
     * requireContext throws if the fragment is not attached, so this must only be called while it
     * is.
     */
    public void updateHeadline(boolean showPlans) {
        Fragment holder = (Fragment) primary;
        TextView headlineView = (TextView) secondary;
        Context fContext = holder.requireContext();

        int headlineId = (showPlans) ? R.string.pro_headline_plans : R.string.pro_headline;
        CharSequence headline = holder.getResources().getText(headlineId);
        CharSequence styledText = ViewUtils2.styleText(fContext, headline);
        headlineView.setText(styledText);
    }

    /**
     * Case order does not matter: type 15 reaches its own case even though it follows default. Any
     * type other than 11, 12 and 15 resolves the pending holder with secondary.
     */
    @Override
    public void onSuccess(Object _param) {
        switch (type) {
        case 11: {
                SignInHolder signInHolder = (SignInHolder) primary;
                Application app = signInHolder.application;
                AuthHolder authHolder = (AuthHolder) secondary;
                // AuthHolder is initialised with the application before the link result is built
                // and handled.
                AuthHolder.init(app);

                SignInResult authResult = (SignInResult) _param;
                UserRecord user = ((UserWrapper) authResult).user;
                UserProfile uInfo = user.profile;
                String email = uInfo.email;
                String userId = uInfo.uid;
                Uri photoUri = user.getPhotoUri();
                // The link info carries the provider string emailLink, the profile email and uid,
                // and the photo Uri; the third slot is null.
                LinkInfo linkInfo = new LinkInfo("emailLink", email, null, userId, photoUri);

                signInHolder.handleSuccess(new LinkResult(linkInfo).build(), authResult);
                break;
            }
        case 12: {
                ((SignInHelper) primary).handleSuccess((SignInRequest) secondary, (SignInResult) _param);
                break;
            }
        default: {
                PendingHolder pendingHolder = (PendingSignInHandler) primary;
                PendingResult hut = (PendingResult) secondary;

                SignInResult authResult = (SignInResult) _param;
                pendingHolder.resolve(hut);
                break;
            }
        case 15: {
                SignInResultHolder resultHolder = (SignInResultHandler) primary;
                ContextHolder ctxHolder = (ContextHolder) secondary;
                SignInResult authResult = (SignInResult) _param;
                resultHolder.finishSignIn(ctxHolder.flowParameters(), ((UserWrapper) authResult).user, ((UserWrapper) authResult).credential, true);
            }
        }
    }

    /**
     * Works as a continuation. A failed check ends the chain with a task failed by the same
     * exception. On success it builds an AuthRequest for the email, bound to the FirebaseApp named
     * by the current user's appName. It submits the request through that app's FirebaseAuth and
     * adds an AuthSuccessListener tagged 2 to the resulting task.
     */
    @Override
    public Object then(Task checkResult) {
        String email = (String) primary;
        if (checkResult.isSuccessful()) {
            AuthTask msgId = (AuthTask) secondary;
            AccountHolder accountHolder = msgId.currentUser;

            // checkNotEmpty throws IllegalArgumentException for a null or empty email, before any
            // Firebase lookup.
            Preconditions.checkNotEmpty(email);

            String applicationId = ((UserRecord) accountHolder).appName;
            FirebaseApp apiKey = FirebaseApp.getInstance(applicationId);
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(apiKey);
            Preconditions.checkNotEmpty(email);

            zzafa zzafa = firebaseAuth.e;

            FirebaseApp a = firebaseAuth.getApp();
            // The same holder serves as both the request's callback and its listener.
            AuthCallbackHolder holder = new AuthCallbackHolder(firebaseAuth, 0);

            AuthOperation authRequest = new AuthRequest(email, 2);
            authRequest.setApp(a);
            authRequest.user = accountHolder;
            authRequest.callback = holder;
            authRequest.setListener(holder);

            Task task = zzafa.a(authRequest);

            return task.addOnSuccessListener(new AuthSuccessListener(msgId, 2));
        } else {
            return Tasks.forException(checkResult.getException());
        }
    }

    /**
     * Writes the selection as one UTF-8 JSON line. The line holds every directly selected item and
     * every item reached through a selected collection, each once, with items first, then
     * collections, then a version-3 MetaItem. The primary set is changed: resolved collection
     * members are added to it.
     */
    @Override
    public void writeExport(FileOutputStream outputStream) throws IOException {
        Context context = (Context) secondary;
        HashSet hashSet = (HashSet) primary;

        HashSet songKeys = new HashSet();
        ArrayList deferred = new ArrayList();

        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            // Collections are held back for the second loop. Other items register their uuid, so
            // collection members already selected are not looked up again.
            if (obj instanceof ItemCollection) {
                deferred.add((ItemCollection) obj);
            } else {
                String songKey = ExportActivity.getItemUuid(obj);
                if (songKey != null) {
                    songKeys.add(songKey);
                }
            }
        }

        int idx = 0;
        int cnt = deferred.size();
        while (idx < cnt) {
            Object next = deferred.get(idx);

            it = ((ItemCollection) next).items.iterator();
            while (it.hasNext()) {
                PresetSongKey sk = (PresetSongKey) it.next();
                String id = sk.value;

                // add returns false for an id already seen, so each member id is resolved at most
                // once and never duplicates a directly selected item. E.g. for a selection of song
                // A and collection C holding A and preset P, A is skipped and P is looked up and
                // added.
                if (songKeys.add(id)) {
                    Object ref;
                    // SONG keys resolve through the songs holder and all other key types through
                    // the presets holder. Ids that resolve to null are left out.
                    if (sk.type == KeyType.SONG) {
                        MultiTypeHolder songH = AppServiceLocator.songs(context);
                        ref = songH.findLibraryByName(id);
                    } else {
                        MultiTypeHolder presetHolder0 = AppServiceLocator.presets(context);
                        ref = presetHolder0.findPresetByName(id);
                    }

                    if (ref != null) {
                        hashSet.add(ref);
                    }
                }
            }
            ++idx;
        }

        OutputStreamWriter osw = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
        // The capacity leaves room for the trailing MetaItem. Order within items and within
        // collections follows HashSet iteration, which is unspecified, so the example yields A and
        // P in either order, then C, then the MetaItem.
        ArrayList sourceCopy = new ArrayList(hashSet.size() + 1);
        it = hashSet.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (!(obj instanceof ItemCollection)) {
                sourceCopy.add(obj);
            }
        }

        it = hashSet.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof ItemCollection) {
                sourceCopy.add(obj);
            }
        }

        MetaItem metaItem = new MetaItem();
        metaItem.version = 3;
        sourceCopy.add(metaItem);

        JsonSettings writer = new JsonSettings();
        final JsonEncoder encoder = new JsonEncoder(writer);
        String jsonStr = encoder.encode(sourceCopy);

        osw.write(jsonStr);
        osw.write("\n");
        // Flushes but does not close the writer, leaving the stream open for its owner.
        osw.flush();
    }

    /**
     * Saves the preset through the presets holder of the deferred action's fragment, then runs the
     * follow-up. requireContext throws if that fragment is detached.
     */
    @Override
    public void runAfterSave(Preset preset) {
        DeferredAction deferredAction = (DeferredAction) primary;
        Runnable runnable = (Runnable) secondary;
        MultiTypeHolder holder = AppServiceLocator.presets(((Fragment) deferredAction.target).requireContext());
        holder.savePreset(preset, null);
        runnable.run();
    }

    /**
     * Sets the same three fields as the other constructor, with the arguments in reverse order and
     * primary limited to Serializable at compile time.
     */
    public DispatchingCallback(Object secondary, Serializable primary, int type) {
        this.type = type;
        this.secondary = secondary;
        this.primary = primary;
    }
}
