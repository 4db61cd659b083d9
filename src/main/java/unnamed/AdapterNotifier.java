/*
 * Lets list code report a change to one row position, or to all rows, without depending on an
 * adapter class.
 */
package unnamed;

/**
 * Told when rows of a list change: one row, or the whole data set.
 */
public interface AdapterNotifier {
    void notifyItemChanged(int position);

    void notifyDataSetChanged();
}
