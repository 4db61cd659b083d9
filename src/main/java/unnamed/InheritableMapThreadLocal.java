package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each child thread its own HashMap copy of the parent's map when the child is created, so
 * later puts in either thread stay separate. A null parent map stays null.
 */
public final class InheritableMapThreadLocal extends InheritableThreadLocal<Map<String, String>> {
    @Override
    public final Map<String, String> childValue(Map<String, String> parentValue) {
        Map<String, String> map = (Map) parentValue;
        if (map == null) {
            return null;
        }
        return new HashMap(map);
    }
}
