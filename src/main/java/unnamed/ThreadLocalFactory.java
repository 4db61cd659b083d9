/*
 * Supplies a value for each kind when asked. Kind 0 initializes AdsManager with the app context
 * and returns its registry's current value. Other kinds return a new empty HashMap on each call.
 */
package unnamed;

import java.util.HashMap;
import java.util.function.Supplier;

/**
 * Creates MediaHelpers' lazily built values. Kind 0: the key mappings in force (primaryCache), the
 * process-wide store that KeyMapActivity and loaded profiles change; other kinds: an empty map.
 */
public final class ThreadLocalFactory implements Supplier {
    public final int kind;

    public ThreadLocalFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // Initialization has to happen before the registry is read, and
                // MediaHelpers.appContext must already be set when get is called.
                AdsManager.initialize(MediaHelpers.appContext);
                return AdsManager.registry.get();
            default:
                return new HashMap();
        }
    }
}
