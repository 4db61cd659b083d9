/*
 * Runs one recording's export on the calling thread. export first completes a song that has no
 * sections by reading them in a blocking database call. It then passes the service, recording and
 * listener to its AudioExporter and returns that result. cancel forwards to the same
 * AudioExporter, so it reaches whatever export that object is running.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronomepro.export.ExportService;
import kotlin.jvm.functions.Function1;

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
        final Song song = recording.settings.song;
        // A song from a list row comes without its sections: they are read here, each with its
        // preset and the pattern that preset plays.
        if (song != null && song.sections.isEmpty()) {
            // The flags ask for a read-only connection outside a transaction, and the call blocks
            // this thread until the sections are read.
            DBUtil.performBlocking((MetronomeDb) AppServiceLocator.getRepository(service).secondary, true, false, new Function1<SQLiteConnection, Object>() {
                @Override
                public Object invoke(SQLiteConnection connection) {
                    for (SongSection section : SongLoadTask.readSections(connection, song.id)) {
                        song.addSection(section);
                    }
                    return null;
                }
            });
        }
        return audioExporter.exportFile(service, recording, listener);
    }
}
