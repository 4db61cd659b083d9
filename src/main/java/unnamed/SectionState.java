/*
 * Display state of one list section: its header, its expansion and its rows.
 */
package unnamed;

/**
 * A list section with an optional header row: whether the header shows, whether the section is
 * expanded (active), and its rows.
 */
public class SectionState {
    public boolean headerVisible;
    public boolean active;
    public ItemModel model = new ItemModel();
}
