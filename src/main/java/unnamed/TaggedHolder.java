/*
 * Plays many unrelated callback roles in one class: kind records the role chosen at construction,
 * and payload holds the object that role works on. Each method casts payload to the type it
 * expects. A few methods switch on kind, such as containsItem, onSelectionChanged,
 * onApplyWindowInsets, openEditor and openPreset. The rest assume payload already has the right
 * type, so calling a method outside the instance's role throws ClassCastException. Kind 15 builds
 * the deque that obtain and recycle pool LockedCounter objects in, kind 13 the compare-and-set
 * cell behind peek and mergeState, and kind 29 the EventThread that enqueue and stop drive.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.melvario.metronomepro.activities.ExportActivity;
import com.melvario.metronomepro.activities.PresetEditActivity;
import com.melvario.metronomepro.activities.SongEditActivity;
import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Collections;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.common.C;
import com.google.android.material.resources.CancelableFontCallback;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import kotlin.KotlinNullPointerException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;
import kotlinx.coroutines.internal.Symbol;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Invocation;
import retrofit2.Response;

public final class TaggedHolder implements SelectionModel, AssetLoaderFactory, FontLoader, PanelListener, LibraryItemOpener, Callback, OnApplyWindowInsetsListener, StateSupplier, MenuPresenter.Callback, CancelableFontCallback.ApplyFont, DataSetChangeListener {
    public static volatile TaggedHolder instance;
    /**
     * Used by kinds 1 and 2 when the reflective DescriptorMessageInfoFactory lookup fails.
     */
    public static final InfoFactoryImpl fallbackFactory = new InfoFactoryImpl(1);
    public static final ShadedInfoFactoryImpl fallbackFactoryProto = new ShadedInfoFactoryImpl(1);
    public final int kind;
    public final Object payload;

    /**
     * Builds payloads that need no outside input. Kinds 1 and 2 get composite message-info
     * factories, 13 a reference cell starting at StateMarkers.initial, and 15 an empty deque for
     * the counter pool. Kind 21 gets a Handler on the main looper, and any other kind an empty
     * HashSet, which snapshot reads.
     */
    public TaggedHolder(int i) {
        this.kind = i;
        switch (i) {
            case 1: {
                ProtoRuntime base = ProtoRuntime.instance;
                InfoFactory fallbackInfo;
                try {
                    // getInstance is looked up by reflection. Any exception, such as the class
                    // being absent or the result not being an InfoFactory, selects fallbackFactory
                    // instead.
                    fallbackInfo = (InfoFactory) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", null).invoke((Object) null, null);
                } catch (Exception e) {
                    fallbackInfo = fallbackFactory;
                }
                InfoFactory[] a2 = {InfoFactoryImpl.generated, fallbackInfo};
                CompositeInfoFactory j2 = new CompositeInfoFactory();
                j2.factories = a2;
                Charset charset = ProtoInternal.charset;
                this.payload = j2;
                return;
            }
            case 2: {
                ShadedInfoFactory fallbackInfo;
                try {
                    // Same lookup as kind 1 against the com.google.protobuf class, with
                    // fallbackFactoryProto on any exception.
                    fallbackInfo = (ShadedInfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", null).invoke((Object) null, null);
                } catch (Exception e) {
                    fallbackInfo = fallbackFactoryProto;
                }
                ShadedInfoFactory[] factories = {ShadedInfoFactoryImpl.generated, fallbackInfo};
                ShadedCompositeInfoFactory composite = new ShadedCompositeInfoFactory(factories);
                Charset charset = zzkk.a;
                this.payload = composite;
                return;
            }
            case 13:
                this.payload = RefCells.of(StateMarkers.initial);
                return;
            case 15:
                this.payload = new ArrayDeque<>();
                return;
            case 21: {
                Looper mainLooper = Looper.getMainLooper();
                this.payload = new Handler(mainLooper);
                return;
            }
            default:
                this.payload = new HashSet<>();
                return;
        }
    }

    /**
     * Kind 29: the EventThread receives the sink, clock and int unchanged, and enqueue and stop
     * then operate on it.
     */
    public TaggedHolder(EventSink j, EventClock l, int i) {
        this.kind = 29;
        this.payload = new EventThread(j, l, i);
    }

    /**
     * Generic form: the caller must pair kind with a payload of the type the matching methods cast
     * to.
     */
    public TaggedHolder(Object o, int i) {
        this.kind = i;
        this.payload = o;
    }

    /**
     * Kind 5 builds platform AudioAttributes with media usage, unknown content type and no flags.
     * From API 29 (Q) it adds capture policy 1, and from API 32 (S_V2) spatialization behavior 0.
     */
    public TaggedHolder(androidx.media3.common.AudioAttributes settings) {
        this.kind = 5;
        AudioAttributes.Builder flags = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).setFlags(0).setUsage(AudioAttributes.USAGE_MEDIA);
        int m = Build.VERSION.SDK_INT;
        if (m >= Build.VERSION_CODES.Q) {
            AudioCapturePolicy.setCapturePolicy(flags, 1);
        }
        if (m >= Build.VERSION_CODES.S_V2) {
            AudioAttributesHelper.setSpatializationBehavior(flags, 0);
        }
        this.payload = flags.build();
    }

    /**
     * Kind 12 requires a non-empty sequence. An empty one goes to Logger2.fail, and if that
     * returns, throw null raises NullPointerException.
     */
    public TaggedHolder(CharSequence charSequence) {
        this.kind = 12;
        this.payload = charSequence;
        if (charSequence.length() <= 0) {
            Logger2.fail("userId should not be empty");
            throw null;
        }
    }

    /**
     * Kind 16 holds a new EditTextWatcher built over the given EditText.
     */
    public TaggedHolder(EditText editText) {
        this.kind = 16;
        this.payload = new EditTextWatcher(editText, 1);
    }

    /**
     * Kind 23 holds InputContentInfoCompat, which uses the SDK 25+ content holder only where available. Older releases get its
     * plain holder with the same three values.
     */
    public TaggedHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 23;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.payload = new InputContentInfoCompat(uri, clipDescription, uri2);
        } else {
            this.payload = new InputContentInfoCompat(uri, clipDescription, uri2);
        }
    }

    // Schedules the delayed task; failures other than NPE are reported and wrapped in an NPE.
    public final DelayedObserver connect(CompletableObserver socket) {
        DelayedObserver observer = new DelayedObserver(socket, 1);
        try {
            ScheduledTask task = new ScheduledTask(observer);
            // The observer holds the task through setOnce, and the task holds the handle from
            // scheduleDirect, which runs it after a 3-second delay.
            DisposableHelper.setOnce(observer, task);
            DisposableHelper.replace(task, ((Scheduler) this.payload).scheduleDirect(task, 3L, TimeUnit.SECONDS));
            return observer;
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            // throwIfFatal rethrows fatal errors such as VirtualMachineError before they can reach
            // the plugin handler.
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(e);
            throw npe;
        }
    }

    /**
     * Kind 29: the event is queued with its long under the thread's lock, and notifyAll wakes any
     * thread waiting on that lock.
     */
    public final void enqueue(long j, Object element) {
        EventThread thread = (EventThread) this.payload;
        synchronized (thread.lock) {
            thread.queue.add(new TimedEvent(j, element));
            thread.lock.notifyAll();
        }
    }

    /**
     * Kind 15: polls the pool under the deque's monitor. An empty pool yields a fresh
     * LockedCounter, so the result is never null.
     */
    public final LockedCounter obtain() {
        LockedCounter counter;
        ArrayDeque arrayDeque = (ArrayDeque) this.payload;
        synchronized (arrayDeque) {
            counter = (LockedCounter) ((ArrayDeque) this.payload).poll();
        }
        return counter == null ? new LockedCounter() : counter;
    }

    /**
     * Resumes the suspended caller with a failure carrying the network or conversion error
     * retrofit reported.
     */
    @Override
    public final void onFailure(Call call, Throwable th) {
        ((CancellableContinuation) this.payload).resumeWith(ResultKt.createFailure(th));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // When the response is successful, a null body fails with KotlinNullPointerException and any other body
        // resumes as is. Otherwise the whole response is wrapped in an HttpException.
        CancellableContinuation continuation = (CancellableContinuation) this.payload;
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body == null) {
                // retrofit tags each request with an Invocation, whose method supplies the
                // declaring class and method names for the message.
                Request request = call.request();
                KClass invocationClass = Reflection.getOrCreateKotlinClass(Invocation.class);
                Class javaClass = JvmClassMappingKt.getJavaClass(invocationClass);
                Object invocation = javaClass.cast(request.tag(javaClass));
                Method method = ((Invocation) invocation).method();
                KotlinNullPointerException exception = new KotlinNullPointerException("Response from " + method.getDeclaringClass().getName() + '.' + method.getName() + " was null but response body type was declared as non-null");
                continuation.resumeWith(ResultKt.createFailure(exception));
                return;
            }
            continuation.resumeWith(body);
            return;
        }
        // Non-2xx responses resume as an HttpException, which keeps the response for the caller.
        continuation.resumeWith(ResultKt.createFailure(new HttpException(response)));
    }

    @Override
    public final void apply(Typeface typeface) {
        TypefaceTarget holder = (TypefaceTarget) this.payload;
        if (holder.applyTypeface(typeface)) {
            holder.refresh(false);
        }
    }

    /**
     * Kind 15: at most 10 counters are kept, so recycling into a full pool drops the counter. It
     * locks the same deque as obtain.
     */
    public final void recycle(LockedCounter counter) {
        synchronized ((ArrayDeque) this.payload) {
            if (((ArrayDeque) this.payload).size() < 10) {
                ((ArrayDeque) this.payload).offer(counter);
            }
        }
    }

    @Override
    public final void notifyDataSetChanged() {
        ((RefreshableList) this.payload).refresh();
    }

    @Override
    public final ResourceLoader createBridge(ActivityHolder lifecycle) {
        // Each call makes a new AssetResourceLoader over the held AssetManager and passes this
        // holder as its last argument.
        return new AssetResourceLoader(0, (AssetManager) this.payload, this);
    }

    @Override
    public final Object createState() {
        // payload must be a StateInputs whose source and holder become the new ComposedState.
        return new ComposedState((StateSource) ((StateInputs) this.payload).source, (ActivityHolder) ((StateInputs) this.payload).holder);
    }

    @Override
    public final FetchTask loadFont(AssetManager assetManager, String str) {
        // Each call returns a new AssetFileFetcher, and the holder's own payload is not involved.
        return new AssetFileFetcher(assetManager, str, 1);
    }

    /**
     * Reads the kind 13 cell without changing it.
     */
    public final StateEntry peek() {
        return (StateEntry) ((RefCell) this.payload).get();
    }

    // Replaces the stored entry unless it is final or outranks the given one.
    public final void mergeState(StateEntry entry) {
        RefCell state = (RefCell) this.payload;
        Object current;
        Object next;
        // Compare-and-set loop: if another thread changes the cell between get and compareAndSet,
        // the loop rereads and decides again.
        do {
            current = state.get();
            StateEntry currentEntry = (StateEntry) current;
            next = currentEntry;
            // EmptyState or the initial marker is always replaced. A RankedState is replaced only
            // by a strictly higher rank: stored 3 with incoming 5 gives 5, but incoming 3 keeps
            // the stored entry. A FinalState is kept, and any other entry type throws
            // NoWhenBranchMatchedException.
            if (next instanceof EmptyState ? false : !Intrinsics.areEqual(next, StateMarkers.initial)) {
                if (!(next instanceof RankedState)) {
                    if (!(next instanceof FinalState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                } else if (entry.rank > currentEntry.rank) {
                    next = entry;
                }
            } else {
                next = entry;
            }
            Symbol nullMarker = NullSurrogateKt.NULL;
            // Nulls on either side are compared and stored as the NULL marker.
            if (current == null) {
                current = nullMarker;
            }
            if (next == null) {
                next = nullMarker;
            }
        } while (!state.compareAndSet(current, next));
    }

    public final Set snapshot() {
        Set set;
        synchronized ((HashSet) this.payload) {
            // unmodifiableSet returns a read-only view, not a copy, so the lock covers only its
            // creation, and later changes to the set show through it.
            set = Collections.unmodifiableSet((HashSet) this.payload);
        }
        return set;
    }

    public final void stop() {
        EventThread thread = (EventThread) this.payload;
        // stopped is set before notifyAll and interrupt, so it is already true whichever way the
        // thread wakes.
        thread.stopped = true;
        synchronized (thread.lock) {
            thread.lock.notifyAll();
        }
        thread.interrupt();
    }

    public final DefaultEntry findDefault() {
        return null;
    }

    @Override
    public final void onScaleChanged(float f) {
        // With no listenerRef attached, the scale is dropped.
        ListenerRef listenerRef = ((PlaybackPanel) this.payload).listenerRef;
        if (listenerRef != null) {
            listenerRef.target.applyScale(f);
        }
    }

    public final void onEmpty(Session session) {
    }

    /**
     * The boolean argument is not passed on; only the menu reaches closeActionMenu.
     */
    @Override
    public final void onCloseMenu(MenuBuilder state, boolean z) {
        ((DelegateHost) this.payload).closeActionMenu(state);
    }

    public final HeldValue getPayload() {
        return (HeldValue) this.payload;
    }

    @Override
    public final boolean containsItem(Object obj) {
        // Kind 10 checks a CollectionFragment's selected keys built from the song's uuid. Every
        // other kind asks the ExportActivity about the setlist's uuid.
        switch (this.kind) {
            case 10:
                SongData songData = (SongData) obj;
                return ((CollectionFragment) this.payload).selectedItems.contains(PresetSongKey.ofSong(songData.uuid));
            default:
                SetlistEntity setlistEntity = (SetlistEntity) obj;
                return ((ExportActivity) this.payload).isItemSelected(setlistEntity.uuid);
        }
    }

    public final UUID getUuid() {
        return C.UUID_NIL;
    }

    public final void onClosed(Session session) {
    }

    @Override
    public final void setProgress(int i) {
        // Same null check as onScaleChanged: the progress is dropped when no listenerRef is
        // attached.
        ListenerRef listenerRef = ((PlaybackPanel) this.payload).listenerRef;
        if (listenerRef != null) {
            listenerRef.target.applyProgress(i);
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        // Reports the menu opening to the window callback with feature id 108 when one is set, and
        // returns true either way.
        Window.Callback callback = ((DelegateHost) this.payload).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        switch (this.kind) {
            // Kind 6 records the left, top and right system window insets, then applies them. The
            // insets are returned unconsumed.
            case 6:
                InsetRecorder container = (InsetRecorder) this.payload;
                container.insetLeft = insets.getSystemWindowInsetLeft();
                container.insetTop = insets.getSystemWindowInsetTop();
                container.insetRight = insets.getSystemWindowInsetRight();
                container.applyInsets();
                return insets;
            default:
                InsetSheetDialog dialog = (InsetSheetDialog) this.payload;
                // The previous callback is removed first so each dialog keeps one on the
                // behavior's list. addBottomSheetCallback also skips duplicates.
                EdgeInsetsCallback previousCallback = dialog.edgeCallback;
                if (previousCallback != null) {
                    dialog.behavior.removeBottomSheetCallback(previousCallback);
                }
                // Each inset pass builds a fresh callback from the latest insets, attaches the
                // dialog window, then registers it.
                EdgeInsetsCallback edgeCallback = new EdgeInsetsCallback(dialog.sheetView, insets);
                dialog.edgeCallback = edgeCallback;
                edgeCallback.attachWindow(dialog.getWindow());
                BottomSheetBehavior bottomSheetBehavior = dialog.behavior;
                EdgeInsetsCallback currentCallback = dialog.edgeCallback;
                bottomSheetBehavior.addBottomSheetCallback(currentCallback);
                return insets;
        }
    }

    public final int getVersion() {
        return 1;
    }

    @Override
    public final void openEditor(SongData song) {
        // Kind 22 hands the song to the ServiceHub. Other kinds open SongEditActivity and add
        // song_uuid only when the uuid is non-null, so a song without one opens the editor with no
        // extra.
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 22:
                ((ServiceHub) obj).showSong(song);
                return;
            default:
                Context context = ((ContextOwner) obj).context;
                String str = song.uuid;
                Intent intent = new Intent(context, SongEditActivity.class);
                if (str != null) {
                    intent.putExtra("song_uuid", str);
                }
                context.startActivity(intent);
                return;
        }
    }

    @Override
    public final void onSelectionChanged(Object obj, boolean z) {
        // Kind 10 updates the fragment's selection by PresetSongKey. Other kinds pass both the
        // entity and its uuid to the ExportActivity.
        int i = this.kind;
        Object obj2 = this.payload;
        switch (i) {
            case 10:
                SongData songData = (SongData) obj;
                ((CollectionFragment) obj2).setItemSelected(PresetSongKey.ofSong(songData.uuid), z);
                return;
            default:
                SetlistEntity setlistEntity = (SetlistEntity) obj;
                ExportActivity exportActivity = (ExportActivity) obj2;
                String str = setlistEntity.uuid;
                exportActivity.setItemSelected(setlistEntity, str, z);
                return;
        }
    }

    @Override
    public final void openPreset(Preset preset) {
        // Kind 22 hands the preset to the ServiceHub. Other kinds start the intent built by
        // PresetEditActivity.createIntent.
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 22:
                ((ServiceHub) obj).showPreset(preset);
                return;
            default:
                Context context = ((ContextOwner) obj).context;
                context.startActivity(PresetEditActivity.createIntent(preset, context));
                return;
        }
    }
}
