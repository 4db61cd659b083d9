/*
 * A ShadedInfoFactory whose answer depends neither on kind nor on type; generated is the shared
 * kind 0 instance.
 */
package unnamed;

/**
 * Kind 0 is the generated factory, kind 1 the empty fallback. The play-services protobuf copy is
 * not served, so no message class is known to either.
 */
public final class ShadedInfoFactoryImpl implements ShadedInfoFactory {
    public static final ShadedInfoFactoryImpl generated = new ShadedInfoFactoryImpl(0);
    public final int kind;

    public ShadedInfoFactoryImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class<?> messageType) {
        // Every class is reported unsupported.
        return false;
    }
}
