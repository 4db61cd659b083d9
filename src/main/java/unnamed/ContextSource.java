package unnamed;

/**
 * Merged provider class; kind selects the role. Kind 3 is the trail analytics configuration token
 * handed to SessionRecorder and IngestUploader, which keep no state from it.
 */
public final class ContextSource {
    public final int kind;

    public ContextSource(int kind) {
        this.kind = kind;
    }
}
