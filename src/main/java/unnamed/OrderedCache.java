/*
 * Component that holds a LinkedHashMap, which iterates in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class OrderedCache extends BaseComponent{
    public final LinkedHashMap entries = new LinkedHashMap();

}
