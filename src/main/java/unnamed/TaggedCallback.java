/*
 * Adapts one target object to many callback interfaces, so a single small class serves listeners
 * for tasks, ads, timing, insets and object creation. Each method casts target to the type its
 * call site stores. Methods that serve several call sites switch on kind to pick a branch, and
 * anything not matched falls to the default branch. kind and target are final and set only in the
 * constructors.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;

import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.ads.util.ApsMraidHandler;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBMRAIDCloseButtonListener;
import com.melvario.metronome.R;
import com.melvario.metronome.settings.AudioLatencyActivity;
import com.melvario.metronome.ui.VisualMetronomeView;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.internal.firebase_auth_api.zzafa;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/**
 * Shared callback adapter; {@code kind} selects the behaviour of the methods that serve several call sites.
 */
public final class TaggedCallback implements OnSuccessListener, Refresher, ApsAsyncUtil.ApsExecutionListener, DTBMRAIDCloseButtonListener, TimingEventListener, RecordSink, OnFailureListener, Continuation, ReadyCheck, VisibilitySetter, ReceiverCallback, Consumer2, androidx.core.view.OnApplyWindowInsetsListener, TrackCandidateFactory, ObjectCreator {
    /**
     * Tag that selects the branch in create, useCustomButtonUpdated, invoke, onFailure, onSuccess
     * and then. Each tag must match the type of target that its branch casts to.
     */
    public final int kind;
    public final Object target;

    /**
     * The host argument is not kept; only tag and obj are stored.
     */
    public TaggedCallback(Object host, Object obj, int tag) {
        this.kind = tag;
        this.target = obj;
    }

    @Override
    public void refresh() {
        ((Presenter) this.target).refresh();
    }

    @Override
    public void onExecutionCompleted(ApsResult result, Object obj) {
        Aps.a((ApsInitializationListener) this.target, result, (AdRegistration) obj);
    }

    @Override
    public boolean isReady() {
        return ((StoppableComponent) this.target).isActive();
    }

    @Override
    public void setVisible(boolean visible) {
        ((VisibilityTarget) this.target).apply(visible);
    }

