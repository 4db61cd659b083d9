/*
 * MidiOpenListener calls both methods; MidiConnectCallback shows each on the configuration screen.
 */
package unnamed;

/**
 * Hears how MidiConnection's open of a device went (MidiOpenListener): a failure message, or
 * onCancelled once the device is open and its output port connected (the request is over).
 */
public interface MidiOpenCallback {
    void onStatusChanged(String message);

    void onCancelled();
}
