/*
 * Static slot for one provider object, shared across threads.
 */
package unnamed;

/**
 * Holds the one registered status service (a StatusProvider) for SwitchRunnable case 0; get()
 * is null until one is registered, and the task then completes with null.
 */
public final class ServiceRegistry {
    /**
     * volatile, so a provider registered on one thread is seen by get() on another.
     */
    private static volatile Object service;

    private ServiceRegistry() {
    }

    public static void register(Object provider) {
        // A later registration replaces the earlier one.
        service = provider;
    }

    public static Object get() {
        return service;
    }
}
