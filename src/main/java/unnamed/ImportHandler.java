/*
 * Collects what the import parser reports into the Importer's setlists and formatVersion. Null
 * setlists and null preset lists are dropped without a trace.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Sink of the import parse (kind 24): setlists, old-format preset lists (read as setlists of
 * presets) and the file's format version go to the importer.
 */
public final class ImportHandler {
    public final int kind;
    public final ImportFragment fragment;
    public final Importer importer;

    public ImportHandler(int kind, ImportFragment fragment, Importer importer) {
        this.kind = kind;
        this.fragment = fragment;
        this.importer = importer;
    }

    public final void addSetlist(Setlist setlist) {
        if (setlist != null) {
            importer.setlists.add(setlist);
        }
    }

    public final void addPresetList(PresetList presetList) {
        if (presetList == null) {
            return;
        }
        // Each preset key becomes a PRESET entry in list order; a null key list yields an empty
        // setlist under the list's name.
        ArrayList items = new ArrayList();
        if (presetList.presets != null) {
            for (String key : presetList.presets) {
                items.add(new SetlistItem(ItemType.PRESET, key));
            }
        }
        importer.setlists.add(new Setlist(new SetlistHeader(presetList.name), items));
    }

    public final void setFormatVersion(int version) {
        // Each call overwrites the last one, so the final reported version wins.
        importer.formatVersion = version;
    }
}
