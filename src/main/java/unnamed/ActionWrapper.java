/*
 * Adapts one (target, kind) pair to many single-method callback interfaces, so one class can serve
 * as listener, observer, task callback, menu handler and stream writer. Each method casts target
 * to the one type it expects, so whoever constructs a wrapper must pair the target with the
 * interface the wrapper is registered under. invoke, onFailure, onMenuItemClick and onSuccess
 * switch on kind, and the other methods ignore it. onNext forwards to onSuccess, and
 * onActivityResult queues a load whose completion goes to a fresh kind-16 wrapper, which ends in
 * onSuccess running a DispatchRunnable4.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import androidx.credentials.playservices.HiddenActivity;

import com.melvario.metronome.R;
import com.melvario.metronome.settings.KeyMapActivity;
import com.melvario.metronomepro.activities.InternalDatabaseExportActivity;
import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

import androidx.media3.common.C;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import kotlin.jvm.functions.Function1;

// Shared callback whose behaviour for multi-purpose callbacks is selected by kind.
public final class ActionWrapper implements Consumer3, OnFailureListener, OnCompleteListener, OnSuccessListener, Listener, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, Handler2, NameSink, Listener3, androidx.activity.result.ActivityResultCallback, ListenerSet.Event, Observer {
    /**
     * Branch selector for the switch methods; a kind not listed in a switch takes that switch's
     * default branch, so the target must then have the default branch's type.
     */
    public final int kind;
    /**
     * Sole payload, fixed at construction; a type that does not match the called method's cast
     * throws ClassCastException.
     */
    public final Object target;

    public ActionWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public int matchCount(Object otherEntry) {
        androidx.media3.common.Format spliceDescriptor = (androidx.media3.common.Format) this.target;
        MediaCodecInfo entry = (MediaCodecInfo) otherEntry;
        String name = entry.mimeType;
        if (name.equals(spliceDescriptor.sampleMimeType) || name.equals(MediaCodecUtil.getAlternativeCodecMimeType(spliceDescriptor))) {
            return entry.isFormatFunctionallySupported(spliceDescriptor) ? 1 : 0;
        }
        return 0;
    }
    public boolean onCommitContent(InputContentInfoCompat listener, int flags, Bundle opts) {
        View inputConnection = (View) this.target;
        // Flag bit 1 asks for a temporary read grant on the content URI, handled only on API 25
        // and later; if the grant fails the content is refused with false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & 1) != 0) {
            try {
                listener.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) listener.unwrap();
            // The caller's bundle is copied rather than written into, and a missing one is
            // replaced by a new bundle, so the extra added below never alters the caller's extras.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoCompat content = listener;
        ClipData clipData = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
        // Source 2 is SOURCE_INPUT_METHOD.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(content.getLinkUri());
        builder.setExtras(opts);
        // performReceiveContent returns whatever the receivers left unhandled, so true means the
        // view consumed all of the content.
        return ViewCompat.performReceiveContent(inputConnection, builder.build()) == null;
    }
    public void drawNavigationView(Canvas canvas) {
        NavigationView navigationView = (NavigationView) this.target;
        int[] ignoredStates = {android.R.attr.state_checked};
        navigationView.draw(canvas);
    }
    @Override
    public long toFrame(long us) {
        Format format = (Format) this.target;
        return Util.constrainValue((us * format.sampleRate) / 1000000, 0L, format.frameCount - 1L);
    }
    @Override
    public void setFabVisible(boolean show) {
        FloatingActionButton floatingActionButton = (FloatingActionButton) this.target;
        if (show) {
            floatingActionButton.show();
        } else {
            floatingActionButton.hide();
        }
    }
    @Override
    public void writeTo(OutputStream fos) throws IOException {
        Context context = (InternalDatabaseExportActivity) this.target;
        int i = InternalDatabaseExportActivity.defaultCode;
        try (FileInputStream fileInputStream = new FileInputStream(context.getDatabasePath("data"))) {
            byte[] buffer = new byte[8192];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read != -1) {
                    fos.write(buffer, 0, read);
                } else {
                    return;
                }
            }
        }
    }
    @Override
    public void submit(String str) {
        MultiTypeHolder holder = AppServiceLocator.lookup(((LibraryPresenter) this.target).activity);
        ((Executor) holder.tertiary).execute(new Request2(holder, str, null));
    }
    @Override
    public void invoke(Object listener) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                MediaMetadata mediaMetadata = (MediaMetadata) obj;
                Player.Listener listener2 = (Player.Listener) listener;
                int ignoredId = C.INDEX_UNSET;
                listener2.onMediaMetadataChanged(mediaMetadata);
                return;
            case 1:
                ((Player.Listener) listener).onCues((CueGroup) obj);
                return;
            case 2:
                ((Player.Listener) listener).onMediaMetadataChanged(((Player) obj).getMediaMetadata());
                return;
            default:
                ((Player.Listener) listener).onMetadata((Metadata) obj);
                return;
        }
    }
    @Override
    public void onActivityResult(Object obj) {
        KeyMapActivity keyMapActivity = (KeyMapActivity) this.target;
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
        int[] ignoredKeys = KeyMapActivity.MEDIA_KEY_CODES;
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            long profileId = -1;
            if (intent != null) {
                profileId = intent.hasExtra("profile_id") ? intent.getLongExtra("profile_id", -1L) : -1L;
            }
            if (profileId != -1) {
                KeyMappingViewModel keyMapHolder = keyMapActivity.viewModel;
                KeyMappingRegistry keyMappingRegistry = keyMapHolder.keyMappingRegistry;
                DispatchRunnable4 dispatchRunnable4 = new DispatchRunnable4(keyMapHolder, 12);
                // Throws NullPointerException here if the registry is absent, before the license
                // check.
                keyMappingRegistry.getClass();
                LicenseState state = AppConfig.licenseState;
                // The profile is loaded only while the license state exists and reports
                // STATUS_UNLOCKED; otherwise the result is dropped. The loaded mapping goes to a
                // kind-16 wrapper, whose onSuccess runs the DispatchRunnable4.
                if (state != null && (LicenseStatus) ((androidx.lifecycle.LiveData) state.result).getValue() == LicenseStatus.STATUS_UNLOCKED) {
                    ((SerialExecutor) AppConfig.executor.get()).enqueue(new LoadMappingTask(keyMappingRegistry, profileId, 0), new ActionWrapper(dispatchRunnable4, 16));
                }
            }
        }
    }
    @Override
    public void onComplete(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(null);
        } else {
            taskCompletionSource.setException(task.getException());
        }
    }
    @Override
    public void onFailure(Exception exc) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 7:
                ((EmailProviderHandler) obj).setResult(Outcome.failure(exc));
                return;
            case 18:
                KickoffActivity activity2 = (KickoffActivity) obj;
                Flow flow = KickoffActivity.F;
                activity2.finishWithResult(ResultIntents.forError(new CodedException(2, exc, Info.describe(2))), 0);
                return;
            default:
                EmailProviderHandler callback = (EmailProviderHandler) obj;
                if (exc instanceof ResponseException) {
                    callback.handleResponse(((ResponseException) exc).response);
                    return;
                } else {
                    callback.setResult(Outcome.failure(exc));
                    return;
                }
        }
    }
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 25:
                MixerFragment mixerFragment = (MixerFragment) obj;
                if (menuItem.getItemId() == R.id.menu_mute) {
                    mixerFragment.tempoPresenter.toggleMute((DrumsModeHolder) mixerFragment.boundPresenter);
                } else {
                    if (menuItem.getItemId() != R.id.menu_reset) {
                        return false;
                    }
                    ActivityRef itemChangeListener = mixerFragment.boundPresenter;
                    if (itemChangeListener != null) {
                        ((DrumsModeHolder) itemChangeListener).reset();
                    }
                }
                return true;
            default:
                ((ToolbarFragment) obj).onMenuItemSelected(menuItem);
                return false;
        }
    }
    /**
     * As a SerialExecutor observer the task's result goes to onSuccess (kind 16: a loaded
     * key-mapping profile reloads the screen).
     */
    @Override
    public void onNext(Object obj) {
        onSuccess(obj);
    }
    /**
     * Subscription, error and completion signals are ignored, so only onNext has an effect.
     */
    @Override
    public void onSubscribe(org.reactivestreams.Subscription subscription) {
    }
    @Override
    public void onError(Throwable t) {
    }
    @Override
    public void onComplete() {
    }
    @Override
    public void onSuccess(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 9:
            case 10:
            case 11:
            case 12:
                Function1 continuation2 = (Function1) target;
                int ignoredCode = HiddenActivity.c;
                continuation2.invoke(obj);
                return;
            case 16:
                ((DispatchRunnable4) target).run();
                return;
            default:
                Bundle bundle = (Bundle) target;
                // A non-null bundle does nothing; with null, a pending email link ends the flow
                // with a PendingIntentResult for EmailLinkCatcherActivity under code 106, and
                // otherwise the flow starts.
                if (bundle != null) {
                    Flow flow = KickoffActivity.F;
                } else {
                    Flow flow2 = KickoffActivity.F;
                    if (!TextUtils.isEmpty(((FlowParams) flow2.parameters).emailLink)) {
                        flow2.setResult(Outcome.failure(new PendingIntentResult(IntentFactory.createIntent(flow2.application, EmailLinkCatcherActivity.class, (FlowParams) flow2.parameters), 106)));
                        return;
                    } else {
                        flow2.start();
                        return;
                    }
                }
        }
    }
}
