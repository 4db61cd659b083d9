/*
 * Values are in declaration order: ordinal 0 is DISCONNECTED and ordinal 2 is CONNECTED.
 */
package unnamed;

/**
 * State of the connection to the store's billing service.
 */
public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
