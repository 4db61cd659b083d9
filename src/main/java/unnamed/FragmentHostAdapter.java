/*
 * The pages, in display order, kept in one mutable list.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The pages a fragment pager shows, in order.
 */
public class FragmentHostAdapter {
    public final ArrayList<FragmentItem> fragments = new ArrayList<>();
}
