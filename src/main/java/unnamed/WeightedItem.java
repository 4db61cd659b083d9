/*
 * Mutable holder of an int order and a float score, both starting at zero.
 */
package unnamed;

/**
 * An entry ordered by its order, or by its score.
 */
public class WeightedItem {
    public int order;
    public float score;

    public WeightedItem() {
    }
}
