package unnamed;

import android.content.Context;
import android.content.Intent;

import com.melvario.metronome.MetronomeService;

/**
 * What a bound hardware key does; each action sends the matching command broadcast to
 * MetronomeService. Ordinals 2 to 7 (the tempo steps) repeat while the key is held.
 */
public enum KeyAction {
    PLAY_STOP(new Handler(MetronomeService.ACTION_PLAY_STOP_METRONOME, 0)),
    TAP_TEMPO(new Handler(MetronomeService.ACTION_TAP_TEMPO, 0)),
    TEMPO_UP(new Handler(null, 1)),
    TEMPO_DOWN(new Handler(null, -1)),
    TEMPO_UP_5(new Handler(null, 5)),
    TEMPO_DOWN_5(new Handler(null, -5)),
    TEMPO_UP_10(new Handler(null, 10)),
    TEMPO_DOWN_10(new Handler(null, -10)),
    NEXT(new Handler(MetronomeService.ACTION_NEXT_TRACK, 0)),
    PREVIOUS(new Handler(MetronomeService.ACTION_PREVIOUS_TRACK, 0));

    /** Sends the action's broadcast, or a tempo change of bpmDelta when there is no action. */
    public static final class Handler {
        public final String action;
        public final int bpmDelta;

        public Handler(String action, int bpmDelta) {
            this.action = action;
            this.bpmDelta = bpmDelta;
        }

        public void perform(Context context, KeyBinding binding) {
            if (action == null) {
                MetronomeService.sendAdjustBpm(context, bpmDelta);
            } else {
                context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
            }
        }
    }

    public final Handler handler;

    KeyAction(Handler handler) {
        this.handler = handler;
    }
}
