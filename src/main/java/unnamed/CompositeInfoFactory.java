/*
 * isSupported runs a short-circuit OR over the factory array in order, so the first factory that
 * answers true ends the search.
 */
package unnamed;

/**
 * Asks each factory in turn; the first that supports a type answers for it.
 */
public final class CompositeInfoFactory implements InfoFactory {
    public InfoFactory[] factories;

    /**
     * Leaves factories null, so isSupported throws NullPointerException until the field is
     * assigned.
     */
    public CompositeInfoFactory() {
    }

    // kind tells which shaded copy built it; the factories are asked in order.
    public CompositeInfoFactory(InfoFactory[] factories, int kind) {
        this.factories = factories;
    }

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
