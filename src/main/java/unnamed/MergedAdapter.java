/*
 * Holds a notifier and a raw list of sections. Both fields are public and filled from outside.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Several sections shown one after the other in one adapter.
 */
public class MergedAdapter {
    public AdapterNotifier adapter;
    public ArrayList sections = new ArrayList();
}
