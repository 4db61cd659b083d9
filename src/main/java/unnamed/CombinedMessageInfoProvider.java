/*
 * Merges several providers into one answer with a short-circuit OR over the array, in array order.
 */
package unnamed;

/**
 * Asks each provider in turn; a class is supported when any of them supports it.
 */
public class CombinedMessageInfoProvider implements MessageInfoProvider {
    public final MessageInfoProvider[] providers;

    public CombinedMessageInfoProvider(MessageInfoProvider[] providers) {
        this.providers = providers;
    }

    @Override
    public boolean isSupported(Class messageClass) {
        // Stops at the first provider that answers true. An empty array gives false, and a null
        // array or null element throws NullPointerException.
        for (MessageInfoProvider provider : providers) {
            if (provider.isSupported(messageClass)) {
                return true;
            }
        }
        return false;
    }
}
