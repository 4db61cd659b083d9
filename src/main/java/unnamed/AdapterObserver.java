/*
 * Uses RecyclerView.Adapter's own method names and signatures, so an adapter subclass satisfies
 * the interface with no extra code.
 */
package unnamed;

/**
 * Told when the rows of a SectionAdapter change (the list adapter showing it).
 */
public interface AdapterObserver {
    void notifyDataSetChanged();

    void notifyItemChanged(int position);
}
