/*
 * Runs queued recording exports on one worker thread while holding a foreground progress
 * notification. Each start command raises hasPendingWork and starts the worker if none is alive.
 * The worker snapshots the queue and exports each entry in turn, posting an error notification
 * that opens ErrorActivity when an export fails, and it keeps looping while new work arrives. A
 * start carrying the cancel extra cancels the running Exporter instead. finishWorkerThread uses
 * the recorded start ids to decide whether to stop the service or launch another worker.
 */
package com.melvario.metronomepro.export;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.melvario.metronome.AcraApplication;
import com.melvario.metronome.R;

import java.util.Optional;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.EventLogger;
import unnamed.DispatchRunnable;
import unnamed.ExportNotifications;
import unnamed.ExportProgressListener;
import unnamed.ExportQueue;
import unnamed.ExportResult;
import unnamed.Exporter;
import androidx.core.app.NotificationCompat;
import unnamed.Recording;

/**
 * A service for exporting recordings
 */
public class ExportService extends Service {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public Thread exportThread;
    /**
     * Volatile so the main thread sees the worker's current Exporter when it has to cancel it.
     */
    public volatile Exporter exporter;
    /**
     * Starts true so the first worker pass runs even before any start command sets it.
     */
    public final AtomicBoolean hasPendingWork = new AtomicBoolean(true);
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    public ExportNotifications notifications;
    public boolean cancelRequested;
    public int startId;
    public int lastStartId;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        AcraApplication.addBreadcrumb("ExportService created");
        super.onCreate();

        Intent cancelIntent = new Intent(this, ExportService.class);
        cancelIntent.putExtra("cancelrequest", true);
        // A tap on this pending intent comes back through onStartCommand with the cancel extra
        // instead of queuing more work.
        PendingIntent pendingCancelIntent = PendingIntent.getService(this, 122, cancelIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notifications = new ExportNotifications(this, pendingCancelIntent);

        // The worker reuses notification id 92384 to refresh this progress notification.
        startForeground(92384, notifications.buildProgressNotification(0));
        // Calling startWorker here and again from the first onStartCommand still yields one
        // thread, since startWorker creates one only when none exists.
        startWorker();
    }


    @Override
    public final void onDestroy() {
        AcraApplication.addBreadcrumb("ExportService destroying");
        // Makes the worker's loop return before its next file; the running export is cancelled
        // below.
        destroyed.set(true);
        Exporter current = exporter;
        if (current != null) {
            current.cancel();
        }
        exportThread = null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        boolean cancelRequested =
                intent != null && intent.hasExtra("cancelrequest");

        synchronized (this) {
            this.startId = startId;
            // The start id is kept so finishWorkerThread can stop the service for this exact
            // request.
            this.cancelRequested = cancelRequested;
        }

        if (cancelRequested) {
            Exporter current = exporter;
            if (current != null) {
                current.cancel();
            } else {
                // With nothing exporting, a cancel only has to stop the service, which stopIfIdle
                // does only when no worker is alive.
                stopIfIdle(startId);
            }
        } else {
            startWorker();
        }

        // Not sticky: a killed service is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    public final synchronized void startWorker() {
        // Setting the flag while a worker is already running makes it take one more pass over the
        // queue instead of starting a second thread.
        hasPendingWork.set(true);
        destroyed.set(false);

        if (exportThread == null) {
            exportThread = new Thread(new DispatchRunnable(this, 0), "ExportService");
            exportThread.start();
        }
    }

    /**
     * Repeats whole passes until a pass starts with the flag already cleared. getAndSet inside the
     * lock means each startWorker call causes at least one later pass, while several calls between
     * passes collapse into one.
     */
    public final void runExports() {
        AcraApplication.addBreadcrumb("ExportService exporting");
        while (true) {
            synchronized (this) {
                if (!hasPendingWork.getAndSet(false)) {
                    exportThread = null;
                    break;
                }
                // Records which start request this pass serves, for finishWorkerThread.
                lastStartId = startId;
            }

            AcraApplication.addBreadcrumb("ExportService loop");
            // Filenames are copied first because entries are removed from the queue in the finally
            // block while this pass is still iterating.
            ArrayList<String> filenames = new ArrayList<>();
            for (Recording source : ExportQueue.pending) {
                filenames.add(source.uri.toString());
            }

            for (String filename : filenames) {
                if (destroyed.get()) {
                    AcraApplication.addBreadcrumb("ExportService destroyed while exporting");
                    return;
                }

                Optional<Recording> recording = ExportQueue.find(filename);
                if (!recording.isPresent()) {
                    // An entry that has left the queue ends the whole method, not just this file.
                    return;
                }

                try {
                    notifications.manager.notify(92384, notifications.buildProgressNotification(0));
                    EventLogger.getInstance().logEvent("export_started");
                    // Stored in the field before the export runs so a cancel from onStartCommand
                    // or onDestroy reaches it.
                    exporter = new Exporter();
                    ExportResult result = exporter.export(this, recording.get(),
                            new ExportProgressListener(this, recording));

                    if (!result.success) {
                        // post a separate notification that opens the error details
                        ExportNotifications errorNotifications = notifications;
                        NotificationCompat.Builder builder = errorNotifications.createBuilder();
                        Context context = errorNotifications.context;
                        builder.setContentTitle(
                                context.getString(R.string.notification_export_error));
                        builder.setContentIntent(PendingIntent.getActivity(context, 124,
                                ErrorActivity.createErrorIntent(context, result.error, result.detail),
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        builder.setProgress(0, 0, false);
                        // Id 946 differs from the progress notification, so the error stays
                        // visible after later progress updates. A tap opens ErrorActivity with the
                        // failure's error and exception.
                        errorNotifications.manager.notify(946, builder.build());
                    }

                    exporter = null;
                } finally {
                    // The entry leaves the queue whether the export succeeded, failed or threw.
                    ExportQueue.remove(filename);
                }
            }
        }
        AcraApplication.addBreadcrumb("ExportService finished exporting");
    }

    /**
     * Clears exportThread only when the caller is that thread, so a newer worker started meanwhile
     * is not dropped.
     */
    public final synchronized void finishWorkerThread() {
        if (exportThread == Thread.currentThread()) {
            exportThread = null;
        }

        if (exportThread != null) {
            return;
        }

        // A destroyed service or no pending work means stopping. stopSelf with an id stops only if
        // no newer start command has arrived since, so work queued later keeps the service alive.
        // A lastStartId of 0 means no pass recorded an id, and the service stops unconditionally.
        if (destroyed.get() || !hasPendingWork.get()) {
            if (cancelRequested) {
                stopSelf(startId);
            } else {
                if (lastStartId != 0) {
                    stopSelf(lastStartId);
                } else {
                    stopSelf();
                }
            }
            return;
        }

        // Work arrived after the worker left its loop, so a fresh worker picks it up.
        exportThread = new Thread(new DispatchRunnable(this, 0), "ExportService");
        exportThread.start();
    }

    public final synchronized void stopIfIdle(int startId) {
        // Either one means an export is still in progress, so the service is left running.
        if (exportThread != null || exporter != null) {
            return;
        }

        stopSelf(startId);
    }
}
