/*
 * Exception that carries a numeric sign-in code; the message includes it, for example "Sign-in
 * error 9".
 */
package unnamed;

/**
 * A sign-in failure with its error code (for example 7 unknown error, 9 provider error,
 * 10 email mismatch).
 */
public class ErrorCode extends Exception {
    public final int code;

    public ErrorCode(int code) {
        super("Sign-in error " + code);
        this.code = code;
    }
}
