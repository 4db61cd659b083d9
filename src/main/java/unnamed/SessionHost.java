package unnamed;

/**
 * Merged callback holder; kind selects the role. Kind 8 links the session recorder to the
 * uploader, which it reaches through the uploader field.
 */
public final class SessionHost {
    public final int kind;
    public final Object uploader;

    public SessionHost(Object owner, int kind) {
        this.kind = kind;
        this.uploader = owner;
    }
}