    @Override
    public void accept(MultiTypeHolder multiTypeHolder) {
        // Entries are handled in list order, and one async section update is started per entry. An
        // empty list starts none.
        ArrayList<CollectionEntry> list = (ArrayList) this.target;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CollectionEntry sectionEntry = list.get(i);
            ArrayList arrayList = AddToCollectionDialog.parseItems(sectionEntry.items);
            multiTypeHolder.updateSongSectionsAsync(sectionEntry.name, arrayList);
        }
    }

    @Override
    public void write(long j, MetadataRecord record) {
        ((RecordTarget) this.target).accept(j, record);
    }

    @Override
    public Object create() {
        int i = this.kind;
        Object obj = this.target;
        // With tag 20 the target is a Constructor that is called with no arguments. Any other tag
        // treats the target as a Class and allocates it without running a constructor.
        switch (i) {
            case 20:
                Constructor constructor = (Constructor) obj;
                try {
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    // InstantiationException is rethrown, with the constructor's description in
                    // the message.
                    throw new RuntimeException("Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e2) {
                    EventType.log("Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor) + "' with no args", e2.getCause());
                } catch (IllegalAccessException e3) {
                    Class recordHelper = com.google.gson.internal.reflect.ReflectionHelper.class;
                    EventType.log("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
                }
                // Reached after EventType.log returns for an invocation or access failure, so the
                // caller then receives null instead of an instance.
                return null;
            default:
                Class cls = (Class) obj;
                try {
                    return com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(cls);
                } catch (Exception e4) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e4);
                }
        }
    }

    @Override
    public void useCustomButtonUpdated() {
        int i = this.kind;
        Object obj = this.target;
        // Tag 3 routes the close-button update to the interstitial activity, and every other tag
        // sends it to the MRAID handler.
        switch (i) {
            case 3:
                ApsInterstitialActivity.d((ApsInterstitialActivity) obj);
                break;
            default:
                ApsMraidHandler.e((ApsMraidHandler) obj);
                break;
        }
    }

    @Override
    public void onTimingEvent(int i, int i2, long j, long j2, boolean z) {
        VisualMetronomeView visualMetronomeView = (VisualMetronomeView) this.target;
        // The view target may be null, and in that case beats are dropped.
        if (visualMetronomeView != null) {
            visualMetronomeView.onBeat(i, i2, j, j2, z);
        }
    }

    public void onSample(long j, Object obj) {
        SpikeScheduler spikeScheduler = ((RenderController) this.target).renderTask;
        PlaybackClock playbackClock = spikeScheduler.clock;
        long nanoTime = System.nanoTime();
        // The offset is how far the reported sample position is ahead of the scheduler's own
        // count. For example, j = 48000 with totalSamples = 47000 gives an offset of 1000.
        long j2 = j - spikeScheduler.totalSamples;
        // Offset and timestamp are set under the clock's lock, so a reader that holds the same
        // lock sees them as a matching pair.
        synchronized (playbackClock) {
            playbackClock.offset = j2;
            playbackClock.timestamp = nanoTime;
        }
        // Render parameters change only when a metadata record came with the sample.
        if (obj != null) {
            MetadataRecord record = (MetadataRecord) obj;
            RenderParams renderParams = spikeScheduler.renderer;
            renderParams.apply(record.beat, record.bar, record.beatIntervalMs, record.inCountIn);
        }
    }

    public void flush() {
        ((Runnable) this.target).run();
    }

    @Override
    public void invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            // Tag 23 shifts the position by the padding. For example, position (10, 20) with
            // padding (4, 8) becomes (14, 28).
            case 23:
                Padding padding = (Padding) obj2;
                Position position = (Position) ((Object) obj);
                position.x += padding.horizontal;
                position.y += padding.vertical;
                return;
            default:
                ((Position) ((Object) obj)).label = (Label) obj2;
                return;
        }
    }

    @Override
    public java.util.List measureChildren(int i, FormatGroup range, int[] iArr) {
        SizeRange source = (SizeRange) this.target;
        com.google.common.collect.ImmutableList.Builder builder = com.google.common.collect.ImmutableList.builder();
        // One candidate is built for each index in the range, and each is paired with iArr at the
        // same index. So iArr needs at least range.length entries, or the access goes out of
        // bounds.
        for (int i2 = 0; i2 < range.length; i2++) {
            builder.add(new ImageTrackCandidate(i, range, i2, source, iArr[i2]));
        }
        return builder.build();
    }

    @Override
    public void onFailure(Exception exc) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 10:
                Activity activity = (AuthMethodPickerActivity) obj;
                int i2 = AuthMethodPickerActivity.I;
                // A null exception fails here with a NullPointerException before the type checks
                // run.
                exc.getClass();
                // Only these two exception types lead to sign-out; other failures for tag 10 are
                // ignored.
                if ((exc instanceof com.google.android.gms.common.api.ResolvableApiException) || (exc instanceof java.util.concurrent.CancellationException)) {
                    Identity.getSignInClient(activity.getApplication()).signOut();
                    break;
                }
                break;
            default:
                ((androidx.concurrent.futures.CallbackToFutureAdapter.Completer) obj).setException(exc);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                androidx.fragment.app.DialogFragment fragment = (androidx.fragment.app.DialogFragment) obj2;
                // requireDialog throws if the fragment has no dialog.
                fragment.requireDialog().dismiss();
                return;
            // Tags 9, 11 and default all pass the task result to a stored function. They differ
            // only in which call site created them.
            case 9:
                kotlin.jvm.functions.Function1 resultHandler = (kotlin.jvm.functions.Function1) obj2;
                int i2 = AuthMethodPickerActivity.I;
                resultHandler.invoke(obj);
                return;
            case 11:
                kotlin.jvm.functions.Function1 resultHandler2 = (kotlin.jvm.functions.Function1) obj2;
                int i3 = AuthMethodPickerActivity.I;
                resultHandler2.invoke(obj);
                return;
            case 17:
                ChangeDisplayNameFragment changeDisplayNameFragment = (ChangeDisplayNameFragment) obj2;
                CurrentUser mutableClock = CurrentUser.get();
                com.google.firebase.auth.FirebaseUser firebaseUser = changeDisplayNameFragment.user;
                ((CurrentUser) mutableClock).setUser(firebaseUser);
                androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(changeDisplayNameFragment.requireContext());
                alertBuilder.setMessage(R.string.display_name_updated);
                alertBuilder.setPositiveButton(android.R.string.ok, new ClickHandler(changeDisplayNameFragment, 1));
                alertBuilder.show();
                return;
            default:
                kotlin.jvm.functions.Function1 signInListener = (kotlin.jvm.functions.Function1) obj2;
                signInListener.invoke(obj);
                return;
        }
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        Guideline guideline = (Guideline) this.target;
        int i = insets.getInsets(647).bottom;
        Integer num = (Integer) view.getTag(R.id.tag_inset_original_height);
        // The height before any insets is cached in a view tag on the first call. Later inset
        // passes then add to that height instead of piling up. For example, an original height of
        // 56 with a bottom inset of 48 gives 104 on every pass, not 152 on the second.
        if (num == null) {
            num = Integer.valueOf(view.getLayoutParams().height);
            view.setTag(R.id.tag_inset_original_height, num);
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = num.intValue() + i;
        view.setLayoutParams(layoutParams);
        // The guideline is optional; when present, its end is moved by the same bottom inset.
        if (guideline != null) {
            guideline.setGuidelineEnd(i);
        }
        // The insets are returned without being consumed, so child views still receive them.
        return insets;
    }

    @Override
    public Object then(Task task) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 12:
                Action action = (Action) obj;
                // On success the action goes to the repository of the task's result. A failed task
                // is returned unchanged, so its failure passes down the chain.
                if (task.isSuccessful()) {
                    return ((PayloadImpl) (Payload) task.getResult()).repository.handle(action);
                }
                return task;
            case 13:
                // getResult throws if the task failed, so the worker runs only after a successful
                // task.
                task.getResult();
                ((Sync) obj).worker.run();
                return null;
            default:
                com.google.firebase.auth.FirebaseUser firebaseUser = (com.google.firebase.auth.FirebaseUser) obj;
                // A failed task throws here, before any user request is built.
                task.getResult();
                // The FirebaseAuth instance is chosen by the stored user's app name, so users of
                // different app instances reach their own auth instance.
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(com.google.firebase.FirebaseApp.getInstance(((StoredUser) firebaseUser).appName));
                zzafa zzafaVar = firebaseAuth.e;
                UserFetcher userFetcher = new UserFetcher(firebaseAuth, firebaseUser);
                zzafaVar.getClass();
                AuthOperation request = new UserRequest(5, 0);
                request.user = firebaseUser;
                request.callback = userFetcher;
                // The same fetcher serves as both the callback and the listener of the request.
                request.setListener(userFetcher);
                return zzafaVar.a(request);
        }
    }

    /**
     * Same as the three-argument constructor, but without a host argument.
     */
    public TaggedCallback(Object obj, int tag) {
        this.kind = tag;
        this.target = obj;
    }
}
