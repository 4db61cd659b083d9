/*
 * Maps sign-in error codes 0 to 13 to fixed English messages through one switch. Any other code is
 * rejected rather than given a generic text, and describe runs the same lookup.
 */
package unnamed;

/**
 * Default messages for the sign-in error codes carried by CodedException.
 */
public final class Info {

    public static String getStatusString(int code) {
        switch (code) {
            case 0:
                return "Unknown error";
            case 1:
                return "No internet connection";
            case 2:
                return "Play Services update cancelled";
            case 3:
                return "Developer error";
            case 4:
                return "Provider error";
            case 5:
                return "User account merge conflict";
            case 6:
                return "You are are attempting to sign in a different email than previously provided";
            case 7:
                return "You are are attempting to sign in with an invalid email link";
            case 8:
                return "You must open the email link on the same device.";
            case 9:
                return "Please enter your email to continue signing in";
            case 10:
                return "You must determine if you want to continue linking or complete the sign in";
            case 11:
                return "The session associated with this sign-in request has either expired or was cleared.";
            case 12:
                return "The user account has been disabled by an administrator.";
            case 13:
                return "Generic IDP recoverable error.";
            default:
                // For example, code 14 throws IllegalArgumentException with the message "Unknown
                // code: 14", so callers must pass only codes from the table.
                throw new IllegalArgumentException("Unknown code: " + code);
        }
    }

    // Same table, under the name the other callers use.
    public static String describe(int code) {
        // Adds nothing of its own, so both names always return the same text and throw for the
        // same codes.
        return getStatusString(code);
    }
}
