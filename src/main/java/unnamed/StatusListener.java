/*
 * Receives a cancellation signal and status updates given as strings.
 */
package unnamed;

public interface StatusListener {
    void onCancelled() ;

    void onStatusChanged(String s);
}
