/*
 * Lets one object answer many unrelated callback interfaces: each constructor stores an object in
 * target plus a kind code, and each interface method casts target to the type it needs and acts on
 * it. The roles include authentication callbacks that finish or fail an AuthOperation, connection
 * callbacks run under a manager's lock, block and integer-element parsing for MkvExtractor, drag
 * reordering of song sections, a blocking get over an AsyncSource, WebView boundary wrappers and
 * copying a stream to a file. The kind code only matters where two roles share a method name:
 * accepts, zza, zzb and zzc. Authentication events go through dispatch onto the operation's
 * executor rather than running on the calling thread.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.PointerIcon;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.core.view.ViewConfigurationCompat;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.TrackOutput;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvario.metronome.R;
import com.melvario.metronomepro.activities.SongEditActivity;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.service.zap;
import com.google.android.gms.common.internal.service.zai;
import com.google.android.gms.internal.ads.zzaaq;
import com.google.android.gms.internal.ads.zzadn;
import com.google.android.gms.internal.ads.zzaex;
import com.google.android.gms.internal.ads.zzagu;
import com.google.android.gms.internal.ads.zzbg;
import com.google.android.gms.internal.ads.zzgxj;
import com.google.android.gms.internal.ads.zznd;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.firebase_auth_api.zzaaa;
import com.google.android.gms.internal.firebase_auth_api.zzaab;
import com.google.android.gms.internal.firebase_auth_api.zzadz;
import com.google.android.gms.internal.firebase_auth_api.zzagd;
import com.google.android.gms.internal.firebase_auth_api.zzagw;
import com.google.android.gms.internal.firebase_auth_api.zzagz;
import com.google.android.gms.internal.firebase_auth_api.zzahd;
import com.google.android.gms.internal.firebase_auth_api.zzahe;
import com.google.android.gms.internal.firebase_auth_api.zzahn;
import com.google.android.gms.internal.firebase_auth_api.zzahs;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.behavior.SwipeDismissBehavior;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public class MultiRoleAdapter implements AuthBackendCallbacks, CompletionSignals, ConnectionStateCallbacks, RemoteCallHandler, SongPartDragCallbacks, FlingTarget, StateSinkEvents, StatusListener, SeekPositionMapper, WebViewFactoryAdapter, ViewAcceptor, AuthCallbacksSink, TrackCandidateSource, PAGInterstitialAdInteractionListener, StreamEncoderCallback, AuthEvent {

    /**
     * Role selector; only accepts (17 versus anything else) and zza, zzb and zzc (26 versus
     * anything else) branch on it, and every other method ignores it.
     */
    public final int kind;
    /**
     * The object every callback acts on; each method casts it to its own expected type, so calling
     * a method meant for another role ends in ClassCastException.
     */
    public final Object target;

    /**
     * The usual form; target and kind are stored as given.
     */
    public MultiRoleAdapter(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }

    /**
     * b() builds kind-28 instances this way with a Status as the third argument, and
     * onCompleteWith later reads that Status back from target.
     */
    public MultiRoleAdapter(int kind, Object target, Object target2){
        this.kind = kind;
        this.target = target2;
    }

    /**
     * Fixes kind at 9 and keeps the UUID as target.
     */
    public MultiRoleAdapter(UUID random, int unused, byte[] unused2){
        this.kind = 9;
        this.target = random;
    }

    /**
     * Kind 10 holds an empty ArrayList that findComponent scans under this object's monitor.
     */
    public MultiRoleAdapter(){
        this.kind = 10;
        this.target = new ArrayList<>();
    }

    /**
     * Undoes applyHighlight when the drag of a row ends by making the row background transparent
     * again.
     */
    @Override
    public void clearView(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Stores the reset response and completes the operation; unlike C, h, m and t it does not
     * check the operation's action type first.
     */
    @Override
    public void B(zzagz response) {
        ((AuthOperation) target).resetResponse = response;
        AuthOperation.complete((AuthOperation) target);
    }

    @Override
    public void C(zzahd tokenResponse, zzagw accountInfo) {
        AuthOperation operation = (AuthOperation) target;
        // Preconditions.checkState throws IllegalStateException before any field is written, so a
        // mismatched operation is left unchanged.
        Preconditions.checkState(operation.actionType == 2, "Unexpected response type: " + operation.actionType);
        operation.tokenResponse = tokenResponse;
        operation.accountInfo = accountInfo;
        AuthOperation.complete(operation);
    }

    /**
     * A zero delta reports the event as not consumed and leaves any running fling alone; otherwise
     * dy is truncated to an int velocity, for example 1234.9f becomes 1234.
     */
    @Override
    public boolean onDrag(float dy) {
        if (dy == 0.0f) {
            return false;
        }
        // The running fling is stopped first, so the new one starts from a stopped scroller.
        onRelease();
        ((NestedScrollView) target).fling((int) dy);
        return true;
    }

    /**
     * Stores the connection result and then calls i() on the manager while holding its lock m.
     */
    @Override
    public void E(ConnectionResult result) {
        com.google.android.gms.common.api.internal.e connectionManager = (com.google.android.gms.common.api.internal.e) target;
        Lock lock = connectionManager.m;
        // The lock stays held across both the store into k and the call to i(), so no other holder
        // of m runs between the two steps.
        lock.lock();
        try {
            connectionManager.k = result;
            connectionManager.i();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Completes the operation without keeping the response object.
     */
    @Override
    public void F(zzahs response) {
        AuthOperation.complete((AuthOperation) target);
    }

    /**
     * Sends the payload as binder transaction 1 with flag 1, FLAG_ONEWAY (the service's zae). No reply
     * is read, so the task succeeds as soon as the call is queued.
     */
    @Override
    public void G(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) {
        try {
            zai service = (zai) ((zap) anyClient).getService();
            TelemetryData payload = (TelemetryData) target;
            service.zae(payload);
            taskCompletionSource.setResult(null);
        } catch (Throwable th) {
            // Any failure, checked exceptions included, is rethrown as is through
            // rethrowUnchecked, so the task source is left without a result.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Posts the action that Actions.create builds for code 2 with no payload to the state sink.
     */
    @Override
    public void onRetry() {
        ((StateSink) target).post(Actions.create(2, null));
    }

    /**
     * The status string is ignored; the only effect is clearing pending, the same as onCancelled.
     */
    @Override
    public void onStatusChanged(String str) {
        ((ListenerState) target).pending = false;
    }

    /**
     * Returns the negated scaled vertical scroll factor for the scroll view's context, so positive
     * scroll input maps to the opposite offset sign.
     */
    @Override
    public float getOffset() {
        return -ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(((NestedScrollView) target).getContext()), ((NestedScrollView) target).getContext());
    }

    /**
     * Requires action type 2, reports the status to the failure listener if one is set, stores the
     * credential with its detail cleared so both are in place when fail runs, then fails the
     * operation with the status.
     */
    @Override
    public void K(Status status, VerifiedCredential credential) {
        AuthOperation operation = (AuthOperation) target;
        Preconditions.checkState(operation.actionType == 2, "Unexpected response type " + operation.actionType);
        FailureListener listener = operation.failureListener;
        if (listener != null) {
            listener.onFailure(status);
        }
        operation.credential = credential;
        operation.credentialDetail = null;
        FailureListener listener2 = operation.failureListener;
        if (listener2 != null) {
            listener2.onFailure(status);
        }
        operation.fail(status);
    }

    @Override
    public void onRelease() {
        // A fling with no velocity replaces the running one, which stops it.
        ((NestedScrollView) target).fling(0);
    }

    /**
     * Handles the binary payload of one element: ids 161 and 163 hold blocks of samples, and the
     * other listed ids store track or seek data. Block parsing keeps its progress in
     * extractor.blockState (0 start, 1 header, 2 samples) and blockSampleIndex, so a call that
     * finds state 2 skips the header and carries on with the next sample.
     */
    public void parseBlock(int id, int size, ExtractorInput input) throws IOException {
        MkvExtractor extractor = ((MkvExtractor) target);
        VarintReader varintReader = extractor.varintReader;
        SparseArray tracks = extractor.tracks;
        ParsableByteArray seekIdBytes = extractor.seekEntryIdBytes;
        ParsableByteArray scratch = extractor.scratch;
        // Ids that are neither block id fall through this chain of checks to the element they
        // store, and an id outside the list throws a malformed-container ParserException.
        if (id != 161 && id != 163) {
            if (id != 165) {
                if (id != 16877) {
                    if (id != 16981) {
                        if (id != 18402) {
                            if (id != 21419) {
                                if (id != 25506) {
                                    if (id != 30322) {
                                        throw ParserException.createForMalformedContainer("Unexpected id: " + id, null);
                                    }
                                    extractor.assertInTrackEntry(id);
                                    // The array is sized to the element exactly and becomes the
                                    // track's projection data once filled.
                                    byte[] projectionData = new byte[size];
                                    extractor.currentTrack.projectionData = projectionData;
                                    input.readFully(projectionData, 0, size);
                                    return;
                                }
                                extractor.assertInTrackEntry(id);
                                byte[] codecPrivate = new byte[size];
                                extractor.currentTrack.codecPrivate = codecPrivate;
                                input.readFully(codecPrivate, 0, size);
                                return;
                            }
                            Arrays.fill(seekIdBytes.getData(), (byte) 0);
                            // The id is right-aligned into the zeroed 4-byte buffer: with size 2
                            // and bytes 0x12 0x34 the buffer holds 00 00 12 34, and the value read
                            // is 0x1234. The offset 4 - size needs size to be 4 or less.
                            input.readFully(seekIdBytes.getData(), 4 - size, size);
                            seekIdBytes.setPosition(0);
                            // readUnsignedInt gives a big-endian value up to 2^32 - 1, and the int
                            // cast turns values above Integer.MAX_VALUE negative.
                            extractor.seekEntryId = (int) seekIdBytes.readUnsignedInt();
                            return;
                        }
                        byte[] keyId = new byte[size];
                        input.readFully(keyId, 0, size);
                        extractor.assertInTrackEntry(id);
                        // The raw key id is stored with zero encrypted and clear block counts.
                        extractor.currentTrack.cryptoData = new TrackOutput.CryptoData(1, keyId, 0, 0);
                        return;
                    }
                    extractor.assertInTrackEntry(id);
                    byte[] strippedBytes = new byte[size];
                    extractor.currentTrack.sampleStrippedBytes = strippedBytes;
                    input.readFully(strippedBytes, 0, size);
                    return;
                }
                extractor.assertInTrackEntry(id);
                MkvTrack currentTrack = extractor.currentTrack;
                int addIdType = currentTrack.blockAddIdType;
                // Config bytes are kept only for these two block-add-id types; any other type has
                // its payload skipped so the input stays aligned on the next element.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(size);
                    return;
                }
                byte[] configBytes = new byte[size];
                currentTrack.dolbyVisionConfigBytes = configBytes;
                input.readFully(configBytes, 0, size);
                return;
            }
            // Additional data is accepted only after a block header has been parsed; in any other
            // state the method returns at once.
            if (extractor.blockState != 2) {
                return;
            }
            MkvTrack blockTrack = (MkvTrack) tracks.get(extractor.blockTrackNumber);
            ParsableByteArray additionalData = extractor.blockAdditionalData;
            // Only additional id 4 on a track whose codec id is V_VP9 is kept; anything else is
            // skipped over.
            if (extractor.blockAdditionalId != 4 || !"V_VP9".equals(blockTrack.codecId)) {
                input.skipFully(size);
                return;
            }
            // reset(size) makes the buffer's readable limit match the payload before it is filled.
            additionalData.reset(size);
            input.readFully(additionalData.getData(), 0, size);
            return;
        }
        // First entry into a block reads the track number varint, then moves to state 1.
        if (extractor.blockState == 0) {
            extractor.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
            // The varint length is kept because each later size sum subtracts it from the element
            // size.
            extractor.blockTrackNumberLength = varintReader.lastLength;
            // The duration is set to Long.MIN_VALUE + 1 until a duration element (id 155 in
            // parseIntElement) replaces it.
            extractor.blockDurationUs = -9223372036854775807L;
            extractor.blockState = 1;
            // Clearing scratch lets the header bytes build up from position 0, which the fixed
            // offsets 0 to 3 below rely on.
            scratch.reset(0);
        }
        MkvTrack track = (MkvTrack) tracks.get(extractor.blockTrackNumber);
        // A block for an unknown track is skipped whole (the size minus the track-number bytes
        // already read), and the state returns to 0.
        if (track == null) {
            input.skipFully(size - extractor.blockTrackNumberLength);
            extractor.blockState = 0;
            return;
        }
        // Throws NullPointerException at once if the track has no output, before any header bytes
        // are used.
        track.output.getClass();
        // State 1 reads the header: after readScratch(input, n) the code reads byte n - 1 of
        // scratch, so scratch holds at least n bytes there.
        if (extractor.blockState == 1) {
            extractor.readScratch(input, 3);
            // Lacing mode: 0 none, 1 Xiph, 2 fixed size, 3 EBML
            int lacing = (scratch.getData()[2] & 6) >> 1;
            if (lacing == 0) {
                extractor.blockSampleCount = 1;
                int[] sizes = extractor.blockSampleSizes;
                // With no lacing there is one sample filling the rest of the block: element size
                // 500 and a 1-byte track number give 500 - 1 - 3 = 496.
                sizes = sizes == null ? new int[1] : sizes.length < 1 ? new int[Math.max(sizes.length * 2, 1)] : sizes;
                extractor.blockSampleSizes = sizes;
                sizes[0] = (size - extractor.blockTrackNumberLength) - 3;
            } else {
                extractor.readScratch(input, 4);
                // The fourth header byte holds the sample count minus one, so counts range from 1
                // to 256.
                int sampleCount = (scratch.getData()[3] & 255) + 1;
                extractor.blockSampleCount = sampleCount;
                int[] sizes = extractor.blockSampleSizes;
                // The sizes array is reused when large enough and otherwise grown to at least
                // double, so entries past blockSampleCount may hold old values.
                if (sizes == null) {
                    sizes = new int[sampleCount];
                } else if (sizes.length < sampleCount) {
                    sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                }
                extractor.blockSampleSizes = sizes;
                if (lacing == 2) {
                    // Fixed lacing splits the remainder evenly: element size 1005, a 1-byte track
                    // number and 4 header bytes leave 1000, which gives four samples of 250.
                    int remaining = size - extractor.blockTrackNumberLength - 4;
                    int count = extractor.blockSampleCount;
                    Arrays.fill(sizes, 0, count, remaining / count);
                } else if (lacing == 1) {
                    int sampleIndex = 0;
                    int totalSize = 0;
                    int headerSize = 4;
                    int lastIndex;
                    int[] sampleSizes;
                    // Every sample but the last gets an explicit size; the last one is derived
                    // after the loop.
                    while (true) {
                        lastIndex = extractor.blockSampleCount - 1;
                        sampleSizes = extractor.blockSampleSizes;
                        if (sampleIndex >= lastIndex) {
                            break;
                        }
                        sampleSizes[sampleIndex] = 0;
                        while (true) {
                            int nextHeaderSize = headerSize + 1;
                            extractor.readScratch(input, nextHeaderSize);
                            // Size bytes add up until one below 255 ends the sample: 255, 255, 10
                            // gives 520 and extends the header by three bytes.
                            int sizeByte = scratch.getData()[headerSize] & 255;
                            int sampleSize = extractor.blockSampleSizes[sampleIndex] += sizeByte;
                            headerSize = nextHeaderSize;
                            if (sizeByte != 255) {
                                totalSize += sampleSize;
                                sampleIndex++;
                                break;
                            }
                        }
                    }
                    // The last sample takes what is left: element size 1000, track number 1 byte,
                    // header 7 bytes and earlier sizes totalling 300 leave 692.
                    sampleSizes[lastIndex] = size - extractor.blockTrackNumberLength - headerSize - totalSize;
                } else {
                    if (lacing != 3) {
                        throw ParserException.createForMalformedContainer("Unexpected lacing value: " + lacing, null);
                    }
                    int sampleIndex = 0;
                    int totalSize = 0;
                    int headerSize = 4;
                    int lastIndex;
                    int[] sampleSizes;
                    while (true) {
                        lastIndex = extractor.blockSampleCount - 1;
                        sampleSizes = extractor.blockSampleSizes;
                        if (sampleIndex >= lastIndex) {
                            break;
                        }
                        sampleSizes[sampleIndex] = 0;
                        int readPosition = headerSize + 1;
                        extractor.readScratch(input, readPosition);
                        // A zero first byte has no marker bit to give the varint length, so the
                        // lacing data is rejected.
                        if (scratch.getData()[headerSize] == 0) {
                            throw ParserException.createForMalformedContainer("No valid varint length mask found", null);
                        }
                        // The position of the first set bit from the top gives the number of extra
                        // bytes the size varint uses.
                        int bit = 0;
                        int endPosition;
                        long sizeValue;
                        while (true) {
                            if (bit >= 8) {
                                sizeValue = 0L;
                                endPosition = readPosition;
                                break;
                            }
                            // For example 0x40 is first matched at bit 1, so one extra byte
                            // follows.
                            int mask = 1 << (7 - bit);
                            if ((scratch.getData()[headerSize] & mask) == 0) {
                                bit++;
                                continue;
                            }
                            endPosition = readPosition + bit;
                            extractor.readScratch(input, endPosition);
                            // The marker bit is cleared and each following byte is appended
                            // big-endian: 0x40 0x64 gives 100.
                            sizeValue = (~mask) & (scratch.getData()[headerSize] & 255);
                            for (; readPosition < endPosition; readPosition++) {
                                sizeValue = (sizeValue << 8) | (scratch.getData()[readPosition] & 255);
                            }
                            // Sizes after the first are signed differences to the previous one
                            if (sampleIndex > 0) {
                                // The bias is 2^(7n+6) - 1 for n extra bytes: a 1-byte 0x81 gives
                                // 1 - 63 = -62, and with one extra byte the bias is 8191.
                                sizeValue -= (1L << ((bit * 7) + 6)) - 1L;
                            }
                            break;
                        }
                        // Values outside the int range are rejected before being narrowed to int.
                        if (sizeValue < -2147483648L || sizeValue > 2147483647L) {
                            throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null);
                        }
                        int sampleSize = (int) sizeValue;
                        int[] currentSizes = extractor.blockSampleSizes;
                        if (sampleIndex != 0) {
                            // Each difference is added to the previous size: a previous size of
                            // 300 and a difference of -62 give 238.
                            sampleSize += currentSizes[sampleIndex - 1];
                        }
                        currentSizes[sampleIndex] = sampleSize;
                        totalSize += sampleSize;
                        sampleIndex++;
                        // The header position moves past the varint just read, ready for the next
                        // sample's size.
                        headerSize = endPosition;
                    }
                    sampleSizes[lastIndex] = size - extractor.blockTrackNumberLength - headerSize - totalSize;
                }
            }
            byte[] header = scratch.getData();
            // The first byte is sign-extended, so the relative timecode is a signed 16-bit value:
            // 0xFF 0xFE gives -2.
            int relativeTimecode = (header[0] << 8) | (header[1] & 255);
            long clusterTimecodeUs = extractor.clusterTimecodeUs;
            // The block time is the cluster time plus the scaled relative timecode.
            extractor.blockTimeUs = extractor.scaleTimecodeToUs(relativeTimecode) + clusterTimecodeUs;
            // Flag 1 is set for every block on a track of type 2, and for an id 163 block whose
            // flags byte has its top bit set.
            extractor.blockFlags = (track.type == 2 || (id == 163 && (scratch.getData()[2] & 0x80) == 128)) ? 1 : 0;
            extractor.blockState = 2;
            // State 2 with index 0 makes any later call go straight to writing samples.
            extractor.blockSampleIndex = 0;
        }
        // Id 163 blocks write and commit each sample, then go back to state 0 once all are done.
        if (id == 163) {
            while (true) {
                int sampleIndex = extractor.blockSampleIndex;
                if (sampleIndex >= extractor.blockSampleCount) {
                    extractor.blockState = 0;
                    return;
                } else {
                    int written = extractor.writeSampleData(input, track, extractor.blockSampleSizes[sampleIndex], false);
                    // Later laces are spaced by the track's default duration: index 2 with
                    // 20,000,000 ns adds 40,000 us to the block time.
                    long sampleTimeUs = extractor.blockTimeUs + ((extractor.blockSampleIndex * track.defaultSampleDurationNs) / 1000);
                    extractor.commitSample(track, sampleTimeUs, extractor.blockFlags, written, 0);
                    extractor.blockSampleIndex++;
                }
            }
        } else {
            // Here the data is written with the last flag true and the returned count stored back
            // into the sizes array; the state stays 2, so the id 165 path above still accepts
            // additional data afterwards.
            while (true) {
                int sampleIndex = extractor.blockSampleIndex;
                if (sampleIndex >= extractor.blockSampleCount) {
                    return;
                }
                int[] sampleSizes = extractor.blockSampleSizes;
                sampleSizes[sampleIndex] = extractor.writeSampleData(input, track, sampleSizes[sampleIndex], true);
                extractor.blockSampleIndex++;
            }
        }
    }

    /**
     * Subscribes to the AsyncSource through an adapter observer and blocks the calling thread
     * until the observer's count of 1 drops, then returns the value or throws the error.
     */
    public Object blockingGet() {
        try {
            BlockingResultObserver observer = new BlockingResultObserver(1);
            try {
                ((AsyncSource) target).subscribeActual(new ObserverAdapter(observer));
            } catch (NullPointerException e) {
                // A NullPointerException passes through unchanged; any other non-fatal throwable
                // is wrapped in a NullPointerException with the original as its cause.
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                Throwable npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
            // The wait is skipped when the source finished during subscribe.
            if (observer.getCount() != 0L) {
                try {
                    observer.await();
                } catch (InterruptedException e) {
                    // On interrupt the observer is marked cancelled and the upstream is cancelled
                    // before the interrupt is rethrown wrapped, so the source is told to stop.
                    observer.cancelled = true;
                    Cancellable upstream = observer.upstream;
                    if (upstream != null) {
                        upstream.cancel();
                    }
                    throw ExceptionHelper.wrapOrThrow(e);
                }
            }
            // A stored error is rethrown through wrapOrThrow; otherwise the stored value is
            // returned.
            Throwable error = observer.error;
            if (error != null) {
                throw ExceptionHelper.wrapOrThrow(error);
            }
            return observer.value;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Returns the component of the first entry, in list order, whose type is the same as cls or a
     * supertype of it, or null when none matches; an entry typed Object would match any class.
     */
    public Component findComponent(Class cls) {
        synchronized (this) {
            int size = ((ArrayList) target).size();
            for (int i = 0; i < size; i++) {
                ComponentEntry entry = (ComponentEntry) ((ArrayList) target).get(i);
                if (entry.type.isAssignableFrom(cls)) {
                    return entry.component;
                }
            }
            return null;
        }
    }

    /**
     * Casts target and returns it; a null target is returned as null.
     */
    public Object getPointerIcon() {
        return (PointerIcon) target;
    }

    /**
     * A null view does nothing; otherwise the input method manager is asked to hide the soft
     * keyboard for the view's window token with no flags.
     */
    public void hideKeyboard() {
        View view = (View) target;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Applies one unsigned-integer element: most ids write a field of the current track after
     * assertInTrackEntry, some set extractor-wide state, and version or algorithm ids throw a
     * ParserException for values they don't accept. Unknown ids are ignored.
     */
    public void parseIntElement(int id, long value) throws ParserException {
        MkvExtractor extractor = ((MkvExtractor) target);
        // Id 20529 accepts only 0 and id 20530 accepts only 1; both throw for any other value and
        // store nothing.
        if (id != 20529) {
            if (id != 20530) {
                switch (id) {
                    case 131:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.type = (int) value;
                        return;
                    case 136:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.flagDefault = value == 1;
                        return;
                    case 155:
                        extractor.blockDurationUs = extractor.scaleTimecodeToUs(value);
                        return;
                    case 159:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.channelCount = (int) value;
                        return;
                    case 176:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.width = (int) value;
                        return;
                    case 179:
                        // Cue times must appear inside cues and are appended after being scaled to
                        // microseconds.
                        extractor.assertInCues(id);
                        extractor.cueTimesUs.add(extractor.scaleTimecodeToUs(value));
                        return;
                    case 186:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.height = (int) value;
                        return;
                    case 215:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.number = (int) value;
                        return;
                    case 231:
                        extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value);
                        return;
                    case 238:
                        extractor.blockAdditionalId = (int) value;
                        return;
                    case 241:
                        // Only the first cluster position is recorded while seenCueClusterPosition
                        // is false; later ones are dropped until that flag is cleared.
                        if (!extractor.seenCueClusterPosition) {
                            extractor.assertInCues(id);
                            extractor.cueClusterPositions.add(value);
                            extractor.seenCueClusterPosition = true;
                            return;
                        }
                        return;
                    case 251:
                        // Only the presence of this element matters; its value is ignored.
                        extractor.blockHasReferenceBlock = true;
                        return;
                    case 16871:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.blockAddIdType = (int) value;
                        return;
                    case 16980:
                        // Only the value 3 is accepted; any other throws.
                        if (value != 3) {
                            throw ParserException.createForMalformedContainer("ContentCompAlgo " + value + " not supported", null);
                        }
                        return;
                    case 17029:
                        // Versions 1 and 2 are accepted; anything else throws.
                        if (value < 1 || value > 2) {
                            throw ParserException.createForMalformedContainer("DocTypeReadVersion " + value + " not supported", null);
                        }
                        return;
                    case 17143:
                        if (value != 1) {
                            throw ParserException.createForMalformedContainer("EBMLReadVersion " + value + " not supported", null);
                        }
                        return;
                    case 18401:
                        if (value != 5) {
                            throw ParserException.createForMalformedContainer("ContentEncAlgo " + value + " not supported", null);
                        }
                        return;
                    case 18408:
                        if (value != 1) {
                            throw ParserException.createForMalformedContainer("AESSettingsCipherMode " + value + " not supported", null);
                        }
                        return;
                    case 21420:
                        // The stored position is relative to the segment content: a segment
                        // starting at 100 with value 4000 gives 4100.
                        extractor.seekEntryPosition = extractor.segmentContentPosition + value;
                        return;
                    case 21432:
                        int stereoMode = (int) value;
                        extractor.assertInTrackEntry(id);
                        // Values map 0 to 0, 1 to 2, 3 to 1 and 15 to 3; any other value leaves
                        // the track's stereo mode as it was.
                        if (stereoMode == 0) {
                            extractor.currentTrack.stereoMode = 0;
                            return;
                        } else if (stereoMode == 1) {
                            extractor.currentTrack.stereoMode = 2;
                            return;
                        } else if (stereoMode == 3) {
                            extractor.currentTrack.stereoMode = 1;
                            return;
                        } else if (stereoMode != 15) {
                            return;
                        } else {
                            extractor.currentTrack.stereoMode = 3;
                            return;
                        }
                    case 21680:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.displayWidth = (int) value;
                        return;
                    case 21682:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.displayUnit = (int) value;
                        return;
                    case 21690:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.displayHeight = (int) value;
                        return;
                    case 21930:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.flagForced = value == 1;
                        return;
                    case 21938:
                        int bitsPerChannel = (int) value;
                        extractor.assertInTrackEntry(id);
                        // Bits per channel also marks the track as having colour information.
                        extractor.currentTrack.hasColorInfo = true;
                        extractor.currentTrack.bitsPerChannel = bitsPerChannel;
                        return;
                    case 21998:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.maxBlockAdditionId = (int) value;
                        return;
                    case 22186:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.codecDelayNs = value;
                        return;
                    case 22203:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.seekPreRollNs = value;
                        return;
                    case 25188:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.audioBitDepth = (int) value;
                        return;
                    case 30114:
                        extractor.discardPaddingNs = value;
                        return;
                    case 30321:
                        extractor.assertInTrackEntry(id);
                        int projectionType = (int) value;
                        // Values 0 to 3 are stored unchanged; any other value leaves the
                        // projection type as it was.
                        if (projectionType == 0) {
                            extractor.currentTrack.projectionType = 0;
                            return;
                        } else if (projectionType == 1) {
                            extractor.currentTrack.projectionType = 1;
                            return;
                        } else if (projectionType == 2) {
                            extractor.currentTrack.projectionType = 2;
                            return;
                        } else if (projectionType != 3) {
                            return;
                        } else {
                            extractor.currentTrack.projectionType = 3;
                            return;
                        }
                    case 2352003:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.defaultSampleDurationNs = (int) value;
                        return;
                    case 2807729:
                        extractor.timecodeScale = value;
                        return;
                    default:
                        // Ids missing from the outer switch are checked again here; any that are
                        // still unmatched are ignored.
                        switch (id) {
                            case 21945:
                                extractor.assertInTrackEntry(id);
                                int colorRange = (int) value;
                                // The two range values are swapped when stored, 1 becoming 2 and 2
                                // becoming 1; other values are ignored.
                                if (colorRange == 1) {
                                    extractor.currentTrack.colorRange = 2;
                                    return;
                                } else if (colorRange != 2) {
                                    return;
                                } else {
                                    extractor.currentTrack.colorRange = 1;
                                    return;
                                }
                            case 21946:
                                extractor.assertInTrackEntry(id);
                                int colorTransfer = ColorInfo.isoTransferCharacteristicsToColorTransfer((int) value);
                                // -1 means the code has no mapping, so the previous colour
                                // transfer is kept.
                                if (colorTransfer != -1) {
                                    extractor.currentTrack.colorTransfer = colorTransfer;
                                    return;
                                }
                                return;
                            case 21947:
                                extractor.assertInTrackEntry(id);
                                // hasColorInfo is set even when the primaries have no mapping and
                                // the colour space keeps its old value.
                                extractor.currentTrack.hasColorInfo = true;
                                int colorSpace = ColorInfo.isoColorPrimariesToColorSpace((int) value);
                                if (colorSpace != -1) {
                                    extractor.currentTrack.colorSpace = colorSpace;
                                    return;
                                }
                                return;
                            case 21948:
                                extractor.assertInTrackEntry(id);
                                extractor.currentTrack.maxContentLuminance = (int) value;
                                return;
                            case 21949:
                                extractor.assertInTrackEntry(id);
                                extractor.currentTrack.maxFrameAverageLuminance = (int) value;
                                return;
                            default:
                                return;
                        }
                }
            } else if (value != 1) {
                throw ParserException.createForMalformedContainer("ContentEncodingScope " + value + " not supported", null);
            }
        } else if (value != 0) {
            throw ParserException.createForMalformedContainer("ContentEncodingOrder " + value + " not supported", null);
        }
    }

    /**
     * Only view type 0 is built, as a plain View in the controller container's context; other
     * types return null.
     */
    public View createView(int viewType) {
        if (viewType == 0) {
            return new View(((ViewFactoryHost) target).controller.container.getContext());
        }
        return null;
    }

    /**
     * Only state 0 marks the controller prepared, and host.marked makes that happen once per host.
     */
    public void markReady(int state) {
        if (state == 0) {
            ViewFactoryHost host = (ViewFactoryHost) target;
            if (!host.marked) {
                host.controller.prepared = true;
                host.marked = true;
            }
        }
    }

    /**
     * Picks a view to act on and, when it has window focus, posts a ViewActionRunnable of kind 2
     * for it. The picked view is this view when it is a text editor or in edit mode, otherwise
     * whatever has focus in the root, and failing that the root's content view.
     */
    public void requestViewFocus() {
        View view = (View) target;
        if (view == null) {
            return;
        }
        View focused = null;
        if (view.isInEditMode() || view.onCheckIsTextEditor()) {
            view.requestFocus();
            focused = view;
        } else {
            focused = view.getRootView().findFocus();
        }
        if (focused == null) {
            focused = view.getRootView().findViewById(android.R.id.content);
        }
        // Nothing is posted when no view was found or the found view lacks window focus.
        if (focused == null || !focused.hasWindowFocus()) {
            return;
        }
        focused.post(new ViewActionRunnable(2, focused));
    }

    public List splitToList(CharSequence charSequence) {
        // A null input throws NullPointerException here, before the splitter is used.
        charSequence.getClass();
        com.google.common.base.Splitter splitter = (com.google.common.base.Splitter) target;
        java.util.Iterator iterator = splitter.split(charSequence).iterator();
        ArrayList arrayList = new ArrayList();
        while (iterator.hasNext()) {
            arrayList.add((String) iterator.next());
        }
        // The pieces are copied in order into a new list and returned read-only.
        return java.util.Collections.unmodifiableList(arrayList);
    }

    /**
     * Runs the event on the operation's executor, not on the calling thread.
     */
    public void dispatch(AuthEvent event) {
        ((AuthOperation) target).executor.execute(new AuthEventRunnable(28, this, event, false));
    }

    /**
     * Converts microseconds by multiplying by seekMap.e and then dividing by one million, clamped
     * to the range 0 to seekMap.j - 1: 2,500,000 us with e 48 gives 120. Negative times give 0.
     */
    @Override
    public long a(long timeUs) {
        zzagu seekMap = (zzagu) target;
        seekMap.getClass();
        return Math.max(0L, Math.min((timeUs * seekMap.e) / 1000000, seekMap.j - 1));
    }

    /**
     * Maps known server messages to status codes, then either hands the status to the executor
     * (action type 8) or reports it and fails the operation.
     */
    @Override
    public void b(Status status) {
        AuthOperation operation = (AuthOperation) target;
        String statusMessage = status.getStatusMessage();
        // Map server error messages to specific status codes
        if (statusMessage != null) {
            // The first matching substring in this order wins; a message with none of them, or no
            // message at all, keeps the original status.
            if (statusMessage.contains("MISSING_MFA_PENDING_CREDENTIAL")) {
                status = new Status(17081, null, null);
            } else if (statusMessage.contains("MISSING_MFA_ENROLLMENT_ID")) {
                status = new Status(17082, null, null);
            } else if (statusMessage.contains("INVALID_MFA_PENDING_CREDENTIAL")) {
                status = new Status(17083, null, null);
            } else if (statusMessage.contains("MFA_ENROLLMENT_NOT_FOUND")) {
                status = new Status(17084, null, null);
            } else if (statusMessage.contains("ADMIN_ONLY_OPERATION")) {
                status = new Status(17085, null, null);
            } else if (statusMessage.contains("UNVERIFIED_EMAIL")) {
                status = new Status(17086, null, null);
            } else if (statusMessage.contains("SECOND_FACTOR_EXISTS")) {
                status = new Status(17087, null, null);
            } else if (statusMessage.contains("SECOND_FACTOR_LIMIT_EXCEEDED")) {
                status = new Status(17088, null, null);
            } else if (statusMessage.contains("UNSUPPORTED_FIRST_FACTOR")) {
                status = new Status(17089, null, null);
            } else if (statusMessage.contains("EMAIL_CHANGE_NEEDS_VERIFICATION")) {
                status = new Status(17090, null, null);
            }
        }
        // For action type 8 the status goes out as a kind-28 adapter whose onCompleteWith calls
        // onError; neither the failure listener nor fail runs on this path.
        if (operation.actionType == 8) {
            operation.callbackDispatched = true;
            dispatch(new MultiRoleAdapter(28, this, status));
            return;
        }
        FailureListener listener = operation.failureListener;
        if (listener != null) {
            listener.onFailure(status);
        }
        operation.fail(status);
    }

    /**
     * Posts a new EmptyEvent to the state sink.
     */
    @Override
    public void onEmpty() {
        ((StateSink) target).post(new EmptyEvent());
    }

    /**
     * Creates the provider for the given WebView and passes it through BoundaryProxies.cast as
     * WebViewProviderBoundaryInterface.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryProxies.cast(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).createWebView(webView));
    }

    /**
     * Moves a row during a drag, updating only the adapter's list; the song's sections change
     * later, in resetDrag.
     */
    @Override
    public void moveItem(int oldPosition, int newPosition) {
        SongEditPresenter controller = ((SongEditActivity) target).presenter;
        if (controller != null) {
            Song song = controller.song;
            if (song != null) {
                // -1 marks that no drag is in progress, so the first move of a drag records its
                // origin and later moves keep it.
                if (controller.previousIndex == -1) {
                    controller.previousIndex = oldPosition;
                }
                // The target is clamped to the last section: with 4 sections a move to 7 becomes
                // 3, and with none it becomes -1, which resetDrag treats as nothing to apply.
                int iMin = Math.min(newPosition, song.sections.size() - 1);
                controller.pendingIndex = iMin;
                if (controller.view != null) {
                    ItemAdapter adapter = ((SongEditActivity) controller.view).sectionAdapter;
                    ListMoves.move(oldPosition, iMin, (List) adapter.entries);
                    adapter.notifyItemMoved(oldPosition, iMin);
                }
            }
        }
    }

    /**
     * Posts a new FinishEvent to the state sink.
     */
    @Override
    public void onFinish() {
        ((StateSink) target).post(new FinishEvent());
    }

    /**
     * Posts the action that Actions.create builds for code 3 with no payload.
     */
    @Override
    public void onHome() {
        ((StateSink) target).post(Actions.create(3, null));
    }

    /**
     * Kind 17 swipes a view away; every other kind advances a ViewPager2.
     */
    @Override
    public boolean accepts(View view) {
        switch (this.kind) {
            case 17:
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
                if (!swipeDismissBehavior.canSwipeDismissView(view)) {
                    return false;
                }
                boolean rtl = view.getLayoutDirection() == 1;
                // The behaviour's swipe direction is private to it; any direction is assumed.
                int direction = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;
                // With SWIPE_DIRECTION_ANY neither condition holds, so the view is always offset
                // by +width.
                view.offsetLeftAndRight((direction == 0 && rtl) || (direction == 1 && !rtl) ? -view.getWidth() : view.getWidth());
                view.setAlpha(0.0f);
                // The listener hears of the dismissal after the view has been moved and hidden.
                SwipeDismissBehavior.OnDismissListener listener = swipeDismissBehavior.getListener();
                if (listener != null) {
                    listener.onDismiss(view);
                }
                return true;
            default:
                ViewPager2 viewPager2 = (ViewPager2) view;
                PagerHolder holder = (PagerHolder) target;
                // The next page is taken from the pager passed in, but it is the holder's pager
                // that is moved, and only while it accepts user input.
                int currentItem = viewPager2.getCurrentItem() + 1;
                ViewPager2 pager = (ViewPager2) holder.pager;
                if (pager.isUserInputEnabled()) {
                    pager.setCurrentItem(currentItem);
                }
                // True is returned whether or not the page changed.
                return true;
        }
    }

    /**
     * Fetches the statics object from the factory and passes it through BoundaryProxies.cast as
     * StaticsBoundaryInterface.
     */
    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryProxies.cast(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getStatics());
    }

    /**
     * Requires action type 3, stores the lookup response and completes.
     */
    @Override
    public void h(zzagd response) {
        AuthOperation operation = (AuthOperation) target;
        Preconditions.checkState(operation.actionType == 3, "Unexpected response type " + operation.actionType);
        operation.lookupResponse = response;
        AuthOperation.complete(operation);
    }

    /**
     * Requires action type 8, marks the callback as dispatched and sends the credential wrapped in
     * a CompositeHandler through the executor.
     */
    @Override
    public void i(VerifiedCredential credential) {
        AuthOperation operation = (AuthOperation) target;
        Preconditions.checkState(operation.actionType == 8, "Unexpected response type " + operation.actionType);
        operation.callbackDispatched = true;
        dispatch(new CompositeHandler(this, credential));
    }

    /**
     * Unpacks the status, linked credential and detail string from the result, reports the status
     * to the failure listener if set, stores the credential and detail so they are in place when
     * fail runs, then fails with that status.
     */
    @Override
    public void j(zzaab result) {
        Status status = result.a;
        LinkedCredential linkedCredential = (LinkedCredential) result.b;
        String detail = result.c;
        AuthOperation operation = (AuthOperation) target;
        FailureListener listener = operation.failureListener;
        if (listener != null) {
            listener.onFailure(status);
        }
        operation.credential = linkedCredential;
        operation.credentialDetail = detail;
        FailureListener listener2 = operation.failureListener;
        if (listener2 != null) {
            listener2.onFailure(status);
        }
        operation.fail(status);
    }

    /**
     * Ends a drag by applying the net move from previousIndex to pendingIndex to the song's
     * sections; a drag from 1 to 3 through moves 1→2 and 2→3 becomes one move 1→3.
     */
    @Override
    public void resetDrag() {
        SongEditPresenter controller = ((SongEditActivity) target).presenter;
        if (controller != null) {
            if (controller.song != null && controller.previousIndex != -1 && controller.pendingIndex != -1) {
                int from = controller.previousIndex;
                int to = controller.pendingIndex;
                // A drag that ends where it began changes nothing and does not mark the song
                // unsaved.
                if (from != to) {
                    controller.markUnsaved();
                    ListMoves.move(controller.previousIndex, controller.pendingIndex, controller.song.sections);
                }
            }
            // Both markers go back to -1 even when there was no song, so the next drag starts
            // fresh.
            controller.previousIndex = -1;
            controller.pendingIndex = -1;
        }
    }

    /**
     * Stores the sign-in response and completes, with no action-type check.
     */
    @Override
    public void l(zzahe response) {
        AuthOperation operation = (AuthOperation) target;
        operation.signInResponse = response;
        AuthOperation.complete(operation);
    }

    /**
     * Requires action type 4, stores the verification response and completes.
     */
    @Override
    public void m(zzahn response) {
        AuthOperation operation = (AuthOperation) target;
        Preconditions.checkState(operation.actionType == 4, "Unexpected response type " + operation.actionType);
        operation.verificationResponse = response;
        AuthOperation.complete(operation);
    }

    /**
     * Reports the stored Status to the callbacks as an error, through zzadz.a.
     */
    @Override
    public void onCompleteWith(AuthCallbacks callbacks) {
        callbacks.onError(zzadz.a((Status) target));
    }

    /**
     * Builds one AdTrackCandidate for each index below group.a, each given the renderer index, the
     * group, the parameters from target and that index's support value.
     */
    @Override
    public com.google.android.gms.internal.ads.s o(int rendererIndex, zzbg group, int[] support) {
        zzgxj builder = new zzgxj(4, 0);
        for (int i = 0; i < group.a; i++) {
            zzaaq parameters = (zzaaq) target;
            builder.c(new AdTrackCandidate(rendererIndex, group, i, parameters, support[i]));
        }
        return builder.f();
    }

    /**
     * Forwards the click to the mediation callback if one is set.
     */
    @Override
    public void onAdClicked() {
        MediationAdCallback mediationAdCallback = ((InterstitialAdapter) target).adCallback;
        if (mediationAdCallback != null) {
            mediationAdCallback.reportAdClicked();
        }
    }

    /**
     * Forwards the close to the mediation callback if one is set.
     */
    @Override
    public void onAdDismissed() {
        MediationAdCallback mediationAdCallback = ((InterstitialAdapter) target).adCallback;
        if (mediationAdCallback != null) {
            mediationAdCallback.onAdClosed();
        }
    }

    /**
     * Reports the ad as opened and then records an impression, only when a mediation callback is
     * set.
     */
    @Override
    public void onAdShowed() {
        InterstitialAdapter adapter = (InterstitialAdapter) target;
        MediationAdCallback mediationAdCallback = adapter.adCallback;
        if (mediationAdCallback != null) {
            mediationAdCallback.onAdOpened();
            adapter.adCallback.reportAdImpression();
        }
    }

    /**
     * Stores the second-factor info on the operation, then fails it with the status for
     * REQUIRES_SECOND_FACTOR_AUTH.
     */
    @Override
    public void p(zzaaa info) {
        AuthOperation operation = (AuthOperation) target;
        operation.secondFactorInfo = info;
        operation.fail(StatusCodes.statusFor("REQUIRES_SECOND_FACTOR_AUTH"));
    }

    /**
     * Under lock m, a suspension while l is false sets l and calls d.onConnectionSuspended; one
     * while l is true clears l, passes the cause to b.q and sets k and j to null.
     */
    @Override
    public void q(int cause) {
        com.google.android.gms.common.api.internal.e connectionManager = (com.google.android.gms.common.api.internal.e) target;
        Lock lock = connectionManager.m;
        lock.lock();
        try {
            if (connectionManager.l) {
                connectionManager.l = false;
                connectionManager.b.q(cause);
                connectionManager.k = null;
                connectionManager.j = null;
            } else {
                connectionManager.l = true;
                connectionManager.d.onConnectionSuspended(cause);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onDisconnect() {
        ((StateSink) target).post(new DisconnectEvent());
    }

    /**
     * Copies the whole input stream into the file through a pooled buffer and returns true only
     * when every write and the close succeed.
     */
    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) data;
        BytePool pool = (BytePool) target;
        // A 64 KB byte array is taken from the pool for the copy.
        byte[] buffer = (byte[]) pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing here, inside the try, means a failure to flush on close counts as a failure
            // before success is set.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // The stream is closed again here for the failure path, and any error from that close
            // is ignored.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool whether the copy worked or not.
            pool.put(buffer);
        }
        return success;
    }

    /**
     * Requires action type 1, stores the token response and completes.
     */
    @Override
    public void t(zzahd response) {
        AuthOperation operation = (AuthOperation) target;
        Preconditions.checkState(operation.actionType == 1, "Unexpected response type: " + operation.actionType);
        operation.tokenResponse = response;
        AuthOperation.complete(operation);
    }

    /**
     * Returns the factory's supported feature names as given.
     */
    @Override
    public String[] getFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    /**
     * Colours the picked row with drag_highlight_color; clearView resets it.
     */
    @Override
    public void applyHighlight(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setBackgroundColor(((SongEditActivity) target).getResources().getColor(R.color.drag_highlight_color));
    }

    /**
     * Clears pending, as onStatusChanged does.
     */
    @Override
    public void onCancelled() {
        ((ListenerState) target).pending = false;
    }

    /**
     * Treats a connection as a success result: stores RESULT_SUCCESS in k and calls i() under lock
     * m, as E does with a real result.
     */
    @Override
    public void x(Bundle bundle) {
        com.google.android.gms.common.api.internal.e connectionManager = (com.google.android.gms.common.api.internal.e) target;
        Lock lock = connectionManager.m;
        lock.lock();
        try {
            connectionManager.k = ConnectionResult.RESULT_SUCCESS;
            connectionManager.i();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Posts the action that Actions.create builds for code 1, carrying the selected item's value.
     */
    @Override
    public void onItemSelected(SelectableItem item) {
        ((StateSink) target).post(Actions.create(1, item.value));
    }

    /**
     * Kind 26 forwards to the listener H if one is set; any other kind requires action type 5 and
     * completes the operation.
     */
    @Override
    public void zza() {
        switch (this.kind) {
            case 26:
                zznd listener = ((zzadn) target).H;
                if (listener != null) {
                    listener.zza();
                    break;
                }
                break;
            default:
                AuthOperation operation = (AuthOperation) target;
                Preconditions.checkState(operation.actionType == 5, "Unexpected response type " + operation.actionType);
                AuthOperation.complete(operation);
                break;
        }
    }

    /**
     * Kind 26 acts only when V0 is set: it posts a FirstFrameRunnable to the dispatcher's handler
     * when there is one, then sets Y0. Any other kind requires action type 6 and completes.
     */
    @Override
    public void zzb() {
        switch (this.kind) {
            case 26:
                zzadn renderer = (zzadn) target;
                Surface surface = renderer.V0;
                if (surface != null) {
                    zzaex eventDispatcher = renderer.F0;
                    Handler handler = eventDispatcher.a;
                    if (handler != null) {
                        // The time is read before posting, so it reflects when this call ran, not
                        // when the handler runs.
                        handler.post(new FirstFrameRunnable(eventDispatcher, surface, SystemClock.elapsedRealtime()));
                    }
                    renderer.Y0 = true;
                }
                break;
            default:
                AuthOperation operation = (AuthOperation) target;
                Preconditions.checkState(operation.actionType == 6, "Unexpected response type " + operation.actionType);
                AuthOperation.complete(operation);
                break;
        }
    }

    /**
     * Kind 26 calls w0(0, 1) when V0 is set; any other kind requires action type 9 and completes.
     */
    @Override
    public void zzc() {
        switch (this.kind) {
            case 26:
                zzadn renderer = (zzadn) target;
                if (renderer.V0 != null) {
                    renderer.w0(0, 1);
                    break;
                }
                break;
            default:
                AuthOperation operation = (AuthOperation) target;
                Preconditions.checkState(operation.actionType == 9, "Unexpected response type " + operation.actionType);
                AuthOperation.complete(operation);
                break;
        }
    }

    /**
     * Requires action type 8, marks the callback dispatched and sends a CodeSentEvent carrying the
     * verification id through the executor.
     */
    @Override
    public void zza(String verificationId) {
        AuthOperation operation = (AuthOperation) target;
        Preconditions.checkState(operation.actionType == 8, "Unexpected response type " + operation.actionType);
        operation.callbackDispatched = true;
        CodeSentEvent event = new CodeSentEvent();
        event.verificationId = verificationId;
        dispatch(event);
    }

    /**
     * Requires action type 8 and sends a RetrievalTimeoutEvent with the id through the executor,
     * without setting callbackDispatched.
     */
    @Override
    public void zzb(String verificationId) {
        int actionType = ((AuthOperation) target).actionType;
        Preconditions.checkState(actionType == 8, "Unexpected response type " + actionType);
        RetrievalTimeoutEvent event = new RetrievalTimeoutEvent();
        event.verificationId = verificationId;
        dispatch(event);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrowUnchecked(th), and the
        // method never returns.
        throw (T) th;
    }
}
