/*
 * Looks up components by Qualified key or by class, as a single instance, a provider, or a set of
 * all instances.
 */
package unnamed;

import java.util.Set;

public interface ServiceLocator {
    InstanceProvider provide(com.google.firebase.components.Qualified key);

    Object resolve(com.google.firebase.components.Qualified key);

    Object getInstance(Class cls);

    Set getAll(com.google.firebase.components.Qualified key);

    InstanceProvider getProvider(Class cls);
}
