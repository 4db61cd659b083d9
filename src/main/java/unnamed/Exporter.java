package unnamed;

import com.melvario.metronomepro.export.ExportService;

/**
 * ExportService's handle on the export running now: hands the recording on to AudioExporter,
 * which renders it through the app's player into the encoder; cancel() ends it early.
 */
public final class Exporter {
    public final AudioExporter audioExporter = new AudioExporter();

    public void cancel() {
        audioExporter.cancel();
    }

    public ExportResult export(ExportService service, Recording recording, ExportProgressListener listener) {
        return audioExporter.exportFile(service, recording, listener);
    }
}
