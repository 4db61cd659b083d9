/*
 * Independent static helpers with no shared state. They build a file path, map a value's type to a
 * small tag code, hash a double and add up size terms. They also narrow a long safely, read an
 * IObjectWrapper from a Parcel, build log text for zzeh.c, and store a value in an AtomicReference
 * or field updater only while it is still null. A wire-type check on a tag completes the set.
 */
package unnamed;

import android.os.Parcel;
import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.dynamic.dj.fby;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbew;
import com.google.android.gms.internal.ads.zzbnn;
import com.google.android.gms.internal.ads.zzeh;
import com.google.android.gms.internal.firebase_auth_api.zzakb;
import com.google.android.gms.internal.play_billing.zzfl;
import com.google.android.recaptcha.internal.zzln;

import java.io.File;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public abstract class MiscUtils2
{
    /**
     * Gives the path of clearcut_events.txt inside the given directory.
     */
    public static String getEventsFilePath(final File file) {
        return new File(file, "clearcut_events.txt").getPath();
    }
    
    /**
     * String maps to 2, Boolean to 1, Long to 3 and Double to 4. Any other type is logged and
     * gives 0. A null argument fails every instanceof check and then throws at getClass.
     */
    public static int tagTypeOf(final Object o) {
        if (o instanceof String) {
            return 2;
        }
        if (o instanceof Boolean) {
            return 1;
        }
        if (o instanceof Long) {
            return 3;
        }
        if (o instanceof Double) {
            return 4;
        }
        Logger2.error("invalid tag type: ".concat(o.getClass().toString()));
        return 0;
    }
    
    /**
     * Folds the 64-bit IEEE pattern into 32 bits by XOR of the high and low halves, the same as
     * Double.hashCode. For example, 1.0 has bits 0x3FF0000000000000, which gives 0x3FF00000.
     */
    public static int hashDouble(final double d) {
        final long doubleToLongBits = Double.doubleToLongBits(d);
        return (int)(doubleToLongBits ^ doubleToLongBits >>> 32);
    }
    
    public static int computeSizeOf3(final int tag, final int size, final int overhead) {
        return zzakb.y(tag) + size + overhead;
    }
    
    public static int computeSizeOf4(final int tag, final int size, final int overhead, final int extra) {
        return zzakb.y(tag) + size + overhead + extra;
    }
    
    /**
     * The value is kept only if it survives narrowing: 5L returns 5, while 2147483648L narrows to
     * -2147483648, compares unequal and throws ArithmeticException.
     */
    public static int toIntExact(final long value) {
        final int narrowed = (int)value;
        if (value == narrowed) {
            return narrowed;
        }
        throw new ArithmeticException();
    }

    /**
     * The parcel is recycled once the binder is read, so the caller must not touch it afterwards.
     */
    public static IObjectWrapper readWrapper(final Parcel parcel) {
        final IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * Reads from parcel but hands toRecycle to zzbew.f; parcel itself is left to the caller.
     */
    public static IObjectWrapper readWrapperAndRecycle(final Parcel parcel, final Parcel toRecycle) {
        final IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        zzbew.f(toRecycle);
        return wrapper;
    }

    /**
     * The builder is presized to capacity. For example, prefix "count: " and value 3 send "count:
     * 3" to zzeh.c under tag.
     */
    public static void logIntMessage(final int capacity, final int value, final String prefix, final String tag) {
        final StringBuilder sb = new StringBuilder(capacity);
        sb.append(prefix);
        sb.append(value);
        zzeh.c(tag, sb.toString());
    }
    
    /**
     * Keys are boxed to Integer. If key equals otherKey, the second put overwrites the first and
     * only otherValue remains.
     */
    public static void putIntStringPairs(final int key, final HashMap hashMap, final String value, final int otherKey, final String otherValue) {
        hashMap.put(key, value);
        hashMap.put(otherKey, otherValue);
    }
    
    /**
     * The argument is used only for the null test; EventType.recycle takes no argument.
     */
    public static void recycleIfNonNull(final zzfl value) {
        if (value == null) {
            return;
        }
        EventType.recycle();
    }
    
    /**
     * String.valueOf turns a null suffix into the text "null"; a null prefix throws.
     */
    public static void logStringConcat(final String suffix, final String prefix, final String tag) {
        zzeh.c(tag, prefix.concat(String.valueOf(suffix)));
    }
    
    public static void logBuilderMessage(final StringBuilder sb, final String str, final int number, final String tag) {
        sb.append(str);
        sb.append(number);
        zzeh.c(tag, sb.toString());
    }
    
    /**
     * The loop repeats the compare-and-set only while the reference still reads null. It ends once
     * any thread has stored a value, and an existing value is never replaced.
     */
    public static void setIfAbsentEmpty(final AtomicReference atomicReference) {
        while (!atomicReference.compareAndSet(null, "")) {
            if (atomicReference.get() != null) {
                return;
            }
        }
    }
    
    public static void setIfAbsentBoolean(final AtomicReference atomicReference, final Boolean value) {
        while (!atomicReference.compareAndSet(null, value)) {
            if (atomicReference.get() != null) {
                return;
            }
        }
    }
    
    public static void setIfAbsentJson(final AtomicReference atomicReference, final JSONObject value) {
        while (!atomicReference.compareAndSet(null, value)) {
            if (atomicReference.get() != null) {
                return;
            }
        }
    }
    
    /**
     * Same set-only-if-null loop, applied to a field of holder through
     * SetHolderFields.SET_UPDATER.
     */
    public static void setIfAbsentSet(final SetHolder holder, final Set set) {
        do {
            if (SetHolderFields.SET_UPDATER.compareAndSet(holder, null, set)) {
                return;
            }
        } while (SetHolderFields.SET_UPDATER.get(holder) == null);
    }
    
    /**
     * TextUtils.equals counts two nulls as equal, so a null name matches a null result from
     * node.jc().zb().
     */
    public static boolean isSameName(final fby node, final String name) {
        return TextUtils.equals((CharSequence)node.jc().zb(), (CharSequence)name);
    }
    
    public static boolean isNonNull(final zzbnn value) {
        return value != null;
    }
    
    public static boolean isNonNullFl(final zzfl value) {
        return value != null;
    }
    
    public static int computeSizeOf3Alt(final int tag, final int size, final int overhead) {
        return zzln.zzA(tag) + size + overhead;
    }
    
    /**
     * int arithmetic, so overflow wraps silently.
     */
    public static int sumFourInts(final int base, final int added, final int subtracted, final int addedLast) {
        return base + added - subtracted + addedLast;
    }
    
    public static void setIfAbsentFalse(final AtomicReference atomicReference) {
        while (!atomicReference.compareAndSet(null, Boolean.FALSE)) {
            if (atomicReference.get() != null) {
                return;
            }
        }
    }
    
    /**
     * The low three bits of a protocol buffer tag are its wire type, and 4 ends a group. lenient
     * also accepts 3. Example: tag 12 gives 12 & 7 = 4, so the result is true.
     */
    public static boolean isGroupEnd(final int tag, final boolean lenient) {
        final int wireType = tag & 0x7;
        return wireType == 4 || (lenient && wireType == 3);
    }
}
