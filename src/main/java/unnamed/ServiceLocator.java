package unnamed;

import java.util.Set;

/**
 * Each lookup comes in two forms, by Class or by QualifiedKey.
 */
public interface ServiceLocator {
    InstanceProvider provide(QualifiedKey key);

    Object resolve(QualifiedKey key);

    Object getInstance(Class cls);

    Set getAll(QualifiedKey key);

    InstanceProvider getProvider(Class cls);
}
