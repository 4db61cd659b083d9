/*
 * Signals a failed audio track setup. The error code and the recoverable flag stay readable as
 * fields, and the message is built once from every argument before the cause is attached.
 */
package unnamed;

public final class AudioTrackInitException extends Exception {
    public final int errorCode;
    public final boolean recoverable;

    public AudioTrackInitException(int errorCode, int i, int i2, int i3, Filter format, boolean recoverable, RuntimeException cause) {
        super(buildMessage(errorCode, i, i2, i3, format, recoverable), cause);
        this.errorCode = errorCode;
        this.recoverable = recoverable;
    }

    /**
     * The message text runs in this order: the prefix with the error code, the three ints grouped
     * after " Config(", then the format, then " (recoverable)" only when the flag is set.
     */
    private static String buildMessage(int errorCode, int i, int i2, int i3, Filter format, boolean recoverable) {
        StringBuilder buffer = MessageFormat.builderOf(errorCode, "AudioTrack init failed ", " Config(", i, ", ");
        MessageFormat.appendAll(buffer, i2, ", ", i3, ") ");
        buffer.append(format);
        buffer.append(recoverable ? " (recoverable)" : "");
        return buffer.toString();
    }
}
