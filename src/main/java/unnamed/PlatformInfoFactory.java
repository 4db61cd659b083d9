/*
 * One factory method that turns a ServiceHost into an untyped platform-info value.
 */
package unnamed;

/**
 * Builds a platform-info value from the component container.
 */
public interface PlatformInfoFactory {
    Object createPlatformInfo(ServiceHost container);
}
