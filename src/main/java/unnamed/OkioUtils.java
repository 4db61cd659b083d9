/*
 * Holds the "okio.Okio" logger and recognises the AssertionError raised when reading a socket's
 * local address fails.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class OkioUtils {
    public static final Logger logger;

    static {
        logger = Logger.getLogger("okio.Okio");
    }

    /**
     * True only when the error has a cause and its message contains "getsockname failed". A null
     * message gives false.
     */
    public static final boolean isGetsocknameFailure(AssertionError $this$isGetsocknameFailure) {
        if ($this$isGetsocknameFailure.getCause() != null) {
            String message = $this$isGetsocknameFailure.getMessage();
            if (message != null ? StringExtensions.contains(message, "getsockname failed", false) : false) {
                return true;
            }
        }
        return false;
    }

    public static final Logger access$getLogger$p() {
        return logger;
    }
}
