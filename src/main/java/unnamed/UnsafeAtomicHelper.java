/*
 * Implements AtomicHelperBase's field operations with sun.misc.Unsafe on FutureState and
 * WaiterNode fields whose offsets are looked up by field name once at class load. The cas methods
 * hand the matching offset to zzcl.a, the put methods do plain stores, and the two getAndSet
 * methods loop on the listener or waiter cas to swap in a TOMBSTONE. Class loading fails with a
 * RuntimeException if Unsafe or any named field cannot be obtained.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzci;
import com.google.android.gms.internal.play_billing.zzcl;
import com.google.android.gms.internal.play_billing.zzcm;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper
extends AtomicHelperBase {
    public static final Unsafe unsafe;
    public static final long valueOffset;
    public static final long waitersOffset;
    public static final long listenersOffset;
    public static final long waiterThreadOffset;
    public static final long waiterNextOffset;

    @Override
    public final void putThread(WaiterNode waiter, Thread thread) {
        // A plain store through Unsafe, with no volatile ordering of its own.
        unsafe.putObject(waiter, waiterThreadOffset, thread);
    }

    @Override
    public final void putNext(WaiterNode waiter, WaiterNode next) {
        unsafe.putObject(waiter, waiterNextOffset, next);
    }

    @Override
    public final boolean casWaiters(FutureState trusted, WaiterNode expect, WaiterNode update) {
        return zzcl.a(unsafe, trusted, waitersOffset, expect, update);
    }

    @Override
    public final boolean casListeners(zzci future, ListenerNode expect, ListenerNode update) {
        return zzcl.a(unsafe, future, listenersOffset, expect, update);
    }

    @Override
    public final boolean casValue(FutureState trusted, Object expect, Object update) {
        return zzcl.a(unsafe, trusted, valueOffset, expect, update);
    }

    @Override
    public final ListenerNode getAndSetListeners(zzci future) {
        ListenerNode tombstone = ListenerNode.TOMBSTONE;
        ListenerNode prev;
        // Retries until the head read is still current at the cas, so a concurrent change just
        // repeats the loop; once the head is already TOMBSTONE it is returned unchanged, so later
        // calls get TOMBSTONE back.
        do {
            prev = future.b;
        } while (tombstone != prev && !this.casListeners(future, prev, tombstone));
        return prev;
    }

    @Override
    public final WaiterNode getAndSetWaiters(zzci future) {
        WaiterNode tombstone = WaiterNode.TOMBSTONE;
        WaiterNode prev;
        // Same loop as getAndSetListeners, applied to the waiters list.
        do {
            prev = future.c;
        } while (tombstone != prev && !this.casWaiters(future, prev, tombstone));
        return prev;
    }

    static {
        Unsafe instance;
        try {
            // On standard JVMs Unsafe.getUnsafe throws SecurityException for classes not loaded by
            // the boot class loader, hence the privileged fallback through zzcm.
            instance = Unsafe.getUnsafe();
        }
        catch (SecurityException securityException) {
            try {
                instance = (Unsafe) AccessController.doPrivileged(new zzcm());
            }
            catch (PrivilegedActionException privilegedActionException) {
                EventType.fail("Could not initialize intrinsics", privilegedActionException.getCause());
                // The throw after the failure call lets the compiler treat the static finals as
                // definitely assigned on every normal path.
                throw new RuntimeException();
            }
        }
        try {
            waitersOffset = instance.objectFieldOffset(FutureState.class.getDeclaredField("c"));
            listenersOffset = instance.objectFieldOffset(FutureState.class.getDeclaredField("b"));
            valueOffset = instance.objectFieldOffset(FutureState.class.getDeclaredField("a"));
            waiterThreadOffset = instance.objectFieldOffset(WaiterNode.class.getDeclaredField("a"));
            waiterNextOffset = instance.objectFieldOffset(WaiterNode.class.getDeclaredField("b"));
            // unsafe is assigned last, only after every offset lookup has succeeded.
            unsafe = instance;
        }
        catch (NoSuchFieldException noSuchFieldException) {
            InsetListener.throwRuntime(noSuchFieldException);
            // As above, this throw keeps the finals definitely assigned.
            throw new RuntimeException();
        }
    }
}
