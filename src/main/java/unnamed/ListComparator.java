package unnamed;

import java.util.Comparator;

/**
 * Orders list items: kind 1 by uuid, every other kind by name, ignoring case.
 */
public final class ListComparator implements Comparator<Object> {
    public final int kind;

    public ListComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 1) {
            return String.valueOf(com.melvario.metronomepro.activities.ExportActivity.getItemUuid(a)).compareTo(String.valueOf(com.melvario.metronomepro.activities.ExportActivity.getItemUuid(b)));
        }
        return nameOf(a).compareToIgnoreCase(nameOf(b));
    }

    public static String nameOf(Object o) {
        if (o instanceof Preset) {
            return String.valueOf(((Preset) o).name);
        }
        if (o instanceof SongData) {
            return String.valueOf(((SongData) o).name);
        }
        if (o instanceof PresetItem) {
            return String.valueOf(((PresetItem) o).name);
        }
        return String.valueOf(o);
    }
}
