/*
 * Pairs an AdMetadata header with a raw ArrayList of items; both fields start null.
 */
package unnamed;

import java.util.ArrayList;

public final class PayloadBundle {
    public AdMetadata header;
    public ArrayList items;
}
