/*
 * Client builder for location services. b passes the context, looper, callbacks, listener, the
 * name locationServices and the settings to a new zzaz.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzaz;

public final class LocationClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client b(Context context, Looper looper, ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // Any non-null options that are not NoOptions fail here with a ClassCastException.
        final Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions)options;
        return new zzaz(context, looper, callbacks, listener, "locationServices", settings);
    }
}
