/*
 * Shared between the export thread and the service. silent and aborted are volatile, so a flag set
 * on one thread is seen on the other without locking. lastPercent starts at -1, so the first
 * percent reported, even 0, differs from it. stop only sets silent; it neither aborts nor clears
 * lastPercent.
 */
package unnamed;

import com.melvario.metronomepro.export.ExportService;

import java.util.Optional;

/**
 * The state of one recording's export as ExportProgress keeps the service's progress notification:
 * the last percent shown, silent once the export is finished (stop()) so no later progress
 * replaces the result, and aborted when the export was cancelled.
 */
public final class ExportProgressListener {
    public final ExportService service;
    public final Optional<Recording> recording;
    public int lastPercent = -1;
    public volatile boolean silent;
    public volatile boolean aborted;

    public ExportProgressListener(ExportService service, Optional<Recording> recording) {
        this.service = service;
        this.recording = recording;
    }

    public void stop() {
        silent = true;
    }
}
