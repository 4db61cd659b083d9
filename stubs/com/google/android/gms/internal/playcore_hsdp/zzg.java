// Stand-in for Play Core's hsdp (com.google.android.gms.internal.playcore_hsdp), not served: a lazy supplier.
// Only the members the app's copies call.
package com.google.android.gms.internal.playcore_hsdp;

public interface zzg {
    Object zza_8();
}
