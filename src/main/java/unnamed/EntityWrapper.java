/*
 * Mutable holder whose entity field is set after construction.
 */
package unnamed;

/**
 * A loaded row wrapped with its relations; entity is the row itself.
 */
public class EntityWrapper {
    public Object entity;

    public EntityWrapper() {
    }
}
