/*
 * Callback that receives the Status when an auth operation fails.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Told when an auth operation failed, with the backend's status.
 */
public interface FailureListener {
    void onFailure(Status status);
}
