/*
 * Dispatches on kind. Kind 1 turns each broadcast action into one call on the service's current
 * metronome controller. The controller is read from the service on every broadcast, so a broadcast
 * that arrives before the controller exists is dropped, and so is one with no action string. Any
 * other kind does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvario.metronome.MetronomeService;

/**
 * Broadcast receivers. Kind 1: the commands MetronomeService registers for (play/stop, stop,
 * unpause, cancel, tempo change, tap tempo, screen off, previous/next).
 */
public final class CommandReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public CommandReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 1: {
                // Kind 1 receivers must be built with the service as owner; any other owner makes
                // this cast throw ClassCastException.
                MetronomeService service = (MetronomeService) owner;
                MetronomeController metronome = service.metronome;
                String action = intent.getAction();
                if (metronome == null || action == null) {
                    return;
                }
                switch (action) {
                    // Play/stop toggles. The stop action only ever sets playing to false, so
                    // repeated stop broadcasts leave playback stopped.
                    case MetronomeService.ACTION_PLAY_STOP_METRONOME:
                        metronome.togglePlaying();
                        break;
                    case MetronomeService.ACTION_STOP_METRONOME:
                        metronome.setPlaying(false);
                        break;
                    // Unpause forces playing to true instead of toggling, and cancel calls
                    // stop(true), which the plain stop action does not.
                    case "com.gartetec.metronomeservice.actionunpause":
                        metronome.setPlaying(true);
                        break;
                    case "com.gartetec.metronomeservice.actioncancel_playback":
                        metronome.stop(true);
                        break;
                    case MetronomeService.ACTION_ADJUST_BPM:
                        // A broadcast without the delta extra adjusts by 0.
                        metronome.adjustBpm(intent.getIntExtra(MetronomeService.EXTRA_BPM_DELTA, 0));
                        break;
                    case MetronomeService.ACTION_TAP_TEMPO:
                        metronome.tapTempo();
                        break;
                    case Intent.ACTION_SCREEN_OFF:
                        // playback goes on with the screen off
                        service.logBreadcrumb("screen off playing=" + service.playing);
                        break;
                    case MetronomeService.ACTION_PREVIOUS_TRACK:
                    case MetronomeService.ACTION_NEXT_TRACK:
                        // previous/next belong to song and setlist playback screens
                        if (metronome.command != null) {
                            if (action.equals(MetronomeService.ACTION_NEXT_TRACK)) {
                                metronome.command.next();
                            } else {
                                metronome.command.previous();
                            }
                        }
                        break;
                    default:
                        // Any other action that reaches this receiver is only logged.
                        service.logBreadcrumb("command " + action);
                        break;
                }
                return;
            }
            default:
                return;
        }
    }
}
