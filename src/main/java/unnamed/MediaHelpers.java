/*
 * Gathers static helpers for several unrelated jobs, next to abstract hooks that subclasses fill
 * in. The AAC path reads an AudioSpecificConfig bit by bit and uses readSamplingFrequency with the
 * sampleRates and channelConfigTable tables to produce the rate, channel count and codec string.
 * The SQLite helpers run a foreign key check and turn its rows into one exception message, or drop
 * sync triggers by name prefix. handleMediaKeyEvent maps hardware key presses to actions. It loads
 * a preference once into static fields and asks the user before taking over navigation keys. Other
 * helpers cover dialogs, nullable Parcel values, byte escaping and Bundle lookups.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

import com.melvario.metronome.R;
import com.google.android.gms.internal.ads.zzdpf;
import com.google.android.gms.internal.measurement.zzjb;
import com.google.android.gms.internal.play_billing.zzci;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.ParsableBitArray;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import android.view.WindowManager;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.collections.CollectionsKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public abstract class MediaHelpers {
    public abstract int updateChecksum(String str, byte[] bytes, int offset, int length);

    public abstract void setFlagOne(boolean z);

    public abstract void setFlagTwo(boolean z);

    public abstract void setShowHideAnimationEnabled(boolean enabled);

    public static final boolean isBundleEmpty(Bundle bundle) {
        return bundle.isEmpty();
    }

    public static AudioConfig parseAudioSpecificConfig(ParsableBitArray aacBitReader, boolean z) throws ParserException {
        // The 5-bit audio object type uses 31 as an escape. In that case the real type is 32 plus
        // the next 6 bits, so 31 followed by 000010 gives 34.
        int i = aacBitReader.readBits(5);
        if (i == 31) {
            i = aacBitReader.readBits(6) + 32;
        }
        int sampleRate = readSamplingFrequency(aacBitReader);
        int i2 = aacBitReader.readBits(4);
        // The codec string is fixed here from the first object type. For type 5 or 29 it stays
        // "mp4a.40.5" or "mp4a.40.29", even though the type is read again below.
        String codecs = "mp4a.40." + i;
        // Types 5 and 29 carry an extension header. The second sampling frequency replaces the
        // first, and the underlying object type follows with the same escape. Only type 22 then
        // reads a fresh 4-bit channel configuration.
        if (i == 5 || i == 29) {
            sampleRate = readSamplingFrequency(aacBitReader);
            i = aacBitReader.readBits(5);
            if (i == 31) {
                i = aacBitReader.readBits(6) + 32;
            }
            if (i == 22) {
                i2 = aacBitReader.readBits(4);
            }
        }
        // When z is set, the type-specific fields after the channel configuration are checked and
        // skipped, and object types outside the listed set fail as unsupported. When z is clear,
        // nothing more is read, and only rate, channels and codec string are returned.
        if (z) {
            switch (i) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    break;
                default:
                    throw ParserException.createForUnsupportedContainerFeature("Unsupported audio object type: " + i);
            }
            if (aacBitReader.readBit()) {
                Log.w("AacUtil", "Unexpected frameLengthFlag = 1");
            }
            // A set second flag is followed by a 14-bit field that is not used, so it is skipped
            // to keep the reader aligned with later fields.
            if (aacBitReader.readBit()) {
                aacBitReader.skipBits(14);
            }
            boolean dependsOnCoreCoder = aacBitReader.readBit();
            // When z is set, channel configuration 0 goes to the error reporter instead of the
            // table lookup.
            if (i2 == 0) {
                ErrorReporter2.throwUnsupported();
                return null;
            }
            if (i == 6 || i == 20) {
                aacBitReader.skipBits(3);
            }
            if (dependsOnCoreCoder) {
                if (i == 22) {
                    aacBitReader.skipBits(16);
                }
                if (i == 17 || i == 19 || i == 20 || i == 23) {
                    aacBitReader.skipBits(3);
                }
                aacBitReader.skipBits(1);
            }
            // Only these object types carry a 2-bit field after the skipped bits. Values 2 and 3
            // are rejected; 0 and 1 are accepted.
            switch (i) {
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    int i3 = aacBitReader.readBits(2);
                    if (i3 == 2 || i3 == 3) {
                        throw ParserException.createForUnsupportedContainerFeature("Unsupported epConfig: " + i3);
                    }
                    break;
            }
        }
        // The 4-bit channel configuration indexes a 16-entry table, so the lookup is always in
        // range. Entries of -1 mark configurations rejected as malformed. For example,
        // configuration 7 gives 8 channels.
        int channelCount = channelConfigTable[i2];
        if (channelCount == -1) {
            throw ParserException.createForMalformedContainer(null, null);
        }
        return new AudioConfig(sampleRate, channelCount, codecs);
    }

    /**
     * Expects the statement to be already stepped onto the first row of a foreign key check, as
     * checkForeignKeys leaves it. It reads the table name from column 0 once. Then, for every row,
     * it records column 3 as the constraint index and column 2 as its parent table. The first
     * parent seen for an index wins and insertion order is kept. So rows with indexes 0, 0 and 1
     * give 2 different violations over 3 rows, listed as index 0 then 1.
     */
    public static final String buildForeignKeyViolationMessage(SQLiteStatement databaseCursor) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        while (true) {
            if (i == 0) {
                sb.append("Foreign key violation(s) detected in '");
                sb.append(databaseCursor.getText(0));
                sb.append("'.\n");
            }
            String constraintIndex = databaseCursor.getText(3);
            if (!linkedHashMap.containsKey(constraintIndex)) {
                linkedHashMap.put(constraintIndex, databaseCursor.getText(2));
            }
            i++;
            // The counter is incremented before step, so the current row is counted even when it
            // is the last. The loop ends when step reports no further row.
            if (!databaseCursor.step()) {
                break;
            }
        }
        sb.append("Number of different violations discovered: ");
        sb.append(linkedHashMap.keySet().size());
        sb.append("\nNumber of rows in violation: ");
        sb.append(i);
        sb.append("\nViolation(s) detected in the following constraint(s):\n");
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            String str = (String) entry.getKey();
            sb.append("\tParent Table = ").append((String) entry.getValue()).append(", Foreign Key Constraint Index = ").append(str);
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Opens a dialog whose text field is pre-filled with str. The OK button hands the field and
     * callback to SaveClickListener. Cancel has no listener, so it only closes the dialog.
     */
    public static void showSaveDialog(Context context, String str, SaveCallback saveCallback) {
        View view = LayoutInflater.from(context).inflate(R.layout.simple_save_content, null);
        ((TextInputLayout) view).setHint(context.getString(R.string.enter_collection_name));
        EditText editText = (EditText) view.findViewById(R.id.title);
        editText.setText(str);
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
        dialogBuilder.setView(view);
        dialogBuilder.setPositiveButton(android.R.string.ok, new SaveClickListener(0, editText, saveCallback));
        dialogBuilder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = dialogBuilder.create();
        // The soft input mode is set on the created dialog before show, so the keyboard opens with
        // it and the name can be edited at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }

    // Escapes bytes the way C string literals do, using octal for non-printable bytes.
    public static String escapeBytes(zzjb bytes) {
        // Double quote, single quote and backslash are tested first, so they get a backslash
        // escape instead of passing through the printable branch. Bytes outside 32 to 126 become
        // three octal digits. The int shift keeps the sign extension of negative bytes, but the
        // masks keep 2, 3 and 3 bits. So byte -1 yields \377 and byte 0 yields \000.
        StringBuilder sb = new StringBuilder(bytes.d());
        for (int i = 0; i < bytes.d(); i++) {
            byte b = bytes.b(i);
            if (b != 34) {
                if (b != 39) {
                    if (b != 92) {
                        switch (b) {
                            case 7:
                                sb.append("\\a");
                                break;
                            case 8:
                                sb.append("\\b");
                                break;
                            case 9:
                                sb.append("\\t");
                                break;
                            case 10:
                                sb.append("\\n");
                                break;
                            case 11:
                                sb.append("\\v");
                                break;
                            case 12:
                                sb.append("\\f");
                                break;
                            case 13:
                                sb.append("\\r");
                                break;
                            default:
                                if (b >= 32 && b <= 126) {
                                    sb.append((char) b);
                                    break;
                                } else {
                                    sb.append('\\');
                                    sb.append((char) (((b >>> 6) & 3) + 48));
                                    sb.append((char) (((b >>> 3) & 7) + 48));
                                    sb.append((char) ((b & 7) + 48));
                                    break;
                                }
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    /**
     * Reads the int flag written by writeNullableParcelable. A 0 means null, and nothing more is
     * read; any other value means the creator reads the object that follows. Reads must follow the
     * same order as the writes in the Parcel.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * Writes 1 followed by the object's contents, or just 0 for null. The flags argument 1 is
     * Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
     */
    public static void writeNullableParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 1);
        }
    }

    public static void writeNullMarker(Parcel parcel) {
        parcel.writeInt(-1);
    }

    public abstract void setMode(int i);

    public abstract void setNodeOwner(WaiterNode waiterNode, Thread thread);

    public abstract void setTitleText(CharSequence charSequence);

    /**
     * Throws a malformed container error with str as its message when z is false; otherwise does
     * nothing.
     */
    public static void checkParseValid(String str, boolean z) throws ParserException {
        if (!z) {
            throw ParserException.createForMalformedContainer(str, null);
        }
    }

    public static void requireNonNullWithMessage(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    public static final boolean bundleContainsKey(Bundle bundle, String str) {
        return bundle.containsKey(str);
    }

    /**
     * Returns true when the strings are equal. Otherwise, str must be wrapped in one balanced
     * outer pair of parentheses, and its trimmed inside must equal str2. The scan tracks nesting
     * depth. It fails if the first character is not '(' or if the depth returns to zero before the
     * last character. So "( abc )" matches "abc", "(a)(b)" fails at its first ')', and "((a)"
     * fails because the depth ends at 1. An empty str never matches a different str2.
     */
    public static final boolean matchesMethodDescriptor(String str, String str2) {
        if (!str.equals(str2)) {
            if (str.length() != 0) {
                int i = 0;
                int i2 = 0;
                int i3 = 0;
                while (i2 < str.length()) {
                    int i4 = i3 + 1;
                    char charAt = str.charAt(i2);
                    if (i3 == 0 && charAt != '(') {
                        return false;
                    }
                    if (charAt != '(') {
                        if (charAt == ')' && (i = i - 1) == 0 && i3 != str.length() - 1) {
                            return false;
                        }
                    } else {
                        i++;
                    }
                    i2++;
                    i3 = i4;
                }
                if (i != 0) {
                    return false;
                }
                return Intrinsics.areEqual(StringsKt.trim((CharSequence) str.substring(1, str.length() - 1)).toString(), str2);
            }
            return false;
        }
        return true;
    }

    /**
     * Collects every trigger name from sqlite_master and closes the statement. Only then does it
     * drop those whose names start with room_fts_content_sync_ (case-sensitive), so the schema is
     * changed only after the query over it has finished. DROP TRIGGER IF EXISTS makes a name that
     * is already gone harmless.
     */
    public static final void dropFtsSyncTriggers(SQLiteConnection supportDatabase) {
        // getClass only dereferences the connection, so a null connection fails here with
        // NullPointerException before anything is prepared.
        supportDatabase.getClass();
        java.util.List triggerNames = CollectionsKt.createListBuilder();
        SQLiteStatement cursor = supportDatabase.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.step()) {
                triggerNames.add(cursor.getText(0));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                AutoCloseableKt.closeFinally(cursor, th);
                throw th2;
            }
        }
        AutoCloseableKt.closeFinally(cursor, null);
        ListIterator listIterator = CollectionsKt.build(triggerNames).listIterator(0);
        ListIterator iterator = listIterator;
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            if (StringsKt.startsWith(str, "room_fts_content_sync_", false)) {
                SQLite.execSQL(supportDatabase, "DROP TRIGGER IF EXISTS ".concat(str));
            }
        }
    }

    public abstract boolean dispatchKey(int i, KeyEvent keyEvent);

    public void onCleanup() {
    }

    public abstract void onPause();

    public abstract void onStart();

    public abstract void onStop();

    /**
     * These defaults return false or null until a subclass overrides them.
     */
    public boolean onKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public boolean isActive() {
        return false;
    }

    public ActionMode createSession(ActionMode.Callback sessionRequest) {
        return null;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Set by initContext under the class lock, and also assigned directly in handleMediaKeyEvent.
     * volatile lets the double-checked read in initContext see a fully stored value.
     */
    public static volatile Context appContext = null;
    /**
     * Lazily built values. primaryCache is read in handleMediaKeyEvent as the KeyMappingRegistry
     * holding key bindings.
     */
    public static final LazyValue primaryCache = new LazyValue(new ThreadLocalFactory(0));
    public static final LazyValue secondaryCache = new LazyValue(new ThreadLocalFactory(1));
    /**
     * Indexed by the 4-bit sampling frequency index, with indexes 0 to 12 valid. Index 3 gives
     * 48000 and index 12 gives 7350.
     */
    public static final int[] sampleRates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    /**
     * Indexed by the 4-bit channel configuration, 0 to 15. The -1 entries mark values that
     * parseAudioSpecificConfig rejects.
     */
    public static final int[] channelConfigTable = {0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};
    public static final byte[] tagBytes1 = {48, 49, 53, 0};
    public static final byte[] tagBytes2 = {48, 49, 48, 0};
    public static final byte[] tagBytes3 = {48, 48, 57, 0};
    public static final byte[] tagBytes4 = {48, 48, 53, 0};
    public static final byte[] tagBytes5 = {48, 48, 49, 0};
    public static final byte[] tagBytes6 = {48, 48, 49, 0};
    public static final byte[] tagBytes7 = {48, 48, 50, 0};
    public static final zzdpf lock = new zzdpf();
    /**
     * Stays null while no choice is stored, which makes handleMediaKeyEvent ask the user. true or
     * false holds the stored choice.
     */
    public static Boolean useExtraHardwareMediaControls = null;
    /**
     * Becomes non-null once handleMediaKeyEvent has loaded preferences and registered it, so that
     * setup runs only once. The field also keeps a strong reference, since SharedPreferences holds
     * its listeners weakly.
     */
    public static PreferenceChangeListener preferenceListener = null;
    public static Context mediaContext = null;

    public abstract void setNextNode(WaiterNode waiterNode, WaiterNode next);

    public abstract boolean compareAndSetListeners(zzci future, ListenerNode expected, ListenerNode update);

    public abstract ListenerNode getAndSetListeners(zzci future);

    public abstract WaiterNode getAndSetWaiters(zzci future);

    public abstract boolean isClosed();

    public abstract Context getContext();

    public abstract int getCount();

    public abstract String decodeBytes(int i, int i2, byte[] bytes) throws InvalidBytesException;

    public abstract void setActive(boolean z);

    public abstract boolean compareAndSetNext(PendingFuture future, WaiterNode expected, WaiterNode update);

    public abstract boolean compareAndSetValue(PendingFuture future, Object expected, Object update);

    /**
     * Double-checked locking. The unlocked test skips the lock once a value is set, and the second
     * test inside the lock stops two racing callers from both storing. The application context is
     * stored rather than the given context, so the static field keeps no activity alive.
     */
    public static void initContext(Context context) {
        if (appContext == null) {
            synchronized (MediaHelpers.class) {
                if (appContext == null) {
                    appContext = context.getApplicationContext();
                }
            }
        }
    }

    public static final void checkForeignKeys(SQLiteConnection supportDatabase, String str) {
        supportDatabase.getClass();
        SQLiteStatement cursor = supportDatabase.prepare("PRAGMA foreign_key_check(`" + str + "`)");
        try {
            if (cursor.step()) {
                String message = buildForeignKeyViolationMessage(cursor);
                throw new SQLException(message);
            }
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                AutoCloseableKt.closeFinally(cursor, th);
                throw th2;
            }
        }
        AutoCloseableKt.closeFinally(cursor, null);
    }

    /**
     * Formats a non-empty collection with one item per line, comma-separated, indented by four
     * spaces and ending in "},". prependIndent also turns the blank first and last lines into four
     * spaces. So ["a", "b"] gives an indented blank line, then "    a,", then "    b", then "
     * },". An empty collection gives " }".
     */
    public static final String formatCollection(Collection collection) {
        return collection.isEmpty() ? " }" : StringsKt.prependIndent(CollectionsKt.joinToString(collection, ",\n", "\n", "\n", -1, "...", null), "    ").concat("},");
    }

    /**
     * The resolver receives a completer, and the returned future completes when the resolver sets
     * it.
     */
    public static ListenableFuture runWithResult(CallbackToFutureAdapter.Resolver queueOps) {
        return CallbackToFutureAdapter.getFuture(queueOps);
    }

    /**
     * Index 15 means an explicit 24-bit rate follows, which needs at least 24 bits left. Indexes
     * 13 and 14 are rejected. All other indexes come from sampleRates, so index 4 gives 44100.
     */
    public static int readSamplingFrequency(ParsableBitArray aacBitReader) throws ParserException {
        int i = aacBitReader.readBits(4);
        if (i == 15) {
            if (aacBitReader.bitsLeft() >= 24) {
                return aacBitReader.readBits(24);
            }
            throw ParserException.createForMalformedContainer("AAC header insufficient data", null);
        }
        if (i < 13) {
            return sampleRates[i];
        }
        throw ParserException.createForMalformedContainer("AAC header wrong Sampling Frequency Index", null);
    }

    /**
     * Unlike getBundleOrNull, a missing key, a null value or a value of another type goes to the
     * error reporter with a message naming the key.
     */
    public static final Bundle getRequiredBundle(Bundle bundle, String str) {
        Bundle savedBundle = bundle.getBundle(str);
        if (savedBundle != null) {
            return savedBundle;
        }
        ErrorReporter2.throwIllegalArgument(("No valid saved state was found for the key '" + str + "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
        return null;
    }

    public static final Bundle getBundleOrNull(Bundle bundle, String str) {
        return bundle.getBundle(str);
    }

    public static final ArrayList getClassesToRestore(Bundle bundle) {
        return bundle.getStringArrayList("classes_to_restore");
    }

    /**
     * Returns true when the event is consumed. Only ACTION_DOWN events are looked up; any other
     * event, or null, gets no binding and returns false. The first handled press loads the stored
     * extra-controls choice, if one was saved, and registers preferenceListener so this setup runs
     * only once. The binding is looked up in the primaryCache registry by key code together with
     * the play mode.
     */
    public static boolean handleMediaKeyEvent(ActivityContext activityContext, KeyEvent keyEvent, PlayMode keyMediaState) {
        KeyMapping keyBinding;
        if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (preferenceListener == null) {
                appContext = activityContext.getApplicationContext();
                SharedPreferences sharedPreferences = activityContext.getSharedPreferences(PreferenceHelper.getPreferencesName(activityContext), Context.MODE_PRIVATE);
                if (sharedPreferences.contains("prefUseExtraHardwareMediaControls")) {
                    useExtraHardwareMediaControls = Boolean.valueOf(sharedPreferences.getBoolean("prefUseExtraHardwareMediaControls", false));
                }
                PreferenceChangeListener preferenceChangeListener = new PreferenceChangeListener();
                preferenceListener = preferenceChangeListener;
                sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
            }
            keyBinding = (KeyMapping) ((KeyMappingRegistry) primaryCache.get()).entries.get(KeyMappingRegistry.keyFor(keyEvent.getKeyCode(), keyMediaState));
        } else {
            keyBinding = null;
        }
        if (keyBinding != null) {
            int keyCode = keyEvent.getKeyCode();
            // Navigation keys are only taken over when no screen reader is active and the user allowed it.
            if (keyCode == KeyEvent.KEYCODE_TAB || keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_PAGE_UP || keyCode == KeyEvent.KEYCODE_PAGE_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Touch exploration, or any enabled spoken-feedback service, counts as a screen
                // reader being active. An enabled manager with neither of these does not.
                AccessibilityManager accessibilityManager = (AccessibilityManager) activityContext.getSystemService("accessibility");
                boolean accessibilityActive = accessibilityManager != null && accessibilityManager.isEnabled();
                if (accessibilityActive) {
                    accessibilityActive = false;
                    if (accessibilityManager.isTouchExplorationEnabled()) {
                        accessibilityActive = true;
                    } else if (!accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isEmpty()) {
                        accessibilityActive = true;
                    }
                }
                if (accessibilityActive) {
                    return false;
                }
                // With no stored choice, the first press (repeat count 0) shows a dialog offering
                // to enable the controls. The key is left unconsumed either way, and repeats of a
                // held key do not reopen the dialog. A stored false also leaves the key
                // unconsumed.
                Boolean bool = useExtraHardwareMediaControls;
                if (bool == null) {
                    if (keyEvent.getRepeatCount() == 0) {
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activityContext);
                        dialogBuilder.setTitle(R.string.extra_controls_dialog_title);
                        dialogBuilder.setMessage(R.string.extra_controls_dialog_message);
                        dialogBuilder.setNegativeButton(android.R.string.no, new ExtraControlsClickListener(activityContext, 0));
                        dialogBuilder.setPositiveButton(R.string.enable_btn, new ExtraControlsClickListener(activityContext, 1));
                        dialogBuilder.show();
                        return false;
                    }
                    return false;
                }
                if (!bool.booleanValue()) {
                    return false;
                }
            }
            // For held keys, actions with ordinals 2 to 7 run again on every repeat. Other actions
            // consume repeats without running, so they fire once per press.
            if (keyEvent.getRepeatCount() > 0) {
                int i = keyBinding.action.ordinal();
                if (i != 2 && i != 3 && i != 4 && i != 5 && i != 6 && i != 7) {
                    return true;
                }
            }
            keyBinding.action.handler.perform(activityContext, keyBinding);
            return true;
        }
        return false;
    }

    /**
     * Folds the high 32 bits into the low ones, as Long.hashCode does. For (1L << 32) + 1 both
     * halves are 1, so the result is 0.
     */
    public static int hashLong(long j) {
        return (int) (j ^ (j >>> 32));
    }
}
