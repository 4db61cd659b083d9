package unnamed;

import com.melvario.metronomepro.export.ExportService;

import java.util.Optional;

/**
 * Updates ExportService's progress notification while one recording is exported.
 */
public final class ExportProgressListener {
    public final ExportService service;
    public final Optional<Recording> recording;
    public int lastPercent = -1;

    public ExportProgressListener(ExportService service, Optional<Recording> recording) {
        this.service = service;
        this.recording = recording;
    }

    public void onProgress(int percent) {
        // only whole-percent changes are posted
        if (percent == lastPercent) {
            return;
        }
        lastPercent = percent;
        try {
            service.notifications.manager.notify(92384, service.notifications.buildProgressNotification(percent));
        } catch (SecurityException e) {
            // no notification permission: progress is not shown
        }
    }
}
