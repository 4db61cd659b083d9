// Stand-in for play-services-appset (com.google.android.gms:play-services-appset), which is not
// served: only the members the app calls.
package com.google.android.gms.appset;

import android.content.Context;

public final class AppSet {
    private AppSet() {
    }

    public static AppSetIdClient getClient(Context context) {
        return new AppSetIdClient();
    }
}
