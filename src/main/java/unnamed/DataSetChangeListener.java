/*
 * Single-method contract for being told that a backing data set has changed.
 */
package unnamed;

public interface DataSetChangeListener {
    void notifyDataSetChanged();
}
