/*
 * Checked exception carrying a message and, when given, the underlying cause.
 */
package unnamed;

public final class ConfigException extends Exception {
    public ConfigException(String errorMesssage) {
        super(errorMesssage);
    }

    public ConfigException(String errorMesssage, Throwable cause) {
        super(errorMesssage, cause);
    }
}
