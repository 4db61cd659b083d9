/*
 * Collects static helpers for several unrelated jobs. They scan and parse H.264 and H.265
 * bitstreams, step through bit fields with zzet readers, map credential error type strings to
 * exceptions, build SQLite sync triggers, and drive the MIDI export and polyrhythm dialogs. For
 * video data, findNalUnitEnd locates start codes and carries its three prefixFlags from one call
 * to the next. removeEmulationPrevention strips escape bytes in place, and parseSps and
 * parseCompactSps expect units that are already unescaped. The bar count typed in the export
 * prompt is checked by readBarCount, stored by validateBarsInput and read back by getStoredCount.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.appcompat.app.AlertDialog;
import androidx.credentials.exceptions.CreateCredentialCustomException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.domerrors.UnknownError;
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException;
import androidx.credentials.internal.FrameworkClassParsingException;
import androidx.media3.common.ColorInfo;
import androidx.media3.container.NalUnitUtil;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.melvario.metronome.R;
import com.google.android.gms.internal.ads.zzdle;
import com.google.android.gms.internal.ads.zzet;
import com.google.android.gms.internal.ads.zziei;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.Uninterruptibles;

import java.io.FileNotFoundException;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BitstreamUtil {
    /**
     * Scratch list of the escape offsets found by removeEmulationPrevention. It starts with room
     * for 10 and doubles when full, so the array object itself can be replaced during a call; it
     * is read and grown only while lock is held.
     */
    public static int[] escapePositions = new int[10];

    /**
     * Guards escapePositions. removeEmulationPrevention holds it for both its scan and its
     * compaction, so concurrent calls run one after another.
     */
    public static final Object lock = new Object();

    /**
     * The four-byte Annex B start code 00 00 00 01.
     */
    public static final byte[] nalStartCode = {0, 0, 0, 1};

    public static final zzdle sharedAdsState = new zzdle();

    /**
     * Removes each emulation prevention byte (the 03 in a 00 00 03 run) from the first length
     * bytes of bytes, shifts the rest left in place and returns the shorter length. One pass
     * records every match offset and a second pass compacts. Example: 00 00 03 01 with length 4
     * gives one match at offset 0, so the data becomes 00 00 01 and the return value is 3; bytes
     * past the new length keep stale data.
     */
    public static int removeEmulationPrevention(int length, byte[] bytes) {
        synchronized (lock) {
            var offset = 0;
            var count = 0;
            while (offset < length) {
                // Searches forward for the next 00 00 03. The bound of length minus 2 keeps offset
                // + 2 inside the range.
                while (offset < length - 2) {
                    if (bytes[offset] == 0 && bytes[offset + 1] == 0 && bytes[offset + 2] == 3) {
                        break;
                    }
                    ++offset;
                }
                // There was no match before the last two bytes, so offset jumps to length and the
                // outer loop ends.
                if (offset >= length - 2) {
                    offset = length;
                }
                // Condition is true only if loop break condition occurred.
                if (offset < length) {
                    // Once all 10 starting slots are used, the array doubles to 20, then 40, and
                    // so on.
                    if (escapePositions.length <= count) {
                        // Grow the array by a factor of 2.
                        escapePositions = Arrays.copyOf(escapePositions, escapePositions.length * 2);
                    }
                    escapePositions[count++] = offset;
                    // Jumping past all three bytes means the 03 can't start a new match. A
                    // directly following 00 00 03 is still found: for 00 00 03 00 00 03 both
                    // offsets 0 and 3 are recorded.
                    offset += 3;
                }
            }

            // Each match drops exactly one byte, so the new length is the old one minus the match
            // count.
            var newLength = length - count;

            var writeIndex = 0;
            var readIndex = 0;
            // For each match, the bytes before it are copied down, the two zeros are written back
            // explicitly, and readIndex steps past all three bytes, which drops the 03. writeIndex
            // never gets ahead of readIndex, and System.arraycopy handles the overlapping ranges.
            for (var i = 0; i < count; ++i) {
                var bytesToCopy = escapePositions[i] - readIndex;
                System.arraycopy(bytes, readIndex, bytes, writeIndex, bytesToCopy);
                writeIndex += bytesToCopy;
                readIndex += bytesToCopy + 3;
                bytes[writeIndex++] = 0;
                bytes[writeIndex++] = 0;
            }
            // Copies the tail after the last match. With no matches this copies the whole range
            // onto itself and the return value equals length.
            var remainingBytesToCopy = newLength - writeIndex;
            System.arraycopy(bytes, readIndex, bytes, writeIndex, remainingBytesToCopy);
            return newLength;
        }
    }

    /**
     * Rethrows VirtualMachineError, ThreadDeath and LinkageError unchanged and returns normally
     * for any other throwable. A catch-all block can therefore call it first and then handle
     * whatever is left.
     */
    public static void throwIfFatal(Throwable e) {
        if (e instanceof VirtualMachineError) {
            throw (VirtualMachineError) e;
        }
        if (e instanceof ThreadDeath) {
            throw (ThreadDeath) e;
        }
        if (e instanceof LinkageError) {
            throw (LinkageError) e;
        }
    }

    /**
     * Always throws and never returns normally. The compiler still sees a void method, so callers
     * that need a value after it must supply one anyway.
     */
    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Reads the bar count typed into {@code layout}, capped at 1000. Shows an error and returns 0 if it is not a
     * positive number; returns 1 if there is no layout.
     */
    public static int readBarCount(Activity activity, TextInputLayout layout) {
        // Without a layout there is no prompt to read, so 1 is returned and no error is shown.
        if (layout == null) {
            return 1;
        }
        EditText editText = layout.getEditText();
        String text;
        if (editText == null) {
            text = "";
        } else {
            text = editText.getText().toString();
        }
        int bars;
        if (!TextUtils.isEmpty(text)) {
            try {
                // Values over 1000 are capped before the int cast, so the cast can't overflow:
                // "5000" gives 1000, while "-3" passes through as -3 and is rejected below. Text
                // that is not a number, or lies outside the long range, throws
                // NumberFormatException and counts as 0.
                bars = (int) Math.min(Long.parseLong(text), 1000L);
            } catch (NumberFormatException e) {
                bars = 0;
            }
        } else {
            bars = 0;
        }
        // Zero and negative counts land here. The error is set on the layout, and the 0 return
        // tells the caller the input was rejected.
        if (bars < 1) {
            layout.setError(activity.getString(R.string.bars_error));
            return 0;
        }
        return bars;
    }

    /**
     * Pushes both trees with pushBalanced, then folds every entry on the deque into one result,
     * including any that were there before. Popping returns the newest entry first. Each older
     * entry is passed as the first argument of new x(...) and the result built so far as the
     * second. The deque is left empty.
     */
    public static final zziei concatenateBalanced(zziei left, zziei right, ArrayDeque deque) {
        pushBalanced(left, deque);
        pushBalanced(right, deque);
        zziei result = (zziei) deque.pop();
        while (!deque.isEmpty()) {
            zziei next = (zziei) deque.pop();
            result = new com.google.android.gms.internal.ads.x(next, result);
        }
        return result;
    }

    /**
     * Pushes the leaves of {@code node} onto {@code deque}, merging smaller entries so that the stack stays balanced.
     */
    public static final void pushBalanced(zziei node, ArrayDeque deque) {
        // A node for which r() is true is either pushed alone or merged with entries on top of the
        // deque. Any other node must be an x; its d and e parts are handled recursively, d first.
        if (node.r()) {
            int size = node.g();
            // depth is the match index when size is found in x.h, and otherwise the insertion
            // point minus one. Example: a return of -4 (insertion point 3) becomes -3 after the
            // increment and then 2.
            int depth = Arrays.binarySearch(com.google.android.gms.internal.ads.x.h, size);
            if (depth < 0) {
                depth++;
                depth = -depth - 1;
            }
            int nextLimit = com.google.android.gms.internal.ads.x.w(depth + 1);
            // The top entry is merged only when its g() is below w(depth + 1); otherwise node is
            // pushed by itself.
            if (!deque.isEmpty() && ((zziei) deque.peek()).g() < nextLimit) {
                int limit = com.google.android.gms.internal.ads.x.w(depth);
                zziei merged = (zziei) deque.pop();
                // Entries whose g() is below w(depth) are folded into merged, always with the
                // older entry as the first argument. node is then joined as the second argument of
                // combined.
                while (!deque.isEmpty() && ((zziei) deque.peek()).g() < limit) {
                    zziei previous = (zziei) deque.pop();
                    merged = new com.google.android.gms.internal.ads.x(previous, merged);
                }
                com.google.android.gms.internal.ads.x combined = new com.google.android.gms.internal.ads.x(merged, node);
                // combined keeps absorbing the top of the deque while the top's g() is below w of
                // combined's own depth plus one. For combined, its field c takes the place of g().
                while (!deque.isEmpty()) {
                    int combinedSize = combined.c;
                    int combinedDepth = Arrays.binarySearch(com.google.android.gms.internal.ads.x.h, combinedSize);
                    if (combinedDepth < 0) {
                        combinedDepth++;
                        combinedDepth = -combinedDepth - 1;
                    }
                    combinedDepth++;
                    int combinedLimit = com.google.android.gms.internal.ads.x.w(combinedDepth);
                    if (((zziei) deque.peek()).g() >= combinedLimit) {
                        break;
                    }
                    zziei previous = (zziei) deque.pop();
                    combined = new com.google.android.gms.internal.ads.x(previous, combined);
                }
                // Exactly one entry, combined, replaces everything merged on this path.
                deque.push(combined);
                return;
            }
            deque.push(node);
            return;
        }
        if (node instanceof com.google.android.gms.internal.ads.x) {
            com.google.android.gms.internal.ads.x concat = (com.google.android.gms.internal.ads.x) node;
            pushBalanced(concat.d, deque);
            pushBalanced(concat.e, deque);
            return;
        }
        // Any other node type stops here with IllegalArgumentException.
        throw new IllegalArgumentException("Has a new type of ByteString been created? Found ".concat(String.valueOf(node.getClass())));
    }

    /**
     * Steps through a speaker layout. Every value read only steers which calls follow, and nothing
     * is kept. The two-bit layoutType chooses the shape: 0 ends with f(6), 1 ends with
     * f(speakerCount * 7), 2 walks the speakers one by one, and 3 stops as soon as the speaker
     * count is read.
     */
    public static void skipSpeakerConfig(zzet bits) {
        int layoutType = bits.h(2);
        int azimuthBits = 6;
        if (layoutType == 0) {
            bits.f(6);
            return;
        }
        int elevationBits = 5;
        // readVariableLengthValue returns -1 when it runs short, which makes speakerCount 0: type
        // 1 then calls f(0) and type 2 runs no iterations.
        int speakerCount = readVariableLengthValue(bits, 5, 8, 16) + 1;
        if (layoutType == 1) {
            bits.f(speakerCount * 7);
            return;
        }
        if (layoutType == 2) {
            // When highPrecision is set, angleStep is 1 and the widths passed to h grow from 5 and
            // 6 to 7 and 8. A raw azimuth of 36 therefore gives 180 without the flag and 36 with
            // it.
            boolean highPrecision = bits.g();
            int angleStep;
            if (true != highPrecision) {
                angleStep = 5;
            } else {
                angleStep = 1;
            }
            if (true == highPrecision) {
                elevationBits = 7;
            }
            if (true == highPrecision) {
                azimuthBits = 8;
            }
            for (int index = 0; index < speakerCount; index++) {
                int azimuth;
                if (bits.g()) {
                    bits.f(7);
                    azimuth = 0;
                } else {
                    // The elevation is read only when the two-bit value is 3, because && skips its
                    // right side otherwise. e() follows only when that elevation times angleStep
                    // is non-zero.
                    if (bits.h(2) == 3 && bits.h(elevationBits) * angleStep != 0) {
                        bits.e();
                    }
                    azimuth = bits.h(azimuthBits) * angleStep;
                    // An azimuth other than 0 or 180 gets an extra e() here and may pair with the
                    // next speaker below.
                    if (azimuth != 0 && azimuth != 180) {
                        bits.e();
                    }
                    bits.e();
                }
                // A symmetric pair covers the next speaker as well.
                if (azimuth != 0 && azimuth != 180 && bits.g()) {
                    // index++ plus the loop's own step skips one speaker. For example,
                    // speakerCount 4 with one pair at the first speaker runs three iterations.
                    index++;
                }
            }
        }
    }

    /**
     * Both flags are read before either optional field, so f(5) and f(6) come after the two flags,
     * in that order, and only for the flags that are set.
     */
    public static void skipOptionalConfigFields(zzet bits) {
        bits.f(3);
        bits.f(8);
        boolean firstPresent = bits.g();
        boolean secondPresent = bits.g();
        if (firstPresent) {
            bits.f(5);
        }
        if (secondPresent) {
            bits.f(6);
        }
    }

    /**
     * Reads a value in up to three escape-coded parts. The first part has width maxSingleByteBits.
     * If it equals 2^width - 1, a second part is read and added; if that part is also at its
     * maximum, a third part is added on. With widths 5, 8 and 16: a first part of 12 returns 12,
     * parts 31 and 10 return 41, and parts 31, 255 and 1000 return 1286.
     */
    public static int readVariableLengthValue(zzet data, int maxSingleByteBits, int largerFormatSecondByteBits, int largerFormatThirdByteBits) {
        // Assertions.checkArgument rejects any width over 31 with IllegalArgumentException before
        // anything is read.
        Assertions.checkArgument(Math.max(Math.max(maxSingleByteBits, largerFormatSecondByteBits), largerFormatThirdByteBits) <= 31);
        int singleFormatRange = (1 << maxSingleByteBits) - 1;
        int secondFormatRange = (1 << largerFormatSecondByteBits) - 1;
        // The sum of the first two ranges must fit in an int. The long sum is compared with its
        // int cast, and ArithmeticException is thrown on a mismatch, still before any read.
        long combinedRange = (long) singleFormatRange + secondFormatRange;
        long truncatedRange = (int) combinedRange;
        if (combinedRange != truncatedRange) {
            throw new ArithmeticException();
        }
        // The same int range check, applied to the first two ranges plus the third part's span.
        final long thirdFormatRange = truncatedRange + (1 << largerFormatThirdByteBits);
        if (thirdFormatRange != (int) thirdFormatRange) {
            throw new ArithmeticException();
        }
        // Returns -1 without consuming anything when data.b() is below the first width. Later -1
        // returns happen after the earlier parts have already been consumed.
        if (data.b() < maxSingleByteBits) {
            return -1;
        }

        var num = data.h(maxSingleByteBits);
        if (num == singleFormatRange) {
            if (data.b() < largerFormatSecondByteBits) {
                return -1;
            }

            var second = data.h(largerFormatSecondByteBits);
            num += second;
            if (second == secondFormatRange) {
                if (data.b() < largerFormatThirdByteBits) {
                    return -1;
                }

                return data.h(largerFormatThirdByteBits) + num;
            }
        }

        return num;
    }

    /**
     * Bridges a ListenableFuture into a suspending call. A future that is already done has its
     * value returned at once, and a failure's cause is rethrown unwrapped. Otherwise the coroutine
     * suspends; FutureResumeListener gets the future and continuation through a direct executor,
     * and FutureCancelHandler gets the future for cancellation. If the future completes between
     * isDone and addListener, the direct executor runs the listener at once, and getResult then
     * returns the value instead of the suspension marker.
     */
    public static final Object awaitFuture(ListenableFuture future, Continuation continuation) {
        try {
            // Uninterruptibles.getUninterruptibly throws ExecutionException for a failed future.
            if (false) {
                throw (ExecutionException) null;
            }
            if (future.isDone()) {
                // getUninterruptibly would wait through interrupts, but the future is already done
                // here, so it returns without blocking.
                return Uninterruptibles.getUninterruptibly(future);
            }
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                // sneakyThrow lets a checked cause leave this method without a throws clause. The
                // throw keyword makes the compiler treat the call as ending the block.
                throw sneakyThrow(cause);
            }
            // With no cause a NullPointerException is thrown instead.
            NullPointerException exception = new NullPointerException();
            throw sneakyThrow(exception);
        }
        CancellableContinuationImpl call = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        // initCancellability links the continuation to the caller's Job, so cancelling the caller
        // reaches the handler registered below.
        call.initCancellability();
        future.addListener(new FutureResumeListener(future, call, 1), MoreExecutors.directExecutor());
        call.invokeOnCancellation(new FutureCancelHandler(future, 3));
        return call.getResult();
    }

    /**
     * Returns the bar count saved by validateBarsInput. It returns 1 when SettingsReader leaves
     * the snapshot either not present or not valid.
     */
    public static int getStoredCount(Context context) {
        SettingsSnapshot snapshot = new SettingsSnapshot();
        new SettingsReader(context, 0).readInto(snapshot);
        if (snapshot.present && snapshot.valid) {
            return snapshot.value;
        }
        return 1;
    }

    /**
     * Resets all three partial start code flags. findNalUnitEnd calls it whenever it reports a
     * start code, so no stale partial match carries into the next search.
     */
    public static void clearNalFlags(boolean[] prefixFlags) {
        prefixFlags[0] = false;
        prefixFlags[1] = false;
        prefixFlags[2] = false;
    }

    /**
     * Copies the whole content behind uri into output using an 8192-byte buffer. input is closed
     * on both the success and the failure path; output stays open and belongs to the caller.
     */
    public static void copyUriToStream(Context context, FilterOutputStream output, Uri uri) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null, and that case is turned into a FileNotFoundException
        // naming the uri.
        if (input == null) {
            throw new FileNotFoundException("Could not open " + uri);
        }
        try {
            kotlin.io.ByteStreamsKt.copyTo(input, output, 8192);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // closeFinally closes input; if closing also fails, that failure is added to e as
                // suppressed, so the copy error is the one that propagates.
                kotlin.io.CloseableKt.closeFinally(input, e);
            }
        }
        // Success path. A failure while closing here propagates as an IOException.
        input.close();
    }

    public static CreateCredentialException createCredentialError(String type, String message) {
        // Each known type string maps to its DomError, in the order of the type names; any
        // other type falls through to a CreateCredentialCustomException. A null type fails on the
        // first equals.
        try {
            // A single fallback is built up front and handed to every DomErrorFactory.create call.
            CreatePublicKeyCredentialDomException fallback = new CreatePublicKeyCredentialDomException(new UnknownError(), null);
            Exception e;
            if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ABORT_ERROR")) {
                // The number given to DomErrorType rises by one per branch, from 0 for the first
                // name to 28 for the last.
                e = DomErrorFactory.create(new DomErrorType(0), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_CONSTRAINT_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(1), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_CLONE_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(2), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(3), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ENCODING_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(4), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(5), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(6), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_CHARACTER_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(7), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(8), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(9), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(10), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NAMESPACE_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(11), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NETWORK_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(12), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(13), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_ALLOWED_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(14), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_FOUND_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(15), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_READABLE_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(16), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_SUPPORTED_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(17), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPERATION_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(18), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPT_OUT_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(19), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(20), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_READ_ONLY_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(21), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SECURITY_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(22), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SYNTAX_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(23), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TIMEOUT_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(24), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(25), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_UNKNOWN_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(26), message, fallback);
            } else if (type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_VERSION_ERROR")) {
                e = DomErrorFactory.create(new DomErrorType(27), message, fallback);
            } else {
                if (!type.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR")) {
                    // Throwing here jumps to the catch below. Any FrameworkClassParsingException
                    // thrown inside the try ends up there too, and the custom exception keeps the
                    // original type and message.
                    throw new FrameworkClassParsingException();
                }
                e = DomErrorFactory.create(new DomErrorType(28), message, fallback);
            }
            return (CreateCredentialException) e;
        } catch (FrameworkClassParsingException unmatched) {
            return new CreateCredentialCustomException(type, message);
        }
    }

    /**
     * Fills schedule from the click style given by clickType. type and extraCount are reset first,
     * so nothing from an earlier call survives. DOUBLE and TRIPLET add extras at negative offsets
     * derived from spacing, and FLAM adds one extra at +15. Every other style copies clickType
     * into type and adds no extras.
     */
    public static void scheduleClicks(int clickType, int spacing, int level, Mode baseStyle, ClickSchedule schedule) {
        int graceOffset = 0;
        schedule.type = 0;
        schedule.extraCount = 0;
        Mode style = Mode.fromCode(clickType);
        if (style == Mode.DOUBLE) {
            schedule.type = 2;
            // With spacing 200 the extra sits at -100; a spacing of 0 or less uses -68 instead.
            // Integer division rounds toward zero, so 201 also gives -100.
            schedule.addExtra(2, -(spacing <= 0 ? 68 : spacing / 2), level);
            return;
        }
        if (style == Mode.TRIPLET) {
            int step;
            if (spacing <= 0) {
                step = 45;
            } else {
                step = spacing / 3;
            }
            // With spacing 300 the two extras sit at -100 and -200. The first uses baseStyle's
            // code and level; the second uses code 2 with level -1. With spacing 0 or less the
            // step is 45, giving -45 and -90.
            schedule.type = 2;
            schedule.addExtra(baseStyle.code, -step, level);
            schedule.addExtra(2, step * -2, -1);
            return;
        }
        Mode flam = Mode.FLAM;
        if (style == flam) {
            graceOffset = 15;
        }
        Mode off = Mode.OFF;
        Mode graceStyle;
        if (style == flam) {
            graceStyle = Mode.GHOST;
        } else {
            graceStyle = off;
        }
        // graceOffset is 15 and graceStyle is GHOST only for FLAM, so this branch runs for FLAM
        // alone: type becomes 2 and one GHOST extra goes at +15 with level -1.
        if (graceOffset > 0 && graceStyle != off) {
            schedule.type = 2;
            schedule.addExtra(graceStyle.code, graceOffset, -1);
            return;
        }
        schedule.type = clickType;
    }

    /**
     * Turns {@code name} into a safe ".mid" file name of at most 60 characters before the extension.
     */
    public static String toMidiFileName(String name) {
        String cleaned = "";
        if (name != null) {
            // Replaces control characters and / \ : * ? " < > | with underscores, strips leading
            // dots, then trims. For example, "..my/beat " becomes "my_beat".
            cleaned = name.replaceAll("[\\p{Cntrl}/\\\\:*?\"<>|]", "_").replaceFirst("^\\.+", "").trim();
        }
        if (cleaned.isEmpty()) {
            cleaned = "pattern";
        }
        // Names over 60 characters keep their first 60. They keep 59 when character 59 is the high
        // half of a surrogate pair, so the pair is not split. The cut name is trimmed again before
        // ".mid" is added.
        return String.valueOf(cleaned.length() > 60
                        ? cleaned.substring(0, Character.isHighSurrogate(cleaned.charAt(59)) ? 59 : 60).trim()
                        : cleaned)
                .concat(".mid");
    }

    /**
     * Finds the next NAL unit start code in {@code data} between {@code startIndex} and {@code endIndex}.
     * {@code prefixFlags} carries partial start code matches from one call to the next.
     *
     * @return The index of the start code, possibly before {@code startIndex} for a match spanning calls, or
     * {@code endIndex} if none was found.
     */
    public static int findNalUnitEnd(byte[] data, int startIndex, int endIndex, boolean[] prefixFlags) {
        var length = endIndex - startIndex;

        Assertions.checkArgument(length >= 0);
        // An empty range returns endIndex and leaves prefixFlags untouched.
        if (length == 0) {
            return endIndex;
        }

        // Flag 0 means the previous range ended with a complete 00 00 01, flag 1 that it ended
        // with 00 00, and flag 2 that it ended with 00. A set flag plus the matching first bytes
        // here means the start code began in the previous range, so the result lies before
        // startIndex.
        if (prefixFlags[0]) {
            clearNalFlags(prefixFlags);
            return startIndex - 3;
        } else if (length > 1 && prefixFlags[1] && data[startIndex] == 0x01) {

            clearNalFlags(prefixFlags);
            return startIndex - 2;

        } else if (length > 2
                && prefixFlags[2]
                && data[startIndex] == 0x00
                && data[startIndex + 1] == 0x01) {

            clearNalFlags(prefixFlags);
            return startIndex - 1;

        }

        // The loop only tests start codes whose 01 sits before endIndex - 1. A start code ending
        // in the very last byte is left to the flags below, and the next call reports it as its
        // startIndex - 3.
        var limit = endIndex - 1;

        // We're looking for (00 00 01). If the checked byte is neither 00 nor 01, no start code can end at
        // any of the three positions up to it, so we can skip 3 positions.
        for (var j = startIndex + 2; j < limit; j += 3) {
            var value = data[j];
            // Only 00 or 01 can belong to a start code. When such a candidate fails, j -= 2 plus
            // the loop's += 3 moves on by a single byte, so no position is missed.
            if ((value & 0xFE) == 0) {
                if (data[j - 2] == 0x00
                        && data[j - 1] == 0x00
                        && value == 0x01) {

                    clearNalFlags(prefixFlags);
                    return j - 2;
                }
                j -= 2;
            }
        }

        // Example: data 05 00 00 01 with startIndex 0 and endIndex 4. The loop tests only j = 2,
        // where data[0] is 05, so nothing is found. prefixFlags[0] is then set because the last
        // three bytes are 00 00 01, and 4 is returned. With a contiguous next range, that call
        // returns its startIndex - 3, pointing at the 00 00 01.
        if (length > 2) {
            // We have definitely checked the three bytes before endIndex
            prefixFlags[0] = data[endIndex - 3] == 0
                    && data[endIndex - 2] == 0 && data[endIndex - 1] == 1;
        } else if (length == 2) {
            // We have checked the two bytes before endIndex
            prefixFlags[0] = prefixFlags[2] && data[endIndex - 2] == 0 && data[endIndex - 1] == 1;
        } else {
            // We have checked the byte before endIndex.
            prefixFlags[0] = prefixFlags[1] && data[endIndex - 1] == 1;
        }

        // Flags 1 and 2 record the trailing zeros for the next call. With a one-byte range, flag 1
        // depends on the old flag 2, since a lone trailing 00 only completes 00 00 together with
        // the byte before it.
        prefixFlags[1] = length > 1 ? data[endIndex - 2] == 0 && data[endIndex - 1] == 0 : prefixFlags[2] && data[endIndex - 1] == 0;
        prefixFlags[2] = data[endIndex - 1] == 0;
        return endIndex;
    }

    /**
     * Scans attributes in order and returns the value of the first one whose name equals
     * attributeName, compared case-sensitively, or null when none does.
     */
    public static String findAttributeValue(XmlPullParser parser, String attributeName) {
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            if (parser.getAttributeName(i).equals(attributeName)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Asks the content resolver for the _display_name column of uri and returns it from the first
     * row. A null cursor, an empty result or a missing column all end in FileNotFoundException.
     * Any cursor obtained is closed before returning or throwing.
     */
    public static String queryDisplayName(Context context, Uri uri) throws FileNotFoundException {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_display_name");
                    if (columnIndex != -1) {
                        return cursor.getString(columnIndex);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        throw new FileNotFoundException("Could not resolve filename of " + uri);
    }

    /**
     * Adds three triggers to table, one each for INSERT, UPDATE and DELETE, named
     * table_event_trigger. Each marks the parent row referenced by parentFk for an 'UPDATE' sync
     * in unsynced. The WHEN clause skips rows whose parentFk is NULL.
     */
    public static void createChildSyncTriggers(SupportSQLiteDatabase db, String table, String parentFk, String parentTable) {
        String[] events = {"INSERT", "UPDATE", "DELETE"};
        for (String event : events) {
            String rowAlias = "NEW";
            // SQLite gives DELETE triggers only an OLD row, so DELETE reads OLD while INSERT and
            // UPDATE read NEW.
            if (event.equals("DELETE")) rowAlias = "OLD";

            StringBuilder sb = new StringBuilder();

            String timing = "AFTER ";
            sb.append("CREATE TRIGGER IF NOT EXISTS ").append(table).append("_").append(event.toLowerCase()).append("_trigger ")
                    .append(timing).append(event).append(" ON ").append(table).append(" WHEN ").append(rowAlias).append(".").append(parentFk).append(" IS NOT NULL BEGIN ");

            // First statement: adds an 'UPDATE' row for the parent only when the parent has an
            // accountId and no unsynced row yet matches its table, accountId and uuid. Repeated
            // child changes therefore don't stack duplicate rows.
            sb.append("INSERT INTO unsynced (tableName, accountId, rowUuid, operation) ")
                    .append("SELECT '").append(parentTable).append("', accountId, uuid, 'UPDATE' FROM ").append(parentTable)
                    .append(" WHERE accountId IS NOT NULL AND _id = ").append(rowAlias).append(".").append(parentFk)
                    .append(" AND NOT EXISTS (SELECT 1 FROM unsynced WHERE tableName = '").append(parentTable)
                    .append("' AND unsynced.accountId = ").append(parentTable).append(".accountId AND rowUuid = uuid); ");

            // Second statement: whether or not a row was just added, the parent's unsynced row is
            // set to 'UPDATE' with serverRevision 0. The two subqueries look up the parent's uuid
            // and accountId through parentFk; if the parent row is gone they yield NULL and
            // nothing is updated.
            sb.append("UPDATE unsynced SET operation = 'UPDATE', serverRevision = 0 ")
                    .append("WHERE unsynced.tableName = '").append(parentTable)
                    .append("' AND unsynced.rowUuid = (SELECT uuid FROM ").append(parentTable)
                    .append(" WHERE _id = ").append(rowAlias).append(".").append(parentFk)
                    .append(") AND unsynced.accountId = (SELECT accountId FROM ").append(parentTable)
                    .append(" WHERE _id = ").append(rowAlias).append(".").append(parentFk).append(");");

            sb.append("END;");
            // Table and column names go into the SQL text exactly as given, so they must be valid
            // SQLite identifiers. With IF NOT EXISTS a rerun does nothing, but a trigger that
            // already exists keeps its old body even if this text changes.
            db.execSQL(sb.toString());
        }
    }

    /**
     * Each execSQL call here runs on its own, with no transaction opened in this method. Every
     * table named must already exist, because SQLite rejects a trigger on a missing table.
     */
    public static void createSyncTriggers(SupportSQLiteDatabase db) {
        // Presets
        createTableSyncTriggers(db, "presets");

        // Other syncable tables
        createTableSyncTriggers(db, "songs");
        // Each of these tables gets the same three triggers, keyed by its own name in unsynced.
        createTableSyncTriggers(db, "setlists");
        createTableSyncTriggers(db, "exercises");
        createTableSyncTriggers(db, "library_favourites");
        createTableSyncTriggers(db, "collections");

        // Create child table sync triggers for INSERT, UPDATE, DELETE on each child table.
        // Path: (child_table, parent_fk, parent_table)
        // Triggers fire on ANY change to the child row and mark the PARENT as 'UPDATE' in unsynced.
        // (DELETE of the parent already triggers INSERT INTO unsynced for the parent itself.)
        createChildSyncTriggers(db, "song_sections", "song_id", "songs");
        // Each child table is paired with its foreign key column and its parent table; the parent
        // must also have its own triggers above.
        createChildSyncTriggers(db, "setlist_presets", "setlist_id", "setlists");
        createChildSyncTriggers(db, "collection_items", "collection_id", "collections");
    }

    /**
     * Creates the INSERT and UPDATE triggers through createSyncTrigger, then builds a DELETE
     * trigger here that records 'DELETE' for the removed row's accountId and uuid.
     */
    public static void createTableSyncTriggers(SupportSQLiteDatabase db, String table) {
        createSyncTrigger(db, table, "INSERT");
        createSyncTrigger(db, table, "UPDATE");

        // The DELETE body reads OLD, since a deleted row has no NEW values. A row without an
        // accountId is not recorded at all.
        var sb = new StringBuilder("CREATE TRIGGER IF NOT EXISTS ")
                .append(table).append("_delete_trigger ")
                .append("AFTER DELETE ON ")
                .append(table)
                .append(" BEGIN ");

        // INSERT into unsynced
        sb.append("INSERT INTO unsynced (tableName, accountId, rowUuid, operation) ")
                .append("SELECT '").append(table).append("', OLD.accountId, OLD.uuid, 'DELETE' ")
                .append("WHERE OLD.accountId IS NOT NULL AND NOT EXISTS (SELECT 1 FROM unsynced WHERE tableName = '")
                .append(table).append("' AND accountId = OLD.accountId AND rowUuid = OLD.uuid); ");

        // UPDATE if already present
        sb.append("UPDATE unsynced SET operation = 'DELETE', serverRevision = 0 ")
                .append("WHERE tableName = '").append(table)
                .append("' AND accountId = OLD.accountId AND rowUuid = OLD.uuid;");

        // The two statements act as an upsert. A missing row is added as 'DELETE'; an existing
        // row, whatever its operation, becomes 'DELETE' with serverRevision 0. Right after an
        // insert, the UPDATE also matches the fresh row.
        sb.append(" END;");
        db.execSQL(sb.toString());
    }

    /**
     * The body reads NEW, so operation must be an event that has a NEW row, either INSERT or
     * UPDATE. The trigger name embeds operation in lower case, giving names such as
     * songs_insert_trigger.
     */
    public static void createSyncTrigger(SupportSQLiteDatabase db, String table, String operation) {
        var sb = new StringBuilder("CREATE TRIGGER IF NOT EXISTS ")
                .append(table).append("_").append(operation.toLowerCase()).append("_trigger ")
                .append("AFTER ").append(operation).append(" ON ").append(table).append(" ");
        sb.append("BEGIN ");

// INSERT into unsynced if not exists
        sb.append("INSERT INTO unsynced (tableName, accountId, rowUuid, operation) ")
                .append("SELECT '").append(table).append("', NEW.accountId, NEW.uuid, 'UPDATE' ")
                .append("WHERE NEW.accountId IS NOT NULL AND NOT EXISTS (SELECT 1 FROM unsynced WHERE tableName = '")
                .append(table).append("' AND accountId = NEW.accountId AND rowUuid = NEW.uuid); ");

// UPDATE if already present
        sb.append("UPDATE unsynced SET operation = 'UPDATE', serverRevision = 0 ")
                .append("WHERE tableName = '").append(table)
                .append("' AND accountId = NEW.accountId AND rowUuid = NEW.uuid; ");

        // Both INSERT and UPDATE events record 'UPDATE', and a pending row with any operation is
        // switched back to 'UPDATE' with serverRevision 0.
        sb.append("END;");
        db.execSQL(sb.toString());
    }

    /**
     * Event type 3 is XmlPullParser.END_TAG; the tag name is compared case-sensitively.
     */
    public static boolean isEndTag(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == 3 && parser.getName().equals(name);
    }

    /**
     * Event type 2 is XmlPullParser.START_TAG; the tag name is compared case-sensitively.
     */
    public static boolean isStartTag(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == 2 && parser.getName().equals(name);
    }

    /**
     * Consumes an H.264 hrd_parameters structure without keeping any value, leaving the reader on
     * the field that follows it. The per-CPB loop runs cpbCntMinus1 + 1 times and reads three
     * fields each time.
     */
    public static void skipHrdParameters(AacBitReader bitReader) {
        var cpbCntMinus1 = bitReader.readUnsignedExpGolomb();
        bitReader.skipBits(4); // bit_rate_scale
        bitReader.skipBits(4); // cpb_size_scale
        for (var i = 0; i <= cpbCntMinus1; i++) {
            bitReader.readUnsignedExpGolomb(); // bit_rate_value_minus1[i]
            bitReader.readUnsignedExpGolomb(); // cpb_size_value_minus1[i]
            bitReader.skipBit(); // cbr_flag[i]
        }
        bitReader.skipBits(5); // initial_cpb_removal_delay_length_minus1
        bitReader.skipBits(5); // cpb_removal_delay_length_minus1
        bitReader.skipBits(5); // dpb_output_delay_length_minus1
        bitReader.skipBits(5); // time_offset_length
    }

    /**
     * The aspect_ratio_idc value that means an explicit 16-bit width and height pair follows
     * instead of a table index.
     */
    private static final int EXTENDED_SAR = 0xFF;
    /**
     * Pixel width-to-height ratios indexed by aspect_ratio_idc, following the H.264/H.265 sample
     * aspect ratio table. Index 0 (unspecified) maps to 1, and indexes 17 to 254 fall outside the
     * array and are logged by the parsers.
     */
    public static final float[] pixelAspectRatios = {1, 1, 12 / 11f, 10 / 11f, 16 / 11f,
            40 / 33f, 24 / 11f, 20 / 11f, 32 / 11f, 80 / 33f, 18 / 11f, 15 / 11f, 64 / 33f,
            160 / 99f, 4 / 3f, 3 / 2f, 2f};

    /**
     * Parses an H.265 sequence parameter set.
     *
     * @param startInclusive The offset of the NAL unit header in {@code data}.
     * @param endExclusive   The end of the NAL unit in {@code data}.
     * @param data           The unescaped NAL unit data.
     * @return The parsed SPS data.
     */
    public static NalUnitUtil.H265SpsData parseCompactSps(int startInclusive, int endExclusive, byte[] data) {
        // Starts two bytes in to skip the two-byte H.265 NAL unit header.
        var ld = new AacBitReader(data, startInclusive + 2, endExclusive);

        ld.skipBits(4); // sps_video_parameter_set_id

        var maxSubLayersMinus1 = ld.readBits(3);
        ld.skipBit(); // sps_temporal_id_nesting_flag
        var generalProfileSpace = ld.readBits(2);
        var generalTierFlag = ld.readBit();
        var generalProfileIdc = ld.readBits(5);

        var generalProfileCompatibilityFlags = 0;
        // Bit i of the word holds the i-th flag read, so the first flag ends up in the lowest bit.
        for (var i = 0; i < 32; i++) {
            if (ld.readBit()) {
                generalProfileCompatibilityFlags |= (1 << i);
            }
        }
        // The next 48 bits of general constraint flags are kept as six raw bytes for H265SpsData.
        var constraintBytes = new int[6];
        for (var i = 0; i < 6; i++) {
            constraintBytes[i] = ld.readBits(8);
        }
        var generalLevelIdc = ld.readBits(8);

        var sublayerSizeInBits = 0;
        // Each sub-layer adds 89 bits to skip when its first flag is set and 8 more when its
        // second is set; all flags are read before anything is skipped. With maxSubLayersMinus1 =
        // 2 and all four flags set, 194 bits are skipped, then (8 - 2) * 2 = 12 alignment bits.
        for (var i = 0; i < maxSubLayersMinus1; i++) {
            if (ld.readBit()) {
                sublayerSizeInBits += 89;
            }
            if (ld.readBit()) {
                sublayerSizeInBits += 8;
            }
        }
        ld.skipBits(sublayerSizeInBits);
        if (maxSubLayersMinus1 > 0) {
            ld.skipBits((8 - maxSubLayersMinus1) * 2);
        }

        int seqParameterSetId = ld.readUnsignedExpGolomb(); // sps_seq_parameter_set_id

        // A chroma_format_idc of 3 is followed by separate_colour_plane_flag.
        var chromaFormat = ld.readUnsignedExpGolomb();
        if (chromaFormat == 3) {
            ld.skipBit(); // separate_colour_plane_flag
        }

        var picWidthInLumaSamples = ld.readUnsignedExpGolomb();
        var picHeightInLumaSamples = ld.readUnsignedExpGolomb();

        if (ld.readBit()) { // conformance_window_flag
            var confWinLeftOffset = ld.readUnsignedExpGolomb();
            var confWinRightOffset = ld.readUnsignedExpGolomb();
            var confWinTopOffset = ld.readUnsignedExpGolomb();
            var confWinBottomOffset = ld.readUnsignedExpGolomb();
            // Conformance offsets count in chroma units: horizontal offsets double for chroma
            // formats 1 and 2, and vertical offsets double only for 1. Example: a height of 1088
            // with bottom offset 4 and chroma format 1 gives 1080.
            picWidthInLumaSamples -= (confWinLeftOffset + confWinRightOffset) * (chromaFormat != 1 && chromaFormat != 2 ? 1 : 2);
            picHeightInLumaSamples -= (confWinTopOffset + confWinBottomOffset) * (chromaFormat == 1 ? 2 : 1);
        }

        var bitDepthLuma = ld.readUnsignedExpGolomb(); // bit_depth_luma_minus8
        var bitDepthChroma = ld.readUnsignedExpGolomb(); // bit_depth_chroma_minus8
        var log2MaxPicOrderCntLsbMinus4 = ld.readUnsignedExpGolomb();

        var maxNumReorderPics = -1;
        // If sub_layer_ordering_info_present_flag is set, the loop covers every sub-layer from 0;
        // otherwise it covers only the last one. It always runs at least once, so
        // maxNumReorderPics ends as the largest value read rather than -1.
        for (var i = ld.readBit() ? 0 : maxSubLayersMinus1; i <= maxSubLayersMinus1; i++) {
            ld.readUnsignedExpGolomb(); // sps_max_dec_pic_buffering_minus1[i]
            maxNumReorderPics = Math.max(ld.readUnsignedExpGolomb(), maxNumReorderPics); // sps_max_num_reorder_pics[i]
            ld.readUnsignedExpGolomb(); // sps_max_latency_increase_plus1[i]
        }

        ld.readUnsignedExpGolomb(); // log2_min_luma_coding_block_size_minus3
        ld.readUnsignedExpGolomb(); // log2_diff_max_min_luma_coding_block_size
        ld.readUnsignedExpGolomb(); // log2_min_luma_transform_block_size_minus2
        ld.readUnsignedExpGolomb(); // log2_diff_max_min_luma_transform_block_size
        ld.readUnsignedExpGolomb(); // max_transform_hierarchy_depth_inter
        ld.readUnsignedExpGolomb(); // max_transform_hierarchy_depth_intra

        // scaling_list_enabled_flag and sps_scaling_list_data_present_flag
        if (ld.readBit() && ld.readBit()) {
            for (int sizeId = 0; sizeId < 4; ++sizeId) {
                // For sizeId 3, matrixId steps by 3, so only matrices 0 and 3 are read.
                for (var matrixId = 0; matrixId < 6; matrixId += sizeId == 3 ? 3 : 1) {
                    if (!ld.readBit()) { // scaling_list_pred_mode_flag[sizeId][matrixId]
                        ld.readUnsignedExpGolomb(); // scaling_list_pred_matrix_id_delta[sizeId][matrixId]
                    } else {
                        // 16 coefficients for sizeId 0 and 64 for the larger sizes. They are read
                        // only to move past them.
                        int coefNum = Math.min(64, 1 << (4 + (sizeId << 1)));
                        if (sizeId > 1) {
                            ld.readSignedExpGolomb(); // scaling_list_dc_coef_minus8[sizeId - 2][matrixId]
                        }
                        for (var i = 0; i < coefNum; i++) {
                            ld.readSignedExpGolomb();
                        }
                    }
                }
            }
        }

        // amp_enabled_flag and sample_adaptive_offset_enabled_flag.
        ld.skipBits(2);

        if (ld.readBit()) { // pcm_enabled_flag
            // The PCM luma and chroma sample bit depths, four bits each; the two PCM coding block
            // size fields follow.
            ld.skipBits(8);
            ld.readUnsignedExpGolomb();
            ld.readUnsignedExpGolomb();
            ld.skipBit(); // pcm_loop_filter_disabled_flag
        }

        // Every short-term reference picture set must be walked, even though none ends up in the
        // result, because the positions of all later fields depend on their sizes.
        final var numShortTermRefPicSets = ld.readUnsignedExpGolomb(); // num_short_term_ref_pic_sets
        int[] negativeDeltas = new int[0];
        int[] positiveDeltas = new int[0];
        // These -1 counts are never used: set 0 skips the prediction test and is always read
        // explicitly.
        var numNegativePics = -1;
        var numPositivePics = -1;
        for (var setIndex = 0; setIndex < numShortTermRefPicSets; setIndex++) {
            // A predicted set is derived from the set just before it, because no reference index
            // is coded in the SPS.
            if (setIndex != 0 && ld.readBit()) { // inter_ref_pic_set_prediction_flag
                var previousCount = numNegativePics + numPositivePics;
                // The sign flag comes before abs_delta_rps_minus1, and Java evaluates the left
                // factor first, so the two reads must stay in this order. Sign 1 with a magnitude
                // field of 0 gives -1.
                var deltaRps = (1 - (ld.readBit() ? 1 : 0) * 2) * (ld.readUnsignedExpGolomb() + 1);
                var flagCount = previousCount + 1;
                int[] previousNegativeDeltas = negativeDeltas;
                // One flag per picture of the previous set, plus one at index previousCount for
                // deltaRps itself.
                var useDelta = new boolean[flagCount];
                for (var j = 0; j <= previousCount; j++) {
                    if (!ld.readBit()) { // used_by_curr_pic_flag
                        useDelta[j] = ld.readBit(); // use_delta_flag
                    } else {
                        useDelta[j] = true;
                    }
                }
                // Example: previous negatives [-1, -2], no positives, deltaRps -1 and all flags
                // set. The new negatives are deltaRps itself, -1, followed by the shifted -2 and
                // -3, giving [-1, -2, -3] and no positives.
                var newNegativeDeltas = new int[flagCount];
                var newPositiveDeltas = new int[flagCount];
                var negativeCount = 0;
                // Negatives are collected closest first: shifted positives from the far end, then
                // deltaRps, then shifted negatives in order. The positive list below is built in
                // the mirror order.
                for (var j = numPositivePics - 1; j >= 0; j--) {
                    var delta = positiveDeltas[j] + deltaRps;
                    if (delta < 0 && useDelta[numNegativePics + j]) {
                        newNegativeDeltas[negativeCount] = delta;
                        negativeCount++;
                    }
                }
                if (deltaRps < 0 && useDelta[previousCount]) {
                    newNegativeDeltas[negativeCount] = deltaRps;
                    negativeCount++;
                }
                for (var j = 0; j < numNegativePics; j++) {
                    var delta = previousNegativeDeltas[j] + deltaRps;
                    if (delta < 0 && useDelta[j]) {
                        newNegativeDeltas[negativeCount] = delta;
                        negativeCount++;
                    }
                }
                negativeDeltas = Arrays.copyOf(newNegativeDeltas, negativeCount);
                var positiveCount = 0;
                for (var j = numNegativePics - 1; j >= 0; j--) {
                    var delta = previousNegativeDeltas[j] + deltaRps;
                    if (delta > 0 && useDelta[j]) {
                        newPositiveDeltas[positiveCount] = delta;
                        positiveCount++;
                    }
                }
                if (deltaRps > 0 && useDelta[previousCount]) {
                    newPositiveDeltas[positiveCount] = deltaRps;
                    positiveCount++;
                }
                for (var j = 0; j < numPositivePics; j++) {
                    var delta = positiveDeltas[j] + deltaRps;
                    if (delta > 0 && useDelta[numNegativePics + j]) {
                        newPositiveDeltas[positiveCount] = delta;
                        positiveCount++;
                    }
                }
                positiveDeltas = Arrays.copyOf(newPositiveDeltas, positiveCount);
                numPositivePics = positiveCount;
                numNegativePics = negativeCount;
            } else {
                numNegativePics = ld.readUnsignedExpGolomb();
                numPositivePics = ld.readUnsignedExpGolomb();
                negativeDeltas = new int[numNegativePics];
                for (var j = 0; j < numNegativePics; j++) {
                    // Deltas accumulate: delta_poc_s0_minus1 values 0 and 1 give -1 and then -3.
                    // The positive deltas below grow upward the same way.
                    negativeDeltas[j] = (j > 0 ? negativeDeltas[j - 1] : 0) - (ld.readUnsignedExpGolomb() + 1); // delta_poc_s0_minus1
                    ld.skipBit(); // used_by_curr_pic_s0_flag
                }
                positiveDeltas = new int[numPositivePics];
                for (var j = 0; j < numPositivePics; j++) {
                    var previous = j > 0 ? positiveDeltas[j - 1] : 0;
                    positiveDeltas[j] = ld.readUnsignedExpGolomb() + 1 + previous; // delta_poc_s1_minus1
                    ld.skipBit(); // used_by_curr_pic_s1_flag
                }
            }
        }

        if (ld.readBit()) { // long_term_ref_pics_present_flag
            final var numLongTermRefPicsSps = ld.readUnsignedExpGolomb();
            for (var i = 0; i < numLongTermRefPicsSps; i++) {
                // Each long-term entry takes log2_max_pic_order_cnt_lsb bits (the minus4 value
                // plus 4) plus a one-bit flag, hence the + 5.
                ld.skipBits(log2MaxPicOrderCntLsbMinus4 + 5); // lt_ref_pic_poc_lsb_sps[i] and used_by_curr_pic_lt_sps_flag[i]
            }
        }
        // sps_temporal_mvp_enabled_flag and strong_intra_smoothing_enabled_flag.
        ld.skipBits(2);

        // -1 marks a colour field the stream doesn't signal.
        var pixelWidthHeightRatio = 1.0F;
        var colorSpace = -1;
        var colorRange = -1;
        var colorTransfer = -1;
        if (ld.readBit()) { // vui_parameters_present_flag
            if (ld.readBit()) { // aspect_ratio_info_present_flag
                var aspectRatioIdc = ld.readBits(8);
                // An explicit ratio with a zero width or height keeps the default of 1.
                if (aspectRatioIdc == EXTENDED_SAR) {
                    var sarWidth = ld.readBits(16);
                    var sarHeight = ld.readBits(16);
                    if (sarWidth != 0 && sarHeight != 0) {
                        pixelWidthHeightRatio = (float) sarWidth / sarHeight;
                    }
                } else if (aspectRatioIdc < pixelAspectRatios.length) {
                    pixelWidthHeightRatio = pixelAspectRatios[aspectRatioIdc];
                } else {
                    Log.w("NalUnitUtil", "Unexpected aspect_ratio_idc value: " + aspectRatioIdc);
                }
            }

            if (ld.readBit()) { // overscan_info_present_flag
                ld.skipBit(); // overscan_appropriate_flag
            }

            if (ld.readBit()) { // video_signal_type_present_flag
                ld.skipBits(3); // video_format
                // 1 when the full range flag is set and 2 otherwise, matching Android
                // MediaFormat's COLOR_RANGE_FULL and COLOR_RANGE_LIMITED values.
                colorRange = ld.readBit() ? 1 : 2; // video_full_range_flag
                if (ld.readBit()) { // colour_description_present_flag
                    var colourPrimaries = ld.readBits(8);
                    var transferCharacteristics = ld.readBits(8);
                    ld.skipBits(8); // matrix_coeffs
                    colorSpace = ColorInfo.isoColorPrimariesToColorSpace(colourPrimaries);
                    colorTransfer = ColorInfo.isoTransferCharacteristicsToColorTransfer(transferCharacteristics);
                }
            }

            if (ld.readBit()) { // chroma_loc_info_present_flag
                ld.readUnsignedExpGolomb(); // chroma_sample_loc_type_top_field
                ld.readUnsignedExpGolomb(); // chroma_sample_loc_type_bottom_field
            }

            ld.skipBit(); // neutral_chroma_indication_flag
            // With field_seq_flag set, each picture is a field, so the frame height doubles.
            // Parsing stops here, and the later VUI fields are not read.
            if (ld.readBit()) { // field_seq_flag
                picHeightInLumaSamples *= 2;
            }
        }
        return new NalUnitUtil.H265SpsData(generalProfileSpace, generalTierFlag, generalProfileIdc, generalProfileCompatibilityFlags,
                chromaFormat, bitDepthLuma, bitDepthChroma, constraintBytes, generalLevelIdc, seqParameterSetId, picWidthInLumaSamples, picHeightInLumaSamples,
                pixelWidthHeightRatio, maxNumReorderPics, colorSpace, colorRange, colorTransfer);
    }

    /**
     * Parses an H.264 sequence parameter set.
     *
     * @param startInclusive The offset of the NAL unit header in {@code data}.
     * @param endExclusive   The end of the NAL unit in {@code data}.
     * @param data           The unescaped NAL unit data.
     * @return The parsed SPS data.
     */
    public static NalUnitUtil.SpsData parseSps(int startInclusive, int endExclusive, byte[] data) {
        // Starts one byte in to skip the H.264 NAL unit header.
        var ld = new AacBitReader(data, startInclusive + 1, endExclusive);

        var profileIdc = ld.readBits(8);
        // The constraint_set flags and two reserved bits, kept as one byte. The 0x10 bit,
        // constraint_set3_flag, is tested further down.
        var constraintsFlagsAndReservedZero2Bits = ld.readBits(8);
        var levelIdc = ld.readBits(8);
        var seqParameterSetId = ld.readUnsignedExpGolomb();

        var chromaFormatIdc = 1; // Default is 4:2:0
        var separateColorPlaneFlag = false;
        var bitDepthLumaMinus8 = 0;
        var bitDepthChromaMinus8 = 0;

        // Only these profiles carry chroma format, bit depth and scaling matrix fields; all other
        // profiles keep the 4:2:0 and 8-bit defaults.
        if (profileIdc == 100
                || profileIdc == 110
                || profileIdc == 122
                || profileIdc == 244
                || profileIdc == 44
                || profileIdc == 83
                || profileIdc == 86
                || profileIdc == 118
                || profileIdc == 128
                || profileIdc == 138) {
            chromaFormatIdc = ld.readUnsignedExpGolomb();
            if (chromaFormatIdc == 3) {
                separateColorPlaneFlag = ld.readBit();
            }
            bitDepthLumaMinus8 = ld.readUnsignedExpGolomb();
            bitDepthChromaMinus8 = ld.readUnsignedExpGolomb();
            ld.skipBit(); // qpprime_y_zero_transform_bypass_flag

            boolean seqScalingMatrixPresentFlag = ld.readBit();
            if (seqScalingMatrixPresentFlag) {

                // 8 lists, or 12 for 4:4:4. The first 6 lists have 16 entries and the rest 64.
                int limit = (chromaFormatIdc != 3) ? 8 : 12;
                for (var i = 0; i < limit; i++) {
                    boolean seqScalingListPresentFlag = ld.readBit();
                    if (seqScalingListPresentFlag) {
                        int sizeOfScalingList = i < 6 ? 16 : 64;
                        var lastScale = 8;
                        var nextScale = 8;
                        for (var j = 0; j < sizeOfScalingList; j++) {
                            if (nextScale != 0) {
                                var deltaScale = ld.readSignedExpGolomb();
                                // Deltas wrap modulo 256. Example: lastScale 8 with delta -8 gives
                                // nextScale 0, after which no more deltas are read and the
                                // remaining entries reuse lastScale.
                                nextScale = (deltaScale + lastScale + 256) % 256;
                            }
                            lastScale = (nextScale == 0) ? lastScale : nextScale;
                        }
                    }
                }
            }
        }

        // log2_max_frame_num_minus4 plus 4.
        int frameNumLength = ld.readUnsignedExpGolomb() + 4;
        // Type 0 adds an LSB length field, type 1 adds a cycle of offsets, and type 2 adds no
        // fields.
        int picOrderCntType = ld.readUnsignedExpGolomb();
        int picOrderCntLsbLength = 0;
        boolean deltaPicOrderAlwaysZeroFlag = false;
        if (picOrderCntType == 0) {
            picOrderCntLsbLength = ld.readUnsignedExpGolomb() + 4;
        } else if (picOrderCntType == 1) {
            deltaPicOrderAlwaysZeroFlag = ld.readBit();
            ld.readSignedExpGolomb(); // offset_for_non_ref_pic
            ld.readSignedExpGolomb(); // offset_for_top_to_bottom_field
            long offset = ld.readUnsignedExpGolomb();
            for (var i = 0; i < offset; i++) {
                ld.readUnsignedExpGolomb(); // offset_for_ref_frame[i]
            }
        }

        int maxRefFrames = ld.readUnsignedExpGolomb(); // max_num_ref_frames
        ld.skipBit(); // gaps_in_frame_num_value_allowed_flag

        int picWidthInMbs = ld.readUnsignedExpGolomb() + 1;
        int picHeightInMapUnits = ld.readUnsignedExpGolomb() + 1;

        boolean frameMbsOnlyFlag = ld.readBit();
        // Without frame_mbs_only_flag each map unit is a field pair, so the height in macroblocks
        // doubles.
        int frameHeightInMbs = (2 - (frameMbsOnlyFlag ? 1 : 0)) * picHeightInMapUnits;

        if (!frameMbsOnlyFlag) {
            ld.skipBit(); // mb_adaptive_frame_field_flag
        }

        ld.skipBit(); // direct_8x8_inference_flag
        // Macroblocks are 16 samples on a side. Example: 120 by 68 macroblocks gives 1920 by 1088
        // before cropping.
        int frameWidth = picWidthInMbs * 16;
        int frameHeight = frameHeightInMbs * 16;
        boolean frameCroppingFlag = ld.readBit();
        if (frameCroppingFlag) {
            int frameCropLeftOffset = ld.readUnsignedExpGolomb();
            int frameCropRightOffset = ld.readUnsignedExpGolomb();
            int frameCropTopOffset = ld.readUnsignedExpGolomb();
            int frameCropBottomOffset = ld.readUnsignedExpGolomb();
            int cropUnitX, cropUnitY;
            // Crop offsets count in chroma sample units. Monochrome uses a horizontal unit of 1
            // and a vertical unit of 1 or 2. For progressive 4:2:0 the vertical unit is 2, so a
            // bottom offset of 4 turns 1088 into 1080.
            if (chromaFormatIdc == 0) {
                cropUnitX = 1;
                cropUnitY = 2 - (frameMbsOnlyFlag ? 1 : 0);
            } else {
                var subWidthC = (chromaFormatIdc == 3) ? 1 : 2;
                var subHeightC = (chromaFormatIdc == 1) ? 2 : 1;
                cropUnitX = subWidthC;
                cropUnitY = subHeightC * (2 - (frameMbsOnlyFlag ? 1 : 0));
            }
            frameWidth -= (frameCropLeftOffset + frameCropRightOffset) * cropUnitX;
            frameHeight -= (frameCropTopOffset + frameCropBottomOffset) * cropUnitY;
        }

        int maxNumRefFrames;


        // For these profiles with constraint_set3_flag set, the value passed last to SpsData
        // defaults to 0; otherwise it defaults to 16. A bitstream_restriction block replaces it
        // with num_reorder_frames.
        if (((profileIdc == 44 || profileIdc == 86 || profileIdc == 100
                || profileIdc == 110 || profileIdc == 122 || profileIdc == 244) && (constraintsFlagsAndReservedZero2Bits & 0x10) != 0)) {
            maxNumRefFrames = 0;
        } else
            maxNumRefFrames = 16;


        var pixelWidthHeightRatio = 1.f;
        boolean vui_parameters_present_flag = ld.readBit();
        int colorSpace = -1;
        int colorRange = -1;
        int colorTransfer = -1;
        if (vui_parameters_present_flag) {
            boolean aspect_ratio_info_present_flag = ld.readBit();
            if (aspect_ratio_info_present_flag) {
                int aspectRatioIdc = ld.readBits(8);
                if (aspectRatioIdc == EXTENDED_SAR) {
                    var sarWidth = ld.readBits(16);
                    var sarHeight = ld.readBits(16);
                    if (sarWidth != 0 && sarHeight != 0) {
                        pixelWidthHeightRatio = (float) sarWidth / sarHeight;
                    }
                } else if (aspectRatioIdc < pixelAspectRatios.length) {
                    pixelWidthHeightRatio = pixelAspectRatios[aspectRatioIdc];
                } else {
                    Log.w("NalUnitUtil", "Unexpected aspect_ratio_idc value: " + aspectRatioIdc);
                }
            }

            if (ld.readBit()) { // overscan_info_present_flag
                ld.skipBit(); // overscan_appropriate_flag
            }

            var video_signal_type_present_flag = ld.readBit();
            if (video_signal_type_present_flag) {
                ld.skipBits(3); // video_format
                colorRange = ld.readBit() ? 1 : 2; // video_full_range_flag
                boolean colour_description_present_flag = ld.readBit();
                if (colour_description_present_flag) {
                    var colour_primaries = ld.readBits(8);
                    var transfer_characteristics = ld.readBits(8);
                    ld.skipBits(8); // matrix_coefficients
                    colorSpace = ColorInfo.isoColorPrimariesToColorSpace(colour_primaries);
                    colorTransfer = ColorInfo.isoTransferCharacteristicsToColorTransfer(transfer_characteristics);
                }
            }

            boolean chroma_loc_info_present_flag = ld.readBit();
            if (chroma_loc_info_present_flag) {
                ld.readUnsignedExpGolomb();// chroma_sample_loc_type_top_field
                ld.readUnsignedExpGolomb();// chroma_sample_loc_type_bottom_field

            }

            boolean timing_info_present_flag = ld.readBit();
            if (timing_info_present_flag) {
                // The two 32-bit fields plus the one-bit flag make 65 bits.
                ld.skipBits(65); // num_units_in_tick, time_scale, fixed_frame_rate_flag
            }

            boolean nal_hrd_parameters_present_flag = ld.readBit();
            if (nal_hrd_parameters_present_flag) {
                skipHrdParameters(ld);
            }

            boolean vcl_hrd_parameters_present_flag = ld.readBit();
            if (vcl_hrd_parameters_present_flag) {
                skipHrdParameters(ld);
            }

            // low_delay_hrd_flag is present only when at least one HRD block was.
            if (nal_hrd_parameters_present_flag || vcl_hrd_parameters_present_flag) {
                ld.skipBit(); // low_delay_hrd_flag
            }

            ld.skipBit(); // pic_struct_present_flag

            boolean bitstream_restriction_flag = ld.readBit();
            if (bitstream_restriction_flag) {
                ld.skipBit(); // motion_vectors_over_pic_boundaries_flag
                ld.readUnsignedExpGolomb(); // max_bytes_per_pic_denom
                ld.readUnsignedExpGolomb(); // max_bits_per_mb_denom
                ld.readUnsignedExpGolomb(); // log2_max_mv_length_horizontal
                ld.readUnsignedExpGolomb(); // log2_max_mv_length_vertical
                maxNumRefFrames = ld.readUnsignedExpGolomb(); // num_reorder_frames
                ld.readUnsignedExpGolomb(); // max_dec_frame_buffering
            }
        }

        return new NalUnitUtil.SpsData(profileIdc, constraintsFlagsAndReservedZero2Bits, levelIdc, seqParameterSetId, maxRefFrames, frameWidth, frameHeight, pixelWidthHeightRatio, bitDepthLumaMinus8, bitDepthChromaMinus8, separateColorPlaneFlag, frameMbsOnlyFlag, frameNumLength, picOrderCntType, picOrderCntLsbLength, deltaPicOrderAlwaysZeroFlag, colorSpace, colorRange, colorTransfer, maxNumRefFrames);
    }

    /** The MIDI export prompt's bar count (readBarCount), kept for the next export (getStoredCount). */
    public static int validateBarsInput(Activity activity, TextInputLayout layout) {
        // Only a positive count is written, so a rejected entry leaves the stored value unchanged.
        int bars = readBarCount(activity, layout);
        if (bars > 0) {
            new SettingsReader(activity, 0).write(bars);
        }
        return bars;
    }

    public static void promptExport(Activity activity, Preset pattern, int bars) {
        TextInputLayout layout = (TextInputLayout) LayoutInflater.from(activity).inflate(R.layout.bars_prompt, null);
        EditText editText = layout.getEditText();
        if (editText != null) {
            // The prefill is clamped to 1..1000, the same range readBarCount accepts, and
            // selectAll lets the first keystroke replace it.
            editText.setText(String.valueOf(Math.max(1, Math.min(bars, 1000))));
            editText.selectAll();
        }
        String name = pattern.name;
        // An empty or null preset name falls back to the text from PresetDescriptions.describe.
        showExportDialog(activity, TextUtils.isEmpty(name) ? PresetDescriptions.describe(pattern, activity) : name, layout,
                new PatternCallback(pattern, 25), new PatternActivityCallback(27, activity, pattern));
    }

    /**
     * Returns the index of the segment that holds byte {@code position}.
     */
    public static final int segmentIndex(SegmentedData data, int position) {
        // Binary search of directory for position + 1 over the first segments.length entries. An
        // exact hit returns its index; otherwise the insertion point is returned. With directory
        // [3, 7, 10], positions 0 to 2 give 0, 3 to 6 give 1, and 7 to 9 give 2. Position 10 or
        // more gives 3, one past the last segment.
        int[] directory = data.directory;
        int key = position + 1;
        int high = data.segments.length - 1;
        int low = 0;
        int mid;
        while (true) {
            if (low > high) {
                mid = -low - 1;
                break;
            }
            // + binds tighter than >>>, so this is (low + high) >>> 1. The unsigned shift keeps
            // the midpoint correct even when the sum overflows.
            mid = low + high >>> 1;
            int value = directory[mid];
            if (value < key) {
                low = mid + 1;
                continue;
            }
            if (value <= key) {
                break;
            }
            high = mid - 1;
        }
        if (mid >= 0) {
            return mid;
        }
        // mid holds -low - 1 here, so ~mid is low, the insertion point.
        return ~mid;
    }

    public static void showExportDialog(Activity activity, String patternName, TextInputLayout layout,
                                        PatternCallback patternCallback, PatternActivityCallback activityCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.menu_item_export_midi);
        builder.setView(layout);
        // All three buttons get null listeners. AlertDialog creates its buttons only when the
        // dialog is shown, so ExportDialogShowListener, which receives the dialog, is where they
        // can be reached.
        builder.setPositiveButton(R.string.save_btn, null);
        builder.setNeutralButton(R.string.share_btn, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new ExportDialogShowListener(dialog, activity, layout, activityCallback, patternName,
                patternCallback));
        dialog.show();
    }

    public static void showPolyrhythmDialog(Context context, PolyrhythmListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.polyrhythm_generator, null);
        Spinner beatsSpinner = (Spinner) view.findViewById(R.id.beatsSpinner);
        ArrayAdapter<CharSequence> beatsAdapter = ArrayAdapter.createFromResource(context, R.array.clicksPerBeatArray,
                R.layout.beat_spinner_item);
        beatsAdapter.setDropDownViewResource(R.layout.beat_spinner_dropdown_item);
        beatsSpinner.setAdapter(beatsAdapter);
        // Both spinners use the same clicksPerBeatArray; the beats spinner starts at position 3
        // and the clicks spinner at position 4.
        beatsSpinner.setSelection(3);
        Spinner clicksSpinner = (Spinner) view.findViewById(R.id.clicksSpinner);
        ArrayAdapter<CharSequence> clicksAdapter = ArrayAdapter.createFromResource(context, R.array.clicksPerBeatArray,
                R.layout.beat_spinner_item);
        clicksAdapter.setDropDownViewResource(R.layout.beat_spinner_dropdown_item);
        clicksSpinner.setAdapter(clicksAdapter);
        clicksSpinner.setSelection(4);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setTitle(R.string.polyrhythm_title);
        // PolyrhythmClickListener receives clicksSpinner before beatsSpinner, the reverse of the
        // order in which they are built.
        builder.setPositiveButton(android.R.string.ok, new PolyrhythmClickListener(3, clicksSpinner, beatsSpinner, listener));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * These instance methods are left to subclasses; none of the static helpers here call them.
     */
    public abstract void setEnabled(boolean enabled);

    public abstract void bind(BindTarget target, int position);

    public abstract void put(long key, Object value);

    public abstract long getPosition();

    public abstract long getDuration();

    public abstract void setPosition(long position);

    /**
     * The cast to T is erased, so any throwable, checked or not, is thrown unchanged. At the call
     * sites T is inferred as RuntimeException, so callers need no throws clause. The return type
     * lets callers write throw sneakyThrow(e), even though the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
