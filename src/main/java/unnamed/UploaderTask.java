/*
 * Runs one upload job for an IngestUploader; kind picks the job.
 */
package unnamed;

/**
 * Work on an IngestUploader's executor; kind selects the task. Kind 1 trims the queue (retention),
 * kinds 0 and 12 send the queued session files (12 is the final flush at shutdown).
 */
public final class UploaderTask implements Runnable {
    public final IngestUploader uploader;
    public final int kind;

    public UploaderTask(IngestUploader uploader, int kind) {
        this.uploader = uploader;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                uploader.runArchiveRetentionIfNeeded();
                return;
            // Both kinds call the same upload method.
            case 0:
            case 12:
                uploader.uploadPending();
                return;
            // Every other kind does nothing.
            default:
                return;
        }
    }
}
