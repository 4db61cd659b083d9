/*
 * Callback that receives one value.
 */
package unnamed;

/**
 * Receives a value from a ValueSource.
 */
public interface ValueCallback {
    void onValue(Object value);
}
