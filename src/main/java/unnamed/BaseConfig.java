/*
 * Holds a named module configuration made of flags, a handler, a listener, timeout and retry
 * values, and a registry of module adapters keyed by module class. Every setter except setLocked
 * does nothing while locked is true, so configuration must be finished before setLocked(true) is
 * called. Most setters return this so calls can be chained. registerAdapter keeps at most one
 * adapter per adapter key, which it tracks in a separate key set. Subclasses decide isSupported.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public abstract class BaseConfig {
    private final HashMap<Class<? extends Module>, ModuleAdapter> typeAdapters = new HashMap<>();
    /**
     * Keys of adapters already registered, so a second adapter with the same key is rejected even
     * when it targets a different class.
     */
    private final HashSet<String> seenKeys = new HashSet<>();
    private final String name;
    private boolean active;
    private boolean locked;
    private boolean cacheEnabled;
    private ModuleHandler handler;
    private ByteTransform listener;
    private long timeoutMs = 3000;

    private int retryCount = 2;
    private boolean forceEnabled = false;

    public void setForceEnabled(boolean forceEnabled) {
        if (locked) {
            return;
        }
        this.forceEnabled = forceEnabled;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isForceEnabled() {
        return forceEnabled;
    }

    /**
     * Constructor to initialize the settings.
     *
     * @param name Name of this configuration.
     */
    public BaseConfig(String name) {
        this.name = name;
    }

    /**
     * Checks if active.
     *
     * @return True, if active.
     */
    public final boolean isActive() {
        return active;
    }

    /**
     * Returns the live map rather than a copy, so entries put through it skip both the lock check
     * and the duplicate-key check.
     */
    public final HashMap<Class<? extends Module>, ModuleAdapter> getTypeAdapters() {
        return typeAdapters;
    }

    public final BaseConfig setCacheEnabled(boolean cacheEnabled) {
        if (locked) {
            return this;
        }
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    abstract public boolean isSupported();

    public long getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * A locked config, a null class or a null adapter is ignored without error. For a key, only
     * the first adapter is kept: registering A and then B under one key leaves only A. A new-key
     * adapter for a class already mapped replaces the map entry, while the old key stays in
     * seenKeys.
     */
    public final BaseConfig registerAdapter(Class<? extends Module> clazz, ModuleAdapter typeAdapter) {
        if (locked || clazz == null || typeAdapter == null) {
            return this;
        }
        String key = typeAdapter.getKey();
        if (!seenKeys.contains(key)) {
            seenKeys.add(key);
            typeAdapters.put(clazz, typeAdapter);
        }
        return this;
    }

    public ModuleHandler getHandler() {
        return handler;
    }

    /**
     * Not itself guarded by the lock, so it can also unlock the config.
     */
    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final ByteTransform getListener() {
        return listener;
    }

    public final String getName() {
        return name;
    }

    public final BaseConfig setHandler(ModuleHandler handler) {
        if (locked) {
            return this;
        }
        this.handler = handler;
        return this;
    }

    public final BaseConfig setListener(ByteTransform listener) {
        if (locked) {
            return this;
        }
        this.listener = listener;
        return this;
    }

    public final BaseConfig setActive(boolean active) {
        if (locked) {
            return this;
        }
        this.active = active;
        return this;
    }

    public BaseConfig setTimeoutMs(long millis) {
        if (locked) {
            return this;
        }
        this.timeoutMs = millis;
        return this;
    }

    public BaseConfig setRetryCount(int retryCount) {
        if (locked) {
            return this;
        }
        this.retryCount = retryCount;
        return this;
    }
}
