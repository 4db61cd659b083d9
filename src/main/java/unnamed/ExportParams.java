package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The items picked on the export screen, written into the export file as a JSON list (uuid,
 * name, and a preset's tempo, pattern and settings).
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
        JsonArray list = new JsonArray();
        for (Object item : items) {
            JsonObject entry = new JsonObject();
            entry.addProperty("uuid", com.melvario.metronomepro.activities.ExportActivity.getItemUuid(item));
            entry.addProperty("name", ListComparator.nameOf(item));
            if (item instanceof Preset) {
                Preset preset = (Preset) item;
                entry.addProperty("bpm", preset.bpm);
                entry.addProperty("pattern", preset.pattern);
                entry.addProperty("beatsPerBar", preset.beatsPerBar);
                entry.addProperty("clicksPerBeat", preset.clicksPerBeat);
                entry.addProperty("settings", preset.settings);
            }
            list.add(entry);
        }
        OutputStreamWriter writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
        new Gson().toJson(list, writer);
        writer.flush();
    }
}
