/*
 * Turns each packet from the configuration screen's test device into one line of two-digit
 * upper-case hex bytes separated by spaces. The line is built where the packet is delivered, and
 * only the log append is posted to the connection's main-thread handler.
 */
package unnamed;

import android.media.midi.MidiReceiver;

import java.util.Locale;

/**
 * Receives what the MIDI configuration screen's connected device sends and writes each packet to
 * the screen's log as hex bytes, on the main thread.
 */
public final class MidiInputReceiver extends MidiReceiver {
    public final MidiConnection connection;

    public MidiInputReceiver(MidiConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onSend(byte[] msg, int offset, int count, long timestamp) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Masked to read the byte unsigned; for example, -112 becomes 90.
            text.append(String.format(Locale.US, "%02X ", msg[offset + i] & 0xFF));
        }
        final String line = text.toString().trim();
        connection.handler.post(new Runnable() {
            @Override
            public void run() {
                connection.activity.appendLog(line);
            }
        });
    }
}
