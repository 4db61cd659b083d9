/*
 * Receives connection progress results for one client and routes failures to the GoogleApiManager
 * entry stored under apiKey. The account accessor, the pending scopes and the connecting flag
 * start out null or false and are kept as mutable state on the reporter.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabk;
import com.google.android.gms.common.api.internal.zacl;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import j$.util.Objects;

import java.util.Set;

public final class ConnectionStateReporter implements BaseGmsClient.ConnectionProgressReportCallbacks, zacl {
    public final GoogleApiManager apiManager;
    public final ApiKey apiKey;
    public IAccountAccessor accountAccessor;
    public Set pendingScopes;
    public boolean connecting;
    public final Api.Client client;

    public ConnectionStateReporter(GoogleApiManager googleApiManager, Api.Client client, ApiKey apiKey) {
        Objects.requireNonNull(googleApiManager);
        this.apiManager = googleApiManager;
        accountAccessor = null;
        pendingScopes = null;
        connecting = false;
        this.client = client;
        this.apiKey = apiKey;
    }

    @Override
    public final void a(ConnectionResult connectionResult) {
        ConnectionReportTask connectionReportTask = new ConnectionReportTask(this, connectionResult);
        // The result is wrapped in a ConnectionReportTask and queued through apiManager.n.post, so
        // it is not handled on the caller's stack.
        apiManager.n.post(connectionReportTask);
    }

    public final void reportFailure(ConnectionResult connectionResult) {
        // The connection is looked up in apiManager.j by apiKey. If there is no entry, the failure
        // is dropped without error.
        zabk connection = (zabk) apiManager.j.get(apiKey);
        if (connection != null) {
            connection.j(connectionResult);
        }
    }
}
