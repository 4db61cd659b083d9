package unnamed;

import dalvik.system.DelegateLastClassLoader;

/**
 * Creates {@link DelegateLastClassLoader} instances.
 */
public abstract class ClassLoaderFactory {

    /**
     * Creates a new {@link DelegateLastClassLoader}
     *
     * @param parent the parent {@link ClassLoader}
     * @param dexPath the path list from which to load classes
     * @return a new {@link DelegateLastClassLoader} object
     */
    public static DelegateLastClassLoader createClassLoader(ClassLoader parent,
                                                            String dexPath) {
        // Delegate-last lookup searches dexPath before the parent, so classes there shadow parent
        // classes of the same name.
        return new DelegateLastClassLoader(dexPath, parent);
    }

    /**
     * Does nothing.
     */
    public static void preload() {
    }
}
