/*
 * Answers isSupported by kind. The shared generated instance is kind 0; every other kind answers
 * for no class.
 */
package unnamed;

/**
 * Kind 0 answers for generated lite messages, kind 1 is the empty fallback that answers for none.
 */
public final class InfoFactoryImpl implements InfoFactory {
    public static final InfoFactoryImpl generated = new InfoFactoryImpl(0);
    public final int kind;

    public InfoFactoryImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class<?> messageType) {
        // Any kind but 0 returns false. Kind 0 accepts GeneratedMessageLite itself as well as its
        // subclasses, because isAssignableFrom is true for the same class.
        if (this.kind != 0) {
            return false;
        }
        // Generated messages all descend from the lite message base of the datastore's protobuf.
        return androidx.datastore.preferences.protobuf.GeneratedMessageLite.class.isAssignableFrom(messageType);
    }
}
