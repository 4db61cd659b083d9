/*
 * Starts ExportService only when the queue is non-empty. Calling startService on a running service
 * delivers another onStartCommand instead of creating a second instance.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.melvario.metronomepro.export.ExportService;

/**
 * Hands the queued exports to ExportService (started, or woken if it runs).
 */
public final class ExportQueueRunner implements Runnable {
    public final ExportQueue queue;
    public final Context context;

    public ExportQueueRunner(ExportQueue queue, Context context) {
        this.queue = queue;
        this.context = context;
    }

    @Override
    public void run() {
        if (!ExportQueue.pending.isEmpty()) {
            context.startService(new Intent(context, ExportService.class));
        }
    }
}
