/*
 * Picks one VersionedStrategy when the class loads: CurrentStrategy if RuntimeVersion.value is
 * null or at least 34, otherwise LegacyStrategy.
 */
package unnamed;

public abstract class ReceiverCompat {
    public static final VersionedStrategy compat;

    static {
        Integer version = RuntimeVersion.value;
        compat = (version == null || version.intValue() >= 34) ? new CurrentStrategy() : new LegacyStrategy();
    }

    public ReceiverCompat() {
    }

    public ReceiverCompat(int i) {
    }
}
