package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.melvario.metronome.MetronomeService;

/**
 * Turns MIDI real-time messages into metronome commands: Start and Continue play, Stop stops.
 */
public final class MidiCommandListener {
    public final MetronomeService service;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MidiCommandListener(MetronomeService service) {
        this.service = service;
    }

    public void onMessage(byte[] msg, int offset, int count) {
        for (int i = offset; i < offset + count; i++) {
            final int status = msg[i] & 0xFF;
            if (status == 0xFA || status == 0xFB || status == 0xFC) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MetronomeController metronome = service.metronome;
                        if (metronome != null) {
                            metronome.setPlaying(status != 0xFC);
                        }
                    }
                });
            }
        }
    }
}
