/*
 * Compares list rows for sorting. followSortOrder ties one instance's byDate flag to the live sort
 * order and passes the session's items through again on each change. compare falls back from date
 * to name, so rows with equal ids still get a name order.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders list items: kind 1 by uuid, every other kind by name, ignoring case, or, once byDate is
 * set, presets and songs newest first (a later row id is a later save).
 */
public final class ListComparator implements Comparator<Object> {
    public final int kind;
    public boolean byDate;

    public ListComparator(int kind) {
        this.kind = kind;
    }

    /** Keeps the export page's session in the order chosen in the sort dialog (SortDialogs). */
    public static SessionRequest followSortOrder(final SessionRequest session, android.content.Context context, androidx.lifecycle.LifecycleOwner owner) {
        SearchHelper.sortOrder(context, owner).observe(owner, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object order) {
                ((ListComparator) session.order).byDate = Integer.valueOf(SortOrderObserver.BY_DATE).equals(order);
                if (session.items != null) {
                    session.setItems(session.items);
                }
            }
        });
        return session;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 1) {
            return String.valueOf(com.melvario.metronomepro.activities.ExportActivity.getItemUuid(a)).compareTo(String.valueOf(com.melvario.metronomepro.activities.ExportActivity.getItemUuid(b)));
        }
        // Rows of other types get id 0, so two of them tie here and fall through to names. The
        // arguments are swapped, so ids 9 and 4 put 9 first.
        if (byDate && idOf(a) != idOf(b)) {
            return Long.compare(idOf(b), idOf(a));
        }
        return nameOf(a).compareToIgnoreCase(nameOf(b));
    }

    public static long idOf(Object o) {
        return o instanceof Preset ? ((Preset) o).id : o instanceof SongData ? ((SongData) o).id : 0;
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
        if (o instanceof ItemCollection) {
            return String.valueOf(((ItemCollection) o).name);
        }
        // Unknown types compare by toString, and a null item becomes the text null.
        return String.valueOf(o);
    }
}
