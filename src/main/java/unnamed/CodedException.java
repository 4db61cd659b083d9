package unnamed;

/**
 * An {@code Exception} with an integer error code.
 */
public class CodedException extends Exception {

  /**
   * The code is kept apart from the message so callers can branch on it without parsing text.
   */
  public final int code;

  /**
   * Constructs a {@code CodedException} with a {@code code} and a default status message
   * obtained using {@code Info.getStatusString()}.
   *
   * @param  code  An error code.
   */
  public CodedException(  int code) {
  	// The message is derived from the code alone.
  	this(code, Info.getStatusString(code));
  }
  /**
   * Constructs a {@code CodedException} with a {@code code} and a {@code message}.
   *
   * @param  code     An error code.
   * @param  message  An error message.
   */
  public CodedException(int code, String message) {
    super(message);
    this.code = code;
  }

  /**
   * Constructs a {@code CodedException} with a {@code code}, a {@code cause}, and a {@code message}.
   *
   * @param  code     An error code.
   * @param  cause    An {@code Exception} leading to this {@code CodedException}
   * @param  message  An error message describing the {@code cause}
   */
  public CodedException(int code, Exception cause, String message) {
    // The argument order here is code, cause, message, while Exception takes message, then cause.
    super(message, cause);
    this.code = code;
  }
}
