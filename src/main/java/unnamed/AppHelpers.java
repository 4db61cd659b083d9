/*
 * Static helpers for unrelated jobs: building Play Store intents and URIs, creating coroutine
 * flows, bounding number parsing, probing image headers with a list of parsers, storing the app
 * locale list in a private file, reading Room foreign-key and index metadata, sizing card shadows
 * and picking a memory scale factor. The locale reader and writer synchronize on the shared lock
 * object, so reads and writes through these methods never overlap. Subclasses supply the abstract
 * completion and compare hooks, and may override the isEnabled and onCleared defaults.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.melvario.metronome.R;
import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.gms.internal.ads.zzdzc;
import com.google.android.gms.internal.play_billing.zzo;

import org.mp4parser.boxes.apple.Utf8AppleDataBox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.collections.CollectionsKt;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class AppHelpers implements BaseContract {
    /**
     * Guards the locale record file; persistAppLocales and readAppLocales both synchronize on it.
     */
    public static final Object lock = new Object();
    /**
     * Marker for an empty slot, distinct from every real value including null.
     */
    public static final kotlinx.coroutines.internal.Symbol NO_VALUE = new kotlinx.coroutines.internal.Symbol("NO_VALUE");
    // The same empty-slot marker under the name QueueSlotRelease uses.
    public static final Object noValue = NO_VALUE;
    public static final zzdzc adsHolder = new zzdzc();

    /**
     * Keys id and referrer in queryParameters are skipped, so the explicit arguments win and never
     * appear twice. Other entries are appended in the map's iteration order, and a null map adds
     * nothing. Keys and values are cast to String, so non-String entries fail with
     * ClassCastException.
     */
    public static Intent buildPlayStoreIntent(String packageName, Map queryParameters, String referrer) {
        android.net.Uri.Builder builderForPath = new android.net.Uri.Builder().scheme("https").authority("play.google.com").path("store/apps/details");
        builderForPath.appendQueryParameter("id", packageName);
        builderForPath.appendQueryParameter("referrer", referrer);
        if (queryParameters != null) {
            for (Map.Entry entry : (Set<Map.Entry>) queryParameters.entrySet()) {
                String str = (String) entry.getKey();
                if (!str.equals("id") && !str.equals("referrer")) {
                    builderForPath.appendQueryParameter(str, (String) entry.getValue());
                }
            }
        }
        Intent intent = new Intent("android.intent.action.VIEW", builderForPath.build());
        // Restricts resolution to the Play Store app package.
        intent.setPackage("com.android.vending");
        return intent;
    }

    /**
     * Adds the overlay, callerId and hsdp_caller_source extras on top of the short-path URI from
     * buildPlayStoreUri.
     */
    public static Intent buildBillingOverlayIntent(String packageName, String referrer, String callerId, Map queryParameters) {
        Intent intent = new Intent("android.intent.action.VIEW", buildPlayStoreUri(packageName, queryParameters, referrer));
        intent.setPackage("com.android.vending");
        intent.putExtra("overlay", true);
        intent.putExtra("callerId", callerId);
        intent.putExtra("hsdp_caller_source", "hpoa");
        return intent;
    }

    public static android.net.Uri buildPlayStoreUri(String packageName, Map queryParameters, String referrer) {
        // Uses the same query rules as buildPlayStoreIntent, but on the short path d instead of
        // store/apps/details.
        android.net.Uri.Builder builderForPath = new android.net.Uri.Builder().scheme("https").authority("play.google.com").path("d");
        builderForPath.appendQueryParameter("id", packageName);
        builderForPath.appendQueryParameter("referrer", referrer);
        if (queryParameters != null) {
            for (Map.Entry entry : (Set<Map.Entry>) queryParameters.entrySet()) {
                String str = (String) entry.getKey();
                if (!str.equals("id") && !str.equals("referrer")) {
                    builderForPath.appendQueryParameter(str, (String) entry.getValue());
                }
            }
        }
        return builderForPath.build();
    }

    /**
     * For replay >= 0, i ends up equal to replay, so the extra buffer capacity passed is i -
     * replay = 0. For example, replay 3 gives MutableSharedFlow(3, 0, SUSPEND).
     */
    public static final kotlinx.coroutines.flow.MutableSharedFlow createSharedFlow(int replay) {
        int i = 2147483647;
        if (replay >= 0) {
            if (replay < 0) {
                i = Integer.MAX_VALUE;
            } else {
                i = replay;
            }
            return kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(replay, i - replay, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        }
        // Negative replay is reported through Errors.illegalArgument; the null return only follows
        // that call.
        Errors.illegalArgument("replay cannot be negative, but was " + replay);
        return null;
    }

    /**
     * Caps input at 10000 characters before BigDecimal or BigInteger parsing. The message shows
     * only the first 30 characters, so a 10001-character string reports a 30-character prefix and
     * an ellipsis.
     */
    public static void checkNumberLength(String str) {
        if (str.length() > 10000) {
            throw new NumberFormatException("Number string too large: " + str.substring(0, 30) + "...");
        }
    }

    // Seconds since 1904-01-01 (UTC).
    public static long toNtpTimestamp(Date date) {
        // Example: a Date at epoch millisecond 0 gives 2082844800, and 1999 ms gives 2082844801
        // because integer division drops the sub-second part.
        return (date.getTime() / 1000) + 2082844800L;
    }

    /**
     * Null maps to null. Java requires UTF-8 support, so the Error wrap is not expected to fire.
     */
    public static byte[] toUtf8Bytes(String str) {
        if (str != null) {
            try {
                return str.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new Error(e);
            }
        }
        return null;
    }

    public static void focusInputField(android.app.Dialog dialog, EditText editText) {
        // Focus and full selection come first. The soft input mode is only set when the dialog has
        // a window.
        editText.requestFocus();
        editText.selectAll();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(5);
        }
    }

    public static final kotlinx.coroutines.flow.Flow createBufferedFlow(kotlinx.coroutines.flow.Flow flow, kotlin.coroutines.CoroutineContext context, int i, kotlinx.coroutines.channels.BufferOverflow overflow) {
        // Returns the flow unchanged only when the capacity is 0 or -3 and overflow is SUSPEND.
        // Any other capacity or overflow wraps it in a ChannelFlowOperator carrying context,
        // capacity and overflow.
        if ((i != 0 && i != -3) || overflow != kotlinx.coroutines.channels.BufferOverflow.SUSPEND) {
            return new ChannelFlowOperator(flow, context, i, overflow);
        }
        return flow;
    }

    /**
     * Asks each parser in turn for an orientation and returns the first value other than -1. A
     * null stream, an empty list, or a list where every parser answers -1 yields -1.
     */
    public static int readImageOrientation(ArrayList parsers, InputStream is, BytePool byteArrayPool) throws IOException {
        if (is != null) {
            // Parsers read ahead, so a stream without mark support is wrapped in a
            // RecyclableBufferedStream that borrows buffers from byteArrayPool.
            if (!is.markSupported()) {
                is = new RecyclableBufferedStream(is, byteArrayPool);
            }
            // The mark limit is 5 MiB (5 * 1024 * 1024 bytes); a parser reading past it before
            // reset may make reset fail.
            is.mark(5242880);
            int size = parsers.size();
            for (int i = 0; i < size; i++) {
                try {
                    int d = ((HeaderParser) parsers.get(i)).getOrientation(is, byteArrayPool);
                    if (d != -1) {
                        return d;
                    }
                } finally {
                    // Reset runs in finally after every attempt, including one that returns or
                    // throws, so each parser starts from the mark.
                    is.reset();
                }
            }
        }
        return -1;
    }

    public static File getBeatsDirectory() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "MetronomeBeats");
    }

    /**
     * Uses the same probe-and-reset loop as readImageOrientation, but asks for the image type and
     * treats UNKNOWN as no answer. A null stream gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getImageType(ArrayList list, InputStream inputStream, BytePool bytePool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedStream(inputStream, bytePool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            try {
                ImageHeaderParser.ImageType byType = ((HeaderParser) list.get(i)).getTypeFromStream(inputStream);
                if (byType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return byType;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * No wrapping or mark is needed here, because the buffer position is rewound to 0 after every
     * parser, so each one reads from the start.
     */
    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(ArrayList list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            try {
                ImageHeaderParser.ImageType byType = ((HeaderParser) list.get(i)).getTypeFromBuffer(byteBuffer);
                if (byType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return byType;
                }
            } finally {
                AtomicReference bufferRef = BufferUtils.sharedBuffer;
                ((Buffer) byteBuffer).position(0);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Rejects strings over 10000 characters, then any result whose scale magnitude reaches 10000.
     * For example, 1E-10000 parses with scale 10000 and is rejected, while 1E-9999 is returned.
     */
    public static BigDecimal parseBigDecimal(String str) {
        checkNumberLength(str);
        BigDecimal bigDecimal = new BigDecimal(str);
        if (Math.abs((long) bigDecimal.scale()) < 10000) {
            return bigDecimal;
        }
        throw new NumberFormatException("Number has unsupported scale: ".concat(str));
    }

    /**
     * Only the length cap applies here, since BigInteger has no scale to check.
     */
    public static BigInteger parseBigInteger(String str) {
        checkNumberLength(str);
        return new BigInteger(str);
    }

    public static void persistAppLocales(Context context, String str) {
        Object obj = lock;
        synchronized (obj) {
            // An empty list means no stored locales, so the record file is deleted instead of
            // writing an empty attribute.
            if (str.equals("")) {
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            } else {
                FileOutputStream fileOutputStream;
                try {
                    fileOutputStream = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0);
                } catch (FileNotFoundException unused) {
                    Log.w("AppLocalesStorageHelper", "Storing App Locales : FileNotFoundException: Cannot open file androidx.appcompat.app.AppCompatDelegate.application_locales_record_file for writing ");
                    return;
                }
                // Writes a UTF-8 standalone document whose single locales element holds the list
                // in its application_locales attribute, the format readAppLocales parses back.
                XmlSerializer newSerializer = Xml.newSerializer();
                try {
                    newSerializer.setOutput(fileOutputStream, null);
                    newSerializer.startDocument("UTF-8", Boolean.valueOf(true));
                    newSerializer.startTag(null, "locales");
                    newSerializer.attribute(null, "application_locales", str);
                    newSerializer.endTag(null, "locales");
                    newSerializer.endDocument();
                } catch (Exception e) {
                    Log.w("AppLocalesStorageHelper", "Storing App Locales : Failed to persist app-locales in storage ", e);
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException unused2) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a non-null text for key str reaches the sink; a missing key leaves entry untouched and
     * sink uncalled.
     */
    public static void applyMetadataField(MediaMetadataCompat mediaMetadataCompat, String str, Consumer sink, Utf8AppleDataBox entry) {
        CharSequence charSequence = mediaMetadataCompat.getText(str);
        String obj = charSequence != null ? charSequence.toString() : null;
        if (obj != null) {
            // mp4parser's setter (its AspectJ parse-details join point comes with it).
            entry.setValue(obj);
            sink.accept(entry);
        }
    }

    /**
     * Reads the id, seq, from and to columns of every remaining row into ForeignKeyColumn values,
     * narrowing id and seq from long to int. The built list is returned sorted by
     * ForeignKeyColumn's own ordering.
     */
    public static final List readColumnEntries(SQLiteStatement sqlStatement) {
        int idColumn = SQLiteStatementUtil.columnIndexOf(sqlStatement, "id");
        int seqColumn = SQLiteStatementUtil.columnIndexOf(sqlStatement, "seq");
        int fromColumn = SQLiteStatementUtil.columnIndexOf(sqlStatement, "from");
        int toColumn = SQLiteStatementUtil.columnIndexOf(sqlStatement, "to");
        List entries = CollectionsKt.createListBuilder();
        while (sqlStatement.step()) {
            entries.add(new ForeignKeyColumn((int) sqlStatement.getLong(idColumn), (int) sqlStatement.getLong(seqColumn), sqlStatement.getText(fromColumn), sqlStatement.getText(toColumn)));
        }
        return CollectionsKt.sorted(CollectionsKt.build(entries));
    }

    public static final TableInfo.Index readIndexInfo(SQLiteConnection database, String str, boolean z) {
        SQLiteStatement statement = database.prepare("PRAGMA index_xinfo(`" + str + "`)");
        TableInfo.Index result = null;
        try {
            int seqnoColumn = SQLiteStatementUtil.columnIndexOf(statement, "seqno");
            int cidColumn = SQLiteStatementUtil.columnIndexOf(statement, "cid");
            int nameColumn = SQLiteStatementUtil.columnIndexOf(statement, "name");
            int descColumn = SQLiteStatementUtil.columnIndexOf(statement, "desc");
            // If any of the four columns is missing from the result, the method returns null.
            if (seqnoColumn != -1 && cidColumn != -1 && nameColumn != -1 && descColumn != -1) {
                LinkedHashMap columns = new LinkedHashMap<>();
                LinkedHashMap orders = new LinkedHashMap<>();
                while (statement.step()) {
                    // Only rows with cid >= 0 are kept. Both maps are keyed by seqno, so a column
                    // name and its order share one key.
                    if (((int) statement.getLong(cidColumn)) < 0) {
                        continue;
                    }
                    int i = (int) statement.getLong(seqnoColumn);
                    String name = statement.getText(nameColumn);
                    // Any positive desc value maps to DESC; zero or negative maps to ASC.
                    String order = statement.getLong(descColumn) > 0 ? "DESC" : "ASC";
                    columns.put(i, name);
                    orders.put(i, order);
                }
                // Names and orders are each sorted with a SortComparator (arguments 6 and 7) over
                // their seqno-keyed entries. They are then reduced to value lists and passed to
                // TableInfo.Index with str and z.
                Iterable sortedColumns = CollectionsKt.sortedWith(columns.entrySet(), new SortComparator(6));
                ArrayList columnNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedColumns, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) sortedColumns) {
                    columnNames.add((String) entry.getValue());
                }
                List q0 = CollectionsKt.toList(columnNames);
                Iterable sortedOrders = CollectionsKt.sortedWith(orders.entrySet(), new SortComparator(7));
                ArrayList orderNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedOrders, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) sortedOrders) {
                    orderNames.add((String) entry.getValue());
                }
                List q02 = CollectionsKt.toList(orderNames);
                result = new TableInfo.Index(str, z, q0, q02);
            }
        } catch (Throwable e) {
            MiscUtils3.closeResource(statement, e);
            throw e;
        }
        MiscUtils3.closeResource(statement, null);
        return result;
    }

    /**
     * Returns the stored locale list, or an empty string when the file is absent. Once the file
     * has been opened, an empty result (parse failure or empty value) also deletes it.
     */
    public static String readAppLocales(Context context) {
        String str;
        Object obj2 = lock;
        synchronized (obj2) {
            str = "";
            FileInputStream fileInputStream;
            try {
                fileInputStream = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            } catch (FileNotFoundException unused) {
                return "";
            }
            try {
                XmlPullParser newPullParser = Xml.newPullParser();
                newPullParser.setInput(fileInputStream, "UTF-8");
                int depth = newPullParser.getDepth();
                // Walks events until END_DOCUMENT (1), an END_TAG (3) at or above the starting
                // depth, or the first event that is neither END_TAG nor TEXT (4) whose element is
                // locales; that element's application_locales attribute becomes the result.
                while (true) {
                    int next = newPullParser.next();
                    if (next != 1) {
                        if (next == 3 && newPullParser.getDepth() <= depth) {
                            break;
                        } else if (!(next == 3 || next == 4)) {
                            if (newPullParser.getName().equals("locales")) {
                                str = newPullParser.getAttributeValue(null, "application_locales");
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
            } catch (XmlPullParserException | IOException unused3) {
                Log.w("AppLocalesStorageHelper", "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException unused5) {
                    }
                }
            }
            if (str.isEmpty()) {
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            }
        }
        return str;
    }

    /**
     * The index is j masked by length - 1, which wraps within bounds as a modulo only when the
     * array length is a power of two. For example, length 8 and j 10 store at slot 2.
     */
    public static final void setMasked(Object[] objArr, long j, Object t) {
        objArr[((int) j) & (objArr.length - 1)] = t;
    }

    /**
     * Pushes the elevation and the card's compat-padding and corner-overlap flags into the
     * background, redrawing only when one of them changed. It then sets the card's shadow padding
     * from the background's padding and radius.
     */
    public static void updateCardElevation(CardHost cardHost, float elevation) {
        RoundRectBackground background = (RoundRectBackground) cardHost.background;
        androidx.cardview.widget.CardView cardLayout = (androidx.cardview.widget.CardView) cardHost.cardView;
        boolean useCompatPadding = cardLayout.getUseCompatPadding();
        boolean preventCornerOverlap = cardLayout.getPreventCornerOverlap();
        if (!(elevation == background.padding && background.useCompatPadding == useCompatPadding && background.preventCornerOverlap == preventCornerOverlap)) {
            background.padding = elevation;
            background.useCompatPadding = useCompatPadding;
            background.preventCornerOverlap = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // Without compat padding, all four shadow insets are 0.
        if (!cardLayout.getUseCompatPadding()) {
            cardHost.setShadowPadding(0, 0, 0, 0);
            return;
        }
        RoundRectBackground current = (RoundRectBackground) cardHost.background;
        float f = current.padding;
        float f2 = current.radius;
        // Insets are rounded up to whole units, so 3.2 becomes 4. Left and right share the
        // horizontal value; top and bottom share the vertical one.
        int horizontal = (int) Math.ceil((double) ShadowMath.horizontalPadding(f, f2, cardLayout.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil((double) ShadowMath.verticalPadding(f, f2, cardLayout.getPreventCornerOverlap()));
        cardHost.setShadowPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * The terms-and-privacy footer string is passed only when both URLs are non-empty; otherwise
     * DeferredAction.bindFooter receives -1 for it as well as for the preceding argument.
     */
    public static void applyTosFooter(Context context, SignInOptions params, TextView textView) {
        boolean isEmpty = TextUtils.isEmpty(params.termsUrl);
        boolean isEmpty2 = TextUtils.isEmpty(params.privacyUrl);
        DeferredAction.bindFooter(context, params, -1, !isEmpty && !isEmpty2 ? R.string.fui_tos_and_pp_footer : -1, textView);
    }

    /**
     * The default answer is false; onCleared below is likewise an empty default.
     */
    public boolean isEnabled() {
        return false;
    }

    public void onCleared() {
    }

    public abstract void onCancel();

    public abstract boolean casNext(zzo zzo, ListenerNode expect, ListenerNode u);

    public abstract boolean casValue(zzo zzo, Object expect, Object u);

    public abstract boolean casWaiter(zzo zzo, WaiterNode expect, WaiterNode u);

    public abstract void onComplete();

    public abstract void onPairUpdated(WaiterNode first, WaiterNode second);

    public abstract void onThreadBound(WaiterNode waiter, Thread thread);

    /**
     * Scales by the share of the heap limit still unused: i = 100 - used * 100 / max. Example: max
     * 200 MB with 150 MB used gives i = 25, so 0.1 on a low-end device and 2.0 otherwise. i = 45
     * gives 0.5 or 1.5. i of 60 or more, or a zero max, gives 1.0.
     */
    public static float getMemoryScaleFactor(boolean isLowEndDevice) {
        long maxMemory = Runtime.getRuntime().maxMemory();
        long usedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        int i;
        if (maxMemory == 0) {
            i = -1;
        } else {
            i = 100 - ((int) (usedMemory * 100.0f / maxMemory));
        }
        if (i >= 0) {
            if (i < 30) {
                return isLowEndDevice ? 0.1f : 2.000f;
            }
            if (i < 60) {
                return isLowEndDevice ? 0.5f : 1.500f;
            }
        }
        return 1.000f;
    }
}
