/*
 * Interface for objects that supply a DataSource through getConfig.
 */
package unnamed;

public interface ConfigSource {
    DataSource getConfig();
}
