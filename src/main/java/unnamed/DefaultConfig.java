/*
 * Builds one shared MapEntryDefaults when the class loads, pairing a string key type, a message
 * value type and the default ConfigMessage.
 */
package unnamed;

public abstract class DefaultConfig {
    public static final MapEntryDefaults DEFAULT_CONFIG;

    static {
        StringFieldType keyType = WireFieldType.STRING;
        MessageFieldType valueType = WireFieldType.MESSAGE;
        ConfigMessage defaultDefault = ConfigMessage.getDefaultInstance();
        DEFAULT_CONFIG = new MapEntryDefaults(keyType, valueType, defaultDefault);
    }
}
