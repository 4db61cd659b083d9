/*
 * One-method factory that builds a ResourceLoader for a given ActivityHolder.
 */
package unnamed;

/**
 * Builds the resource loader for assets (a loader factory handed the shared loader registry).
 */
public interface AssetLoaderFactory {
    ResourceLoader createBridge(ActivityHolder lifecycle);
}
