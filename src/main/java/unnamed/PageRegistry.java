/*
 * Keeps the created pages in creation order, in a raw list that holders append to.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The pages a pager host has created, in order.
 */
public class PageRegistry {
    public final ArrayList fragments = new ArrayList();
}
