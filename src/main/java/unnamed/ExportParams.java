package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The items picked on the export screen, written into the export file as a JSON list.
 */
public final class ExportParams implements ExportWriter {
    public final Context context;
    public final ArrayList items;
    public final int kind;

    public ExportParams(Context context, Collection items, int kind) {
        this.context = context;
        this.items = new ArrayList(items);
        this.kind = kind;
    }

    @Override
    public void writeExport(FileOutputStream outputStream) throws IOException {
        OutputStreamWriter writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
        new Gson().toJson(items, writer);
        writer.flush();
    }
}
