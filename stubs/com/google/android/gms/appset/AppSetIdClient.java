// Stand-in for play-services-appset's AppSetIdClient: there are no Google Play services here, so
// the id request fails like it does on a device without them.
package com.google.android.gms.appset;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AppSetIdClient {
    public Task<AppSetIdInfo> getAppSetIdInfo() {
        return Tasks.forException(new IllegalStateException("Google Play services are not available"));
    }
}
