/*
 * Gathers unrelated static helpers: decoding UTF-8 byte sequences into UTF-16 chars, parsing zip
 * central-directory and local headers, building a directory tree from parsed entries, setting up
 * Android menus, dialogs and popups, converting Bundles, and turning auth records into
 * MultiFactorInfo objects. The two zip header readers share readExtraFields, which hands each
 * extra field to a callback and then skips whatever the callback left unread. Entries from
 * readCentralDirectoryEntry carry the paths and sizes that buildZipTree arranges, and
 * readLocalHeader copies such an entry with extra values from the local header. Subclasses must
 * implement the abstract primitives on PendingFuture, ListenerNode and WaiterNode.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.melvario.metronome.R;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzdoh;
import com.google.android.gms.internal.firebase_auth_api.zzahk;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.TotpMultiFactorInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CancellationException;

public abstract class CommonUtils implements QueueOps {
    public static final int[] DEFAULT_CODES = {13, 15, 14};
    public static final zzdoh sharedLock = new zzdoh();

    /**
     * Lead bytes below -62 are rejected, because 0xC0 and 0xC1 would encode a value that fits in
     * one byte; so is a second byte outside -128..-65. On success the low 5 bits of the lead and
     * the low 6 bits of the trailer form one char at cArr[i]: bytes -61, -87 give (3 << 6) | 41 =
     * 233.
     */
    public static void decodeTwoByteUtf8(byte b, byte b2, char[] cArr, int i) {
        if (b < -62 || isInvalidTrailingByte(b2)) {
            NullChecks.fail("Protocol message had invalid UTF-8.");
            return;
        }
        cArr[i] = (char) (((b & 31) << 6) | (b2 & 63));
    }

    public static void decodeThreeByteUtf8(byte b, byte b2, byte b3, char[] cArr, int i) {
        if (!isInvalidTrailingByte(b2)) {
            // A lead byte of -32 needs a second byte of at least -96, otherwise the sequence is an
            // overlong form of a smaller value.
            if (b == -32) {
                if (b2 < -96) {
                    NullChecks.fail("Protocol message had invalid UTF-8.");
                    return;
                }
                b = -32;
            }
            // A lead byte of -19 needs a second byte below -96, which keeps the result out of the
            // UTF-16 surrogate range.
            if (b == -19) {
                if (b2 >= -96) {
                    NullChecks.fail("Protocol message had invalid UTF-8.");
                    return;
                }
                b = -19;
            }
            if (!isInvalidTrailingByte(b3)) {
                // Worked example: bytes -30, -126, -84 give (2 << 12) | (2 << 6) | 44 = 8364.
                cArr[i] = (char) (((b & 15) << 12) | ((b2 & 63) << 6) | (b3 & 63));
                return;
            }
        }
        NullChecks.fail("Protocol message had invalid UTF-8.");
    }

    public static void decodeFourByteUtf8(byte b, byte b2, byte b3, byte b4, char[] cArr, int i) {
        // The shift test mixes the lead's low bits into the high end of b2 + 112, so the result is
        // nonzero for overlong forms and for values above the Unicode maximum. For a lead of -16,
        // a b2 of -128 gives -16 >> 30 = -1 and is rejected.
        if (isInvalidTrailingByte(b2) || ((b2 + 112) + (b << 28)) >> 30 != 0 || isInvalidTrailingByte(b3) || isInvalidTrailingByte(b4)) {
            NullChecks.fail("Protocol message had invalid UTF-8.");
            return;
        }
        // Three bits from the lead and six from each trailer give a value above 0xFFFF, so the
        // caller must leave room at both i and i + 1. Bytes -16, -97, -104, -128 give i2 = 128512,
        // then a high char of 125 + 55232 = 55357 and a low char of 512 + 56320 = 56832.
        int i2 = ((b4 & 63) | (((b3 & 63) << 6) | (((b & 7) << 18) | ((b2 & 63) << 12))));
        // Split the code point into a surrogate pair
        cArr[i] = (char) ((i2 >>> 10) + 55232);
        cArr[i + 1] = (char) ((i2 & 1023) + 56320);
    }

    /**
     * Signed bytes 0..127 are the single-byte range; every multibyte lead and trailer byte is
     * negative.
     */
    public static boolean isAsciiByte(byte b) {
        return b >= (byte) 0;
    }

    /**
     * Continuation bytes 0x80..0xBF are -128..-65 as signed bytes, so any value above -65 cannot
     * be a trailer.
     */
    public static boolean isInvalidTrailingByte(byte b) {
        return b > (byte) -65;
    }

    public static final CancellationException newCancellationException(String str, Throwable th) {
        CancellationException cancellationException = new CancellationException(str);
        cancellationException.initCause(th);
        return cancellationException;
    }

    /**
     * Returns every entry keyed by path, plus directory entries created for parents that have no
     * entry of their own, with each directory's children list holding the paths directly under it.
     */
    public static final LinkedHashMap buildZipTree(ArrayList arrayList) {
        String separator = okio.Path.DIRECTORY_SEPARATOR;
        okio.Path create = okio.Path.get("/");
        ZipEntry root = new ZipEntry(create, true, null, 0L, 0L, 0L, 0, 0L, 0, 0, null, null, null, 65532);
        // The root entry is seeded first, so the parent walk for any path under "/" stops at the
        // root at the latest.
        LinkedHashMap linkedHashMap = new LinkedHashMap(java.util.Collections.singletonMap(create, root));
        for (ZipEntry zipEntry : (List<ZipEntry>) kotlin.collections.CollectionsKt.sortedWith(arrayList, new ComparatorFactory(11))) {
            // Only a path seen for the first time is linked to its parent; a duplicate replaces
            // the mapped entry and is not linked again.
            if ((ZipEntry) linkedHashMap.put(zipEntry.path, zipEntry) == null) {
                // Create missing parent directories until an existing one is reached
                while (true) {
                    okio.Path zipPath = zipEntry.path;
                    okio.Path parent = zipPath.parent();
                    if (parent == null) {
                        break;
                    }
                    ZipEntry zipEntry2 = (ZipEntry) linkedHashMap.get(parent);
                    if (zipEntry2 != null) {
                        zipEntry2.children.add(zipPath);
                        break;
                    }
                    // For "/a/b/c.txt" in an otherwise empty tree, the loop creates "/a/b" holding
                    // c.txt, then "/a" holding "/a/b", and finally adds "/a" to the root's
                    // children.
                    zipEntry = new ZipEntry(parent, true, null, 0L, 0L, 0L, 0, 0L, 0, 0, null, null, null, 65532);
                    linkedHashMap.put(parent, zipEntry);
                    zipEntry.children.add(zipPath);
                }
            }
        }
        return linkedHashMap;
    }

    /**
     * Does nothing when view is null. Otherwise it makes view, and view2 if present, visible,
     * fills the holder's MenuBuilder and leaves opening the menu to the click listener placed on
     * view.
     */
    public static void showPopupMenu(ActivityContext metronomeHost, View view, View view2, boolean z, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener menuActionListener, android.widget.PopupWindow.OnDismissListener menuDismissListener) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        Context context = view.getContext();
        MultiTypeHolder styledMenu = new MultiTypeHolder(context, view);
        androidx.appcompat.view.menu.MenuBuilder menuBuilder = (androidx.appcompat.view.menu.MenuBuilder) styledMenu.secondary;
        // Items 1 to 4 are always added and item 5 only when z is true; MenuCallback receives the
        // selected item, so these ids are how a choice is told apart.
        MenuItemImpl menuItem2 = (MenuItemImpl) menuBuilder.add(Menu.NONE, 1, Menu.NONE, R.string.menu_item_metronome);
        menuItem2.setIcon(R.drawable.ic_metronome_white_34);
        menuItem2.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemImpl menuItem22 = (MenuItemImpl) menuBuilder.add(Menu.NONE, 2, Menu.NONE, R.string.menu_item_rhythm_editor);
        menuItem22.setIcon(R.drawable.ic_metronome_advanced);
        menuItem22.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemImpl menuItem23 = (MenuItemImpl) menuBuilder.add(Menu.NONE, 3, Menu.NONE, R.string.menu_item_drums);
        menuItem23.setIcon(R.drawable.ic_drumkit_34);
        menuItem23.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemImpl menuItem24 = (MenuItemImpl) menuBuilder.add(Menu.NONE, 4, Menu.NONE, R.string.menu_item_polyrhythm);
        menuItem24.setIcon(R.drawable.ic_metronome_polyrhythms);
        menuItem24.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (z) {
            MenuItemImpl menuItem25 = (MenuItemImpl) menuBuilder.add(0, 5, 0, R.string.setlist_tab_label);
            menuItem25.setIcon(R.drawable.ic_list_white_34px);
            menuItem25.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        menuBuilder.setOptionalIconsVisible(true);
        menuBuilder.setCallback(new MenuCallback(styledMenu, menuActionListener, context, menuDismissListener, metronomeHost));
        view.setOnClickListener(new ClickAdapter(styledMenu, 25));
    }

    /**
     * The same saveChangesListener backs both buttons; the tag 0 for save and 1 for discard tells
     * the two apart.
     */
    public static void showSaveChangesDialog(Context context, SaveChangesListener saveChangesListener) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialogBuilder.setMessage(R.string.save_changes_message);
        dialogBuilder.setPositiveButton(R.string.save, new SaveChangesClickListener(saveChangesListener, 0));
        dialogBuilder.setNegativeButton(R.string.discard, new SaveChangesClickListener(saveChangesListener, 1));
        dialogBuilder.show();
    }

    public abstract boolean compareAndSetNext(PendingFuture nodeRef, ListenerNode nodeValue, ListenerNode nodeValue2);

    public abstract boolean compareAndSetValue(PendingFuture nodeRef, Object obj, Object obj2);

    public abstract boolean compareAndSetWaiter(PendingFuture nodeRef, WaiterNode waiterNode, WaiterNode waiterNode2);

    public abstract void setWaiterNext(WaiterNode waiterNode, WaiterNode waiterNode2);

    public abstract void setWaiterThread(WaiterNode waiterNode, Thread thread);

    public static String resultCodeToString(int i) {
        return "activity with result code: " + i + " indicating not RESULT_OK";
    }

    /**
     * The result keeps the sign that Integer.toString gives: 255 yields "0xff" and -1 yields
     * "0x-1".
     */
    public static final String toHexString(int i) {
        Preconditions2.checkRadix(16);
        String num = Integer.toString(i, 16);
        num.getClass();
        return "0x".concat(num);
    }

    /**
     * On API N and later, context must be an Activity or the cast fails; below N the method
     * returns true without checking anything.
     */
    public static boolean isInMultiWindowModeSafe(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return ((android.app.Activity) context).isInMultiWindowMode();
        }
        return true;
    }

    /**
     * Drains the iterator, so it is exhausted afterwards; a null iterator fails at the getClass
     * call.
     */
    public static ArrayList toArrayList(Iterator it) {
        ArrayList arrayList = new ArrayList();
        it.getClass();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }

    /**
     * Reads one central-directory record whose fields are in zip order and little-endian. It
     * throws on a wrong signature and returns null for records it cannot represent, so callers
     * must expect null.
     */
    public static final ZipEntry readCentralDirectoryEntry(ZipSource zipSource) throws IOException {
        int d = zipSource.readIntLe();
        if (d != 33639248) {
            throw new IOException("bad zip: expected " + toHexString(33639248) + " but was " + toHexString(d));
        }
        // Skips the two 2-byte version fields.
        zipSource.skip(4);
        int j = zipSource.readShortLe() & 65535;
        // A record with bit 0 of the general purpose flag set is not read; null tells the caller
        // to skip it.
        if ((j & 1) != 0) {
            ZipLogger.warn("unsupported zip: general purpose bit flag=" + toHexString(j));
            return null;
        }
        // Compression method, DOS time and DOS date are read in this order and passed to ZipEntry
        // in a different one below.
        int j2 = zipSource.readShortLe() & 65535;
        int j3 = zipSource.readShortLe() & 65535;
        int j4 = zipSource.readShortLe() & 65535;
        // Each 32-bit field is masked into a long so values above 2^31 stay positive; the sizes
        // and offset sit in holders so the extra-field handler receives them by reference.
        long d2 = zipSource.readIntLe() & 0xffffffffL;
        LongHolder longRef = new LongHolder();
        longRef.value = zipSource.readIntLe() & 0xffffffffL;
        LongHolder longRef2 = new LongHolder();
        longRef2.value = zipSource.readIntLe() & 0xffffffffL;
        int j5 = zipSource.readShortLe() & 65535;
        int j6 = zipSource.readShortLe() & 65535;
        int j7 = zipSource.readShortLe() & 65535;
        // Skips the disk number, internal attributes and external attributes (2 + 2 + 4 bytes).
        zipSource.skip(8);
        LongHolder longRef3 = new LongHolder();
        longRef3.value = zipSource.readIntLe() & 0xffffffffL;
        String o = zipSource.readUtf8(j5);
        if (!o.contains("\0")) {
            // 0xffffffff means the real value is stored in the zip64 extra field
            long j9 = longRef2.value == 4294967295L ? 8 : 0;
            // If the uncompressed size and the compressed size are both saturated but the offset
            // is not, j9 ends at 8 + 8 = 16.
            if (longRef.value == 4294967295L) {
                j9 += 8;
            }
            if (longRef3.value == 4294967295L) {
                j9 += 8;
            }
            ObjectHolder objectRef = new ObjectHolder();
            ObjectHolder objectRef2 = new ObjectHolder();
            ObjectHolder objectRef3 = new ObjectHolder();
            BooleanHolder booleanRef = new BooleanHolder();
            readExtraFields(zipSource, j6, new ZipCentralExtraHandler(booleanRef, j9, longRef2, zipSource, longRef, longRef3, objectRef, objectRef2, objectRef3));
            // If a field is saturated and the handler never set booleanRef, the real values are
            // unknown and the record is dropped.
            if (j9 > 0 && !booleanRef.value) {
                ZipLogger.warn("bad zip: zip64 extra required but absent");
                return null;
            }
            // The comment follows the extra field in the record, so it can only be read after
            // readExtraFields has run.
            String o2 = zipSource.readUtf8(j7);
            String separator = okio.Path.DIRECTORY_SEPARATOR;
            okio.Path resolve = okio.Path.get("/").resolve(o);
            // A directory is recognised only by a trailing slash in the stored name.
            boolean isDirectory = o.endsWith("/");
            return new ZipEntry(resolve, isDirectory, o2, d2, longRef.value, longRef2.value, j2, longRef3.value, j4, j3, (Long) objectRef.value, (Long) objectRef2.value, (Long) objectRef3.value, 57344);
        }
        ZipLogger.warn("bad zip: filename contains 0x00");
        return null;
    }

    /**
     * Walks i bytes of extra data as id/size headers, each followed by a value, and passes the id
     * and size of each field to the callback.
     */
    public static final void readExtraFields(ZipSource zipSource, int i, ExtraFieldCallback extraFieldCallback) {
        Buffer2 buffer2 = zipSource.buffer;
        long j = i;
        while (j != 0) {
            if (j >= 4) {
                int j2 = zipSource.readShortLe() & 65535;
                long j3 = (long) (zipSource.readShortLe() & 65535);
                long j4 = j - ((long) 4);
                if (j4 >= j3) {
                    // The whole value is buffered first, so the size snapshot and the later
                    // difference measure only this field.
                    zipSource.require(j3);
                    long j5 = buffer2.size;
                    extraFieldCallback.invoke(j2, j3);
                    // Bytes of this field the callback left unread
                    long j6 = (buffer2.size + j3) - j5;
                    // For a 16-byte field with 100 bytes buffered, a callback that reads 8 leaves
                    // 92, so j6 = 92 + 16 - 100 = 8 and 8 bytes are skipped; reading 20 bytes
                    // gives -4 and ends parsing.
                    if (j6 < 0) {
                        ZipLogger.warn("unsupported zip: too many bytes processed for " + j2);
                        return;
                    }
                    if (j6 > 0) {
                        buffer2.skip(j6);
                    }
                    // Subtracting header and value lets the loop stop exactly at zero, while a
                    // leftover of 1 to 3 bytes reports a truncated header.
                    j = j4 - j3;
                } else {
                    ZipLogger.warn("bad zip: truncated value in extra field");
                    return;
                }
            } else {
                ZipLogger.warn("bad zip: truncated header in extra field");
                return;
            }
        }
    }

    /**
     * Checks a local header, then returns a copy of zipEntry that adds three Integer values
     * gathered by ZipLocalExtraHandler.
     */
    public static final ZipEntry readLocalHeader(ZipSource zipSource, ZipEntry zipEntry) {
        try {
            int d = zipSource.readIntLe();
            if (d != 67324752) {
                throw new IOException("bad zip: expected " + toHexString(67324752) + " but was " + toHexString(d));
            }
            zipSource.skip(2);
            int j = zipSource.readShortLe() & 65535;
            if ((j & 1) != 0) {
                ZipLogger.warn("unsupported zip: general purpose bit flag=" + toHexString(j));
                return null;
            }
            // Skips method, time, date, CRC and both sizes (2 + 2 + 2 + 4 + 4 + 4 bytes); the copy
            // takes these from zipEntry.
            zipSource.skip(18);
            long j2 = (long) (zipSource.readShortLe() & 65535);
            int j3 = zipSource.readShortLe() & 65535;
            zipSource.skip(j2);
            // With no entry, the header is only consumed, so the source ends up past its extra
            // field.
            if (zipEntry == null) {
                zipSource.skip((long) j3);
                return null;
            }
            ObjectHolder objectRef = new ObjectHolder();
            ObjectHolder objectRef2 = new ObjectHolder();
            ObjectHolder objectRef3 = new ObjectHolder();
            readExtraFields(zipSource, j3, new ZipLocalExtraHandler(zipSource, objectRef, objectRef2, objectRef3));
            return new ZipEntry(zipEntry.path, zipEntry.isDirectory, zipEntry.comment, zipEntry.crc, zipEntry.compressedSize, zipEntry.uncompressedSize, zipEntry.compressionMethod, zipEntry.localHeaderOffset, zipEntry.dosDate, zipEntry.dosTime, zipEntry.zip64Uncompressed, zipEntry.zip64Compressed, zipEntry.zip64Offset, (Integer) objectRef.value, (Integer) objectRef2.value, (Integer) objectRef3.value);
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so any failure, including an IOException, leaves this
            // method unwrapped even though none is declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A nonzero int marker means an object follows; zero means null, and nothing more is read.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    public static void setPopupOverlapAnchor(PopupWindow popupMenuWindow, boolean z) {
        popupMenuWindow.setOverlapAnchor(z);
    }

    public static void setPopupWindowLayoutType(PopupWindow popupWindow, int i) {
        popupWindow.setWindowLayoutType(i);
    }

    public static void showPopupAsDropDown(PopupWindow popupMenuWindow, View view, int i, int i2, int i3) {
        popupMenuWindow.showAsDropDown(view, i, i2, i3);
    }

    /**
     * Copies start and end from the source and pairs them with the given i.
     */
    public static final ZipRange newRangeFrom(ZipRangeSource zipRangeSource, int i) {
        return new ZipRange(zipRangeSource.start, zipRangeSource.end, i);
    }

    /**
     * Copies each supported value by its exact type under the same key.
     */
    public static final PersistableBundle toPersistableBundle(Bundle bundle) {
        PersistableBundle persistableBundle = new PersistableBundle();
        for (String next : bundle.keySet()) {
            Object obj = bundle.get(next);
            // Null values and values of any other type fail this check, so their keys are left out
            // silently.
            if ((obj instanceof PersistableBundle) || (obj instanceof Integer) || (obj instanceof int[]) || (obj instanceof Long) || (obj instanceof long[]) || (obj instanceof Double) || (obj instanceof double[]) || (obj instanceof String) || ((obj instanceof String[]) || (obj instanceof Boolean) || (obj instanceof boolean[]))) {
                next.getClass();
                if (obj != null) {
                    if (obj instanceof Integer) {
                        persistableBundle.putInt(next, ((Number) obj).intValue());
                    } else if (obj instanceof int[]) {
                        persistableBundle.putIntArray(next, (int[]) obj);
                    } else if (obj instanceof Long) {
                        persistableBundle.putLong(next, ((Number) obj).longValue());
                    } else if (obj instanceof long[]) {
                        persistableBundle.putLongArray(next, (long[]) obj);
                    } else if (obj instanceof Double) {
                        persistableBundle.putDouble(next, ((Number) obj).doubleValue());
                    } else if (obj instanceof double[]) {
                        persistableBundle.putDoubleArray(next, (double[]) obj);
                    } else if (obj instanceof String) {
                        persistableBundle.putString(next, (String) obj);
                    } else if ((obj instanceof Object[]) && (obj instanceof String[])) {
                        persistableBundle.putStringArray(next, (String[]) obj);
                    } else if (obj instanceof Boolean) {
                        persistableBundle.putBoolean(next, ((Boolean) obj).booleanValue());
                    } else if (obj instanceof boolean[]) {
                        persistableBundle.putBooleanArray(next, (boolean[]) obj);
                    } else if (obj instanceof PersistableBundle) {
                        persistableBundle.putPersistableBundle(next, (PersistableBundle) obj);
                    } else {
                        ErrorReporter2.report("Objects of type " + obj.getClass().getSimpleName() + " can not be put into a PersistableBundle");
                        return null;
                    }
                } else {
                    ErrorReporter2.report("Unable to determine type of null values");
                    return null;
                }
            }
        }
        return persistableBundle;
    }

    /**
     * A non-empty a yields a PhoneMultiFactorInfo built from d, b, c and a; otherwise a non-null e
     * yields a TotpMultiFactorInfo; a null record or neither case gives null.
     */
    public static MultiFactorInfo toProviderUserInfo(zzahk zzahk) {
        if (zzahk != null) {
            if (!TextUtils.isEmpty(zzahk.a)) {
                String str = zzahk.b;
                String str2 = zzahk.c;
                Long valueOf = Long.valueOf(zzahk.d);
                String str3 = zzahk.a;
                Preconditions.checkNotEmpty(str3);
                return new PhoneMultiFactorInfo(valueOf.longValue(), str, str2, str3);
            } else if (zzahk.e != null) {
                return new TotpMultiFactorInfo(zzahk.b, zzahk.c, Long.valueOf(zzahk.d).longValue(), zzahk.e);
            }
        }
        return null;
    }

    /**
     * Null or empty input gives a new empty list, and elements that convert to null are dropped,
     * so the result can be shorter than the input.
     */
    public static ArrayList toProviderUserInfoList(List list) {
        if (list != null) {
            if (!list.isEmpty()) {
                ArrayList arrayList = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    MultiFactorInfo providerUserInfo = toProviderUserInfo((zzahk) it.next());
                    if (providerUserInfo != null) {
                        arrayList.add(providerUserInfo);
                    }
                }
                return arrayList;
            }
        }
        return new ArrayList();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
