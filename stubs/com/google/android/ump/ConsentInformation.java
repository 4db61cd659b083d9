// Stand-in for the UMP consent SDK's ConsentInformation (not served): consent status of this
// device. Without the SDK no consent form is ever due, so the status is NOT_REQUIRED.
package com.google.android.ump;

public interface ConsentInformation {
    interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    int getConsentStatus();
}
