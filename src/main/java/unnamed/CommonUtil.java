/*
 * Collects static helpers: Android permission, theme, unit and dialog utilities; a retrying
 * Retrofit wrapper; rudiment spike setup; coroutine, WorkManager and future glue; parsers turning
 * metadata atoms from a ParsableByteArray into ID3 frames; a search over an okio segment
 * directory; TTML style merging; and a recursive canonical CBOR decoder. The atom parsers check a
 * size and type header before reading the payload, and parseUint8Attribute builds on parseIntData.
 * decodeCbor calls checkCborInteger on each length or value to reject non-minimal encodings.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Build;
import android.util.TypedValue;

import com.melvario.metronome.R;
import com.google.android.gms.internal.ads.zzdle;
import com.google.android.gms.internal.fido.zzcc;
import com.google.android.gms.internal.fido.zzcj;
import com.google.android.gms.internal.fido.zzgx;
import com.google.android.gms.internal.fido.zzhf;
import com.google.android.gms.internal.fido.zzhg;
import com.google.android.gms.internal.fido.zzhh;
import com.google.android.gms.internal.fido.zzhi;
import com.google.android.gms.internal.fido.zzhj;
import com.google.android.gms.internal.fido.zzhk;
import com.google.android.gms.internal.fido.zzhl;
import com.google.android.gms.internal.fido.zzhm;
import com.google.android.gms.internal.fido.zzhn;
import com.google.android.gms.internal.fido.zzhp;
import com.google.android.gms.internal.fido.zzhr;
import com.google.android.gms.internal.fido.zzhs;

import java.util.Objects;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.metadata.id3.ApicFrame;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.Id3Frame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import com.google.common.collect.ImmutableList;

public abstract class CommonUtil implements Cacheable {
    public static final int[] COVER_ART_FLAGS = {13, 15, 14};
    public static final zzdle lock = new zzdle();

    /** Returns 0 if granted, -1 if the permission is denied, -2 if the app op is denied. */
    public static int checkAppOpPermission(Context context, String str) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // checkPermission returns -1 for a denied permission, so any other result passes this
        // first gate; a permission with no mapped app op then returns 0 directly.
        if (context.checkPermission(str, myPid, myUid) != -1) {
            String permissionToOp = AppOpsManager.permissionToOp(str);
            if (permissionToOp != null) {
                // With no package name, the first package registered for this uid is used; a uid
                // with no packages counts as denied.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return -1;
                    }
                    packageName = packagesForUid[0];
                }
                int myUid2 = android.os.Process.myUid();
                String packageName3 = context.getPackageName();
                boolean equals = Objects.equals(packageName3, packageName);
                int mode;
                if (myUid2 == myUid && equals) {
                    // From Android Q the op is checked for the Binder calling uid and, if that
                    // yields mode 0, again for this uid with the op package name; a missing
                    // AppOpsManager yields mode 1.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                        int callingUid = Binder.getCallingUid();
                        mode = appOpsManager == null ? 1 : appOpsManager.checkOpNoThrow(permissionToOp, callingUid, packageName);
                        if (mode == 0) {
                            String opPackageName = context.getOpPackageName();
                            mode = appOpsManager != null ? appOpsManager.checkOpNoThrow(permissionToOp, myUid, opPackageName) : 1;
                        }
                    } else {
                        mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
                    }
                } else {
                    mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
                }
                // Any mode other than 0 is reported as an app-op denial, -2, even though the
                // permission itself was granted.
                if (mode != 0) {
                    return -2;
                }
            }
            return 0;
        }
        return -1;
    }

    public static int dpToPx(Context context, int i) {
        // The float result is truncated toward zero: at density 2.625, 10 dp gives 26.25 and
        // returns 26.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, context.getResources().getDisplayMetrics());
    }

    /** Executes the call, retrying server errors and I/O failures up to three times with exponential backoff. */
    public static HttpResult fetchWithRetry(retrofit2.Call call) {
        int i = 0;
        while (true) {
            // Each attempt runs a fresh clone, because a Retrofit Call can be executed only once.
            retrofit2.Call clone = call.clone();
            HttpResult d;
            try {
                retrofit2.Response response = clone.execute();
                Response rawResponse = response.raw();
                Object body;
                // Success needs both isSuccessful() and a non-null body. A successful response with a
                // null body falls through and is classified by its code, so a 204 becomes status
                // 2.
                if (rawResponse.isSuccessful() && (body = response.body()) != null) {
                    d = new HttpResult(body, null, 1, 0);
                } else {
                    int code = rawResponse.code();
                    // Kinds: 1 success, 2 a final failure, 3 a retryable failure, 4 an I/O error.
                    // For example 404 gives 2, while 503, 408 and 429 give 3.
                    if (code < 500 && code != 408 && code != 429) {
                        d = new HttpResult(null, rawResponse.message(), 2, code);
                    } else {
                        d = new HttpResult(null, rawResponse.message(), 3, code);
                    }
                }
            } catch (IOException e) {
                d = new HttpResult(null, null, 4, 0);
            }
            int i2 = d.kind;
            // Only kinds 3 and 4 retry, and only while fewer than three retries have happened, so
            // there are at most four executions, separated by sleeps of 1000, 2000 and 4000 ms.
            if (i2 != 3 && i2 != 4 || i >= 3) {
                return d;
            }
            try {
                long pow = (long)(Math.pow(2.0d, i) * 1000.0d);
                // An interrupt during the sleep is swallowed, which also clears the thread's
                // interrupted flag, and the loop continues with the next attempt.
                TimeUnit.MILLISECONDS.sleep(pow);
            } catch (InterruptedException unused) {
            }
            i++;
        }
    }

    public static void setRudimentTiming(int i, int i2, int i3, Mode baseType, SpikeBuffer spikeBuffer) {
        // Resets head and tail to 0 and rebuilds spikeBuffer for rudiment code i: the main added
        // entry carries i3 as its last argument and extra entries carry -1, while i2 sets the
        // spacing, with a fixed default when it is zero or negative.
        spikeBuffer.head = 0;
        spikeBuffer.tail = 0;
        Mode noteType = Mode.fromCode(i);
        // A double adds one type-2 entry at minus half of i2, so i2 = 200 gives -100, and i2 <= 0
        // gives -68.
        if (noteType == Mode.DOUBLE) {
            spikeBuffer.head = 2;
            spikeBuffer.add(2, -(i2 <= 0 ? 68 : i2 / 2), i3);
        } else if (noteType == Mode.TRIPLET) {
            int offset;
            if (i2 <= 0) {
                offset = 45;
            } else {
                offset = i2 / 3;
            }
            spikeBuffer.head = 2;
            spikeBuffer.add(baseType.code, -offset, i3);
            spikeBuffer.add(2, offset * -2, -1);
        } else {
            int i4;
            if (noteType == Mode.FLAM) {
                i4 = 15;
            } else {
                i4 = 0;
            }
            Mode off = Mode.OFF;
            Mode graceType;
            if (noteType == Mode.FLAM) {
                graceType = Mode.GHOST;
            } else {
                graceType = off;
            }
            // Only FLAM passes this check, adding a ghost entry at +15; every other code is stored
            // directly as head with no entries.
            if (i4 > 0 && graceType != off) {
                spikeBuffer.head = 2;
                spikeBuffer.add(graceType.code, i4, -1);
                return;
            }
            spikeBuffer.head = i;
        }
    }

    public static final androidx.work.impl.model.WorkGenerationalId copyOf(androidx.work.impl.model.WorkSpec networkRequest) {
        // getClass() serves as a null check, throwing NullPointerException before any field is
        // read.
        networkRequest.getClass();
        return new androidx.work.impl.model.WorkGenerationalId(networkRequest.id, networkRequest.getGeneration());
    }

    public static final void handleCoroutineException(kotlin.coroutines.CoroutineContext coroutineContext, Throwable th) {
        // Every platform handler runs even if an earlier one throws. Each failure goes straight to
        // the current thread's uncaught-exception handler.
        for (kotlinx.coroutines.CoroutineExceptionHandler handler : kotlinx.coroutines.internal.CoroutineExceptionHandlerImplKt.getPlatformExceptionHandlers()) {
            try {
                handler.handleException(coroutineContext, th);
            } catch (Throwable th2) {
                Throwable reported;
                // A handler that rethrows the same exception reports it as is; any other failure
                // is wrapped, with the original attached as suppressed.
                if (th == th2) {
                    reported = th;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                    reported.addSuppressed(th);
                }
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
            }
        }
        // The coroutine context is attached as a suppressed diagnostic; failure to attach is
        // ignored so the report below still happens.
        try {
            th.addSuppressed(new kotlinx.coroutines.internal.DiagnosticCoroutineContextException(coroutineContext));
        } catch (Throwable ignored) {
        }
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, th);
    }

    public static com.google.common.util.concurrent.ListenableFuture createDeferred(kotlin.coroutines.CoroutineContext coroutineContext, kotlin.jvm.functions.Function2 block) {
        // getClass() rejects a null context up front; the context, default start mode and block
        // are then given to FutureLauncher, which CallbackToFutureAdapter uses to produce the
        // returned future.
        coroutineContext.getClass();
        return androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(new FutureLauncher(coroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, block));
    }

    public static int roundUpTo100(float f) {
        // Truncates, then moves to the next multiple of 100 strictly above, so exact multiples
        // still go up: 250.7 gives 300, 300 gives 400, and -50 gives 100 because integer division
        // rounds toward zero.
        return ((int)f / 100 + 1) * 100;
    }

    public static ApicFrame parseCoverArt(ParsableByteArray data) {
        // The first int is the atom size; the payload is that size minus 16 bytes of size, type,
        // flags and four skipped bytes, so a size of 1040 copies 1024 image bytes.
        int g = data.readInt();
        // The second int must equal the expected atom type constant; anything else is logged and
        // yields null.
        if (data.readInt() == 1684108385) {
            // Only the low 24 bits of the next int are the type flags; 13 maps to JPEG, 14 to PNG,
            // and any other value is rejected.
            int g2 = data.readInt() & 16777215;
            String str = null;
            if (g2 == 13) {
                str = "image/jpeg";
            } else if (g2 == 14) {
                str = "image/png";
            }
            if (str == null) {
                Log.w("MetadataUtil", "Unrecognized cover art flags: " + g2);
                return null;
            }
            data.skipBytes(4);
            byte[] bArr = new byte[(g - 16)];
            data.readBytes(bArr, 0, bArr.length);
            return new ApicFrame(str, null, 3, bArr);
        }
        Log.w("MetadataUtil", "Failed to parse cover art attribute");
        return null;
    }

    public static TextInformationFrame parseIndexCount(int i, ParsableByteArray data, String str) {
        int g = data.readInt();
        // At least 22 bytes are needed: 8 for size and type, 10 skipped, then two unsigned shorts
        // for index and count.
        if (data.readInt() == 1684108385 && g >= 22) {
            data.skipBytes(10);
            int z = data.readUnsignedShort();
            // An index of 0 fails the parse; a count of 0 is just omitted, so index 3 with count
            // 12 gives 3/12 and index 3 with count 0 gives 3.
            if (z > 0) {
                String text = "" + z;
                int z2 = data.readUnsignedShort();
                if (z2 > 0) {
                    StringBuilder sb = new StringBuilder(text);
                    sb.append("/");
                    sb.append(z2);
                    text = sb.toString();
                }
                return new TextInformationFrame(str, null, ImmutableList.of(text));
            }
        }
        Log.w("MetadataUtil", "Failed to parse index/count attribute: ".concat(AtomNames.getAtomTypeString(i)));
        return null;
    }

    public static int parseIntData(ParsableByteArray data) {
        int g = data.readInt();
        if (data.readInt() == 1684108385) {
            // Skips the flags and the following four bytes, leaving g - 16 payload bytes whose
            // width of 1 to 4 picks the reader; a size of 18 reads an unsigned short.
            data.skipBytes(8);
            int i = g - 16;
            if (i == 1) {
                return data.readUnsignedByte();
            }
            if (i == 2) {
                return data.readUnsignedShort();
            }
            if (i == 3) {
                return data.readUnsignedInt24();
            }
            // A four-byte value is read only if its top bit is clear, so it fits a non-negative
            // int; larger widths and set top bits fall through to -1.
            if (i == 4 && (data.getData()[data.getPosition()] & 0x80) == 0) {
                return data.readUnsignedIntToInt();
            }
        }
        Log.w("MetadataUtil", "Failed to parse data atom to int");
        // -1 is the failure sentinel, never a parsed value, since every accepted read is
        // non-negative.
        return -1;
    }

    public static Id3Frame parseUint8Attribute(int i, String str, ParsableByteArray data, boolean z, boolean z2) {
        int parseIntData = parseIntData(data);
        if (z2) {
            // With z2 the value is clamped to 0 or 1, so 7 becomes 1, while the -1 failure
            // sentinel stays -1 and is still rejected below.
            parseIntData = Math.min(1, parseIntData);
        }
        if (parseIntData >= 0) {
            // z picks a text frame keyed by str; otherwise the number becomes a comment with
            // language und and description str.
            return z ? new TextInformationFrame(str, null, ImmutableList.of(Integer.toString(parseIntData))) : new CommentFrame("und", str, Integer.toString(parseIntData));
        }
        Log.w("MetadataUtil", "Failed to parse uint8 attribute: ".concat(AtomNames.getAtomTypeString(i)));
        return null;
    }

    public static TextInformationFrame parseTextAttribute(int i, ParsableByteArray data, String str) {
        int g = data.readInt();
        if (data.readInt() == 1684108385) {
            data.skipBytes(8);
            // The string spans the payload after the 16-byte header, that is, size minus 16 bytes.
            return new TextInformationFrame(str, null, ImmutableList.of(data.readString(g - 16)));
        }
        Log.w("MetadataUtil", "Failed to parse text attribute: ".concat(AtomNames.getAtomTypeString(i)));
        return null;
    }

    /** Binary search over the directory for {@code i + 1}; returns the match or the insertion point. */
    public static final int binarySearchIndex(okio.SegmentedByteString bytes, int i) {
        int[] iArr = bytes.getDirectory$okio();
        int i2 = i + 1;
        // Only the first segments.length directory entries are searched. Example: entries 3 and 7
        // with i = 3 search for 4, miss, end with mid = -2, and ~mid returns 1; i = 2 finds 3
        // exactly and returns 0.
        int length = bytes.getSegments$okio().length - 1;
        int i3 = 0;
        int mid;
        while (true) {
            if (i3 > length) {
                mid = -i3 - 1;
                break;
            }
            mid = (i3 + length) >>> 1;
            int i4 = iArr[mid];
            if (i4 < i2) {
                i3 = mid + 1;
            } else if (i4 <= i2) {
                break;
            } else {
                length = mid - 1;
            }
        }
        if (mid >= 0) {
            return mid;
        }
        return ~mid;
    }

    public static void showSubscriptionDialog(ActivityContext activityHost, int i) {
        boolean z;
        // Only i == 2 selects the suspended variant, whose positive button opens action 2; any
        // other value shows the lapsed variant with action 3.
        if (i == 2) {
            z = true;
        } else {
            z = false;
        }
        EventLogger.getInstance().logEvent(z ? "subscription_suspended_dialog_shown" : "subscription_lapsed_dialog_shown");
        com.google.android.material.dialog.MaterialAlertDialogBuilder alertBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activityHost);
        alertBuilder.setTitle(z ? R.string.subscription_suspended_title : R.string.subscription_lapsed_title);
        alertBuilder.setMessage(z ? R.string.subscription_suspended_message : R.string.subscription_lapsed_message);
        alertBuilder.setNegativeButton(R.string.subscription_lapsed_dismiss, null);
        if (z) {
            alertBuilder.setPositiveButton(R.string.manage_subscription, new ActivityAction(activityHost, 2));
        } else {
            alertBuilder.setPositiveButton(R.string.subscription_lapsed_resubscribe, new ActivityAction(activityHost, 3));
        }
        alertBuilder.show();
    }

    public static int resolveThemeAttr(Context context, String str) {
        int identifier;
        Resources.Theme theme = context.getTheme();
        // The attribute is looked up by name in the app's own package; a missing theme or unknown
        // name returns -1.
        if (theme == null || (identifier = context.getResources().getIdentifier(str, "attr", context.getPackageName())) == 0) {
            return -1;
        }
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(identifier, typedValue, true);
        return typedValue.data;
    }

    public static void rethrowFatal(Throwable th) {
        // Rethrows only VirtualMachineError, ThreadDeath and LinkageError; any other throwable
        // returns normally for the caller to handle.
        if (th instanceof VirtualMachineError) {
            throw ((VirtualMachineError) th);
        } else if (th instanceof ThreadDeath) {
            throw ((ThreadDeath) th);
        } else if (th instanceof LinkageError) {
            throw ((LinkageError) th);
        }
    }

    /**
     * Null style with null names returns null. A single name returns the map entry itself, which
     * is null when missing. Several names merge in order into the style, or into a new TtmlStyle. An
     * empty array returns the style unchanged.
     */
    public static TtmlStyle mergeSpecs(TtmlStyle style, String[] strArr, Map map) {
        int length;
        if (style == null) {
            if (strArr == null) {
                return null;
            }
            length = strArr.length;
            if (length == 1) {
                // The returned style is the map's own instance, not a copy, so a caller later
                // chaining onto it changes the stored entry.
                return (TtmlStyle) map.get(strArr[0]);
            }
            if (length <= 1) {
                return style;
            }
            style = new TtmlStyle();
        } else if (strArr != null && strArr.length == 1) {
            style.chain((TtmlStyle) map.get(strArr[0]));
            return style;
        } else if (strArr == null || (length = strArr.length) <= 1) {
            return style;
        }
        for (int i = 0; i < length; i++) {
            style.chain((TtmlStyle) map.get(strArr[i]));
        }
        return style;
    }

    /** Parses one canonical CBOR item, rejecting oversized containers and non-minimal encodings. */
    public static final zzhp decodeCbor(zzhs reader) throws zzhj {
        byte b;
        zzhr header;
        try {
            // The header is read first; an I/O failure there and a null header both surface as
            // zzhj.
            header = reader.d();
        } catch (IOException e) {
            throw new zzhj(e);
        }
        if (header != null) {
            try {
                b = header.b;
                byte b2 = header.a;
                // b2 holds the major type in its top three bits, as the error message's (b2 >> 5)
                // & 7 shows: -128 is an array, -96 a map, -64 a tag, -32 the simple and float
                // type, 0 and 32 integers, 64 bytes and 96 text.
                if (b2 == -128) {
                    long c = reader.c();
                    // Counts above 1000 are rejected before the item array is allocated; each
                    // accepted count must also be minimally encoded.
                    if (c <= 1000) {
                        checkCborInteger(b, c);
                        zzhp[] items = new zzhp[((int)c)];
                        for (int i = 0; ((long)i) < c; i++) {
                            items[i] = decodeCbor(reader);
                        }
                        return new zzhg(zzcc.k(items));
                    }
                    throw new zzhj("Parser being asked to read a large CBOR array");
                } else if (b2 == -96) {
                    long zzc = reader.zzc();
                    if (zzc <= 1000) {
                        checkCborInteger(b, zzc);
                        zzhl[] entries = new zzhl[((int)zzc)];
                        zzhp previousKey = null;
                        for (int i2 = 0; ((long)i2) < zzc; i2++) {
                            zzhp key = decodeCbor(reader);
                            // Each key must compare strictly greater than the previous one, so the
                            // first key is always accepted and an equal or smaller key throws
                            // zzhf.
                            if (previousKey == null || key.compareTo(previousKey) > 0) {
                                entries[i2] = new zzhl(key, decodeCbor(reader));
                                previousKey = key;
                            } else {
                                throw new zzhf("Keys in CBOR Map not in strictly ascending natural order:\nPrevious key: " + String.valueOf(previousKey) + "\nCurrent key: " + String.valueOf(key));
                            }
                        }
                        // Entries are collected into a TreeMap, in key order, before conversion to
                        // the returned map.
                        TreeMap treeMap = new TreeMap();
                        for (int i3 = 0; ((long)i3) < zzc; i3++) {
                            zzhl entry = entries[i3];
                            if (!treeMap.containsKey(entry.a)) {
                                treeMap.put(entry.a, entry.b);
                            } else {
                                throw new zzhf("Attempted to add duplicate key to canonical CBOR Map.");
                            }
                        }
                        return new zzhm(zzcj.e(treeMap));
                    }
                    throw new zzhj("Parser being asked to read a large CBOR map");
                } else if (b2 == -64) {
                    throw new zzhj("Tags are currently unsupported");
                } else if (b2 == -32) {
                    return new zzhh(reader.e());
                } else {
                    if (!(b2 == 0 || b2 == 32)) {
                        if (b2 != 64) {
                            if (b2 != 96) {
                                throw new zzhj("Unidentifiable major type: " + ((b2 >> 5) & 7));
                            }
                            reader.q((byte) 96);
                            // Text bytes are decoded as UTF-8, and the minimality check uses the
                            // decoded string's char count.
                            String str3 = new String(reader.v(), StandardCharsets.UTF_8);
                            checkCborInteger(b, (long)str3.length());
                            return new zzhn(str3);
                        }
                        reader.q((byte) 64);
                        byte[] v = reader.v();
                        checkCborInteger(b, v.length);
                        return new zzhi(zzgx.j(v.length, v));
                    }
                    long zzb = reader.zzb();
                    // A negative integer arrives as -1 - n, so ~zzb recovers n; for example -500
                    // checks 499, which passes with additional info 25 since 499 >= 256.
                    checkCborInteger(b, zzb > 0 ? zzb : ~zzb);
                    return new zzhk(zzb);
                }
            } catch (IOException e4) {
                throw new zzhj(e4);
            } catch (RuntimeException e5) {
                throw new zzhj(e5);
            }
        } else {
            throw new zzhj("Parser being asked to parse an empty input stream");
        }
    }

    public static final void checkCborInteger(byte b, long value) throws zzhf {
        // b is the additional info: 24, 25, 26 and 27 mean 1, 2, 4 and 8 following bytes, and the
        // value must need that width; for example b = 25 with value 200 throws because 200 fits in
        // one byte. Other b values are not checked.
        if (b == 24) {
            if (value < 24) {
                throw new zzhf("Integer value " + value + " after add info could have been represented in 0 additional bytes, but used 1");
            }
        } else if (b == 25) {
            if (value < 256) {
                throw new zzhf("Integer value " + value + " after add info could have been represented in 0-1 additional bytes, but used 2");
            }
        } else if (b == 26) {
            if (value < 65536) {
                throw new zzhf("Integer value " + value + " after add info could have been represented in 0-2 additional bytes, but used 4");
            }
        } else if (b == 27) {
            if (value < 4294967296L) {
                throw new zzhf("Integer value " + value + " after add info could have been represented in 0-4 additional bytes, but used 8");
            }
        }
    }
}
