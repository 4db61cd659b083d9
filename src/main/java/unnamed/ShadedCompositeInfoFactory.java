/*
 * Combines several ShadedInfoFactory instances into one that reports support when any of them
 * does.
 */
package unnamed;

/**
 * Asks each factory in turn; the first that supports a type answers for it.
 */
public final class ShadedCompositeInfoFactory implements ShadedInfoFactory {
    public final ShadedInfoFactory[] factories;

    public ShadedCompositeInfoFactory(ShadedInfoFactory[] factories) {
        this.factories = factories;
    }

    @Override
    public boolean isSupported(Class<?> messageType) {
        // Stops at the first supporting factory; an empty array gives false.
        for (ShadedInfoFactory factory : this.factories) {
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }
}
