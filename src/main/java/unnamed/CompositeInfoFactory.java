package unnamed;

/**
 * Asks each factory in turn; the first that supports a type answers for it.
 */
public final class CompositeInfoFactory implements InfoFactory {
    public InfoFactory[] factories;

    @Override
    public boolean isSupported(Class<?> messageType) {
        for (InfoFactory factory : this.factories) {
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }
}
