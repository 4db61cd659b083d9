// Stand-in for the Play Install Referrer library (com.android.installreferrer:installreferrer),
// which is not served: the connection listener.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
