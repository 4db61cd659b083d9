/*
 * Client factory for a Google Play services API. buildClient passes the context, looper, client
 * settings and both connection listeners to a new zbf and returns that zbf as the API client.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.identity.zba;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zbf;

public final class AuthClientBuilder extends Api.AbstractClientBuilder {
    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        // The options object must be a zba or null. Any other type fails here with
        // ClassCastException, before a client is built.
        zba options = (zba) obj;
        return new zbf(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
