/*
 * Wraps one request object in a holder with a single final field.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzbm;

public final class ApiCallHolder {
    public final zzbm request;

    public ApiCallHolder(zzbm request, int kind) {
        this.request = request;
    }
}
