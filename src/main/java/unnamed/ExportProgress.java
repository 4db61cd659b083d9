/*
 * Accumulates export progress against a fixed total and reports it through the listener's
 * notification. addProgress adds each increment, turns the sum into a percentage and posts a
 * progress notification only on large jumps, unless the listener is silent. onFailure instead
 * stores a failure result in the shared AtomicReference and marks the exporter task done.
 */
package unnamed;

import com.melvario.metronome.AcraApplication;

import java.util.concurrent.atomic.AtomicReference;

public final class ExportProgress {
    public final ExportProgressListener state;
    public final float total;
    public final AtomicReference resultRef;
    public final AudioExporter task;
    public float progress;

    public ExportProgress(AudioExporter task, ExportProgressListener state, float total, AtomicReference resultRef) {
        this.state = state;
        this.total = total;
        this.resultRef = resultRef;
        this.task = task;
        progress = 0F;
    }

    public final void onFailure(ErrorType status, Exception e) {
        AcraApplication.addBreadcrumb("Export error");
        resultRef.set(ExportResult.failure(status, e));
        task.markDone();
    }

    public final void addProgress(float inc) {
        progress += inc;
        float percentage = progress / total * 100F;
        // Only refresh the notification when the rounded percentage moved by more than 10
        if (Math.abs((int)(percentage + 0.5) - state.lastPercent) > 10F) {
            state.lastPercent = (int)(percentage + 0.5);
            if (!state.silent) {
                ExportNotifications progressNotifier = state.service.notifications;
                int rounded = Math.round(percentage);
                progressNotifier.manager.notify(92384, progressNotifier.buildProgressNotification(rounded));
            }
        }
    }
}
