/*
 * Holds a section's rows in a mutable list that starts empty and is filled by callers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one list section.
 */
public class ItemModel {
    public List items = new ArrayList();
}
