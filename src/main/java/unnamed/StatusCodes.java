/*
 * Builds a Play services Status for a backend error name, keeping the name as the status message.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Status values of the auth backend by name.
 */
public final class StatusCodes {

    private StatusCodes() {
    }

    // 17078 is ERROR_SECOND_FACTOR_REQUIRED; other names are the internal error 17499.
    public static Status statusFor(String name) {
        if ("REQUIRES_SECOND_FACTOR_AUTH".equals(name)) {
            return new Status(17078, name);
        }
        // Any other name, including null, gets the fallback code.
        return new Status(17499, name);
    }
}
