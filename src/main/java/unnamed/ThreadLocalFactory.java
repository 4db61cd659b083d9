package unnamed;

import java.util.HashMap;
import java.util.function.Supplier;

/**
 * Creates MediaHelpers' lazily built values. Kind 0: the hardware key bindings (primaryCache);
 * other kinds: an empty map.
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
                return new KeyBindingRegistry();
            default:
                return new HashMap();
        }
    }
}
