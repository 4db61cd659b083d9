/*
 * Row holder for an Entry that carries a single text label.
 */
package unnamed;

/**
 * A library row that wraps another entry; TaggedValue shows the wrapped entry's label.
 */
public class WrapperItem {
    public Entry item;

    public static class Entry {
        public String label;
    }
}
