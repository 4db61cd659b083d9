/*
 * Holds a switch lookup table sized to the number of zzamk constants; the static block gives entry
 * 1 the case label 1 and ignores NoSuchFieldError.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzamk;

public abstract class AuthErrorSwitchMap {
    // Lookup table used by switch statements over zzamk
    public static final int[] $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzamk = new int[zzamk.values().length];

    static {
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzamk[1] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
