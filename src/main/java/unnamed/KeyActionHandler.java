/*
 * Runs one metronome action, chosen by kind, when a mapped input fires. Some kinds send a
 * broadcast with a fixed action string, while others call MetronomeService's BPM or stop helpers.
 * Each call triggers at most one action.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.melvario.metronome.MetronomeService;

/**
 * What a mapped key or MIDI message does (MappedAction.handler): the app's key-action case of
 * ActionBroadcastHandler, moved out of that merged file of library pieces. kind selects the action.
 */
public final class KeyActionHandler {
    public final int kind;

    /**
     * Any int is accepted; unknown kinds fall through to the default step.
     */
    public KeyActionHandler(int i) {
        this.kind = i;
    }

    /**
     * Only kinds 14 and 24 read params, so the other kinds also work when params is null.
     */
    public void perform(Context context, KeyMapping params) {
        switch (this.kind) {
            // Play/stop, tap tempo, next and previous are sent as broadcasts. Kinds 16 and 18 send
            // the same action, and so do 17 and 19.
            case 12: {
                int flags = MetronomeService.defaultFlags;
                // An implicit broadcast carrying only its action; receivers registered for that
                // action handle play and stop.
                context.sendBroadcast(new Intent("com.gartetec.metronomeservice.actionplay_stop"));
                return;
            }
            case 13:
                // Fixed BPM steps are 13 for -5, 22 for +1, 23 for +5, and -1 for any unlisted
                // kind. Kinds 14 and 24 use the amount from params.
                MetronomeService.sendAdjustBpm(context, -5);
                return;
            case 14:
                // Negates the custom step: with customValue 3, kind 14 lowers the tempo by 3 and
                // kind 24 raises it by 3.
                MetronomeService.sendAdjustBpm(context, -params.customValue);
                return;
            case 15: {
                int flags = MetronomeService.defaultFlags;
                context.sendBroadcast(new Intent("com.gartetec.metronomeservice.actiontap_tempo"));
                return;
            }
            case 16: {
                int flags = MetronomeService.defaultFlags;
                context.sendBroadcast(new Intent("com.gartetec.metronomeservice.actionnext"));
                return;
            }
            case 17: {
                int flags = MetronomeService.defaultFlags;
                context.sendBroadcast(new Intent("com.gartetec.metronomeservice.actionprevious"));
                return;
            }
            case 18: {
                int flags = MetronomeService.defaultFlags;
                context.sendBroadcast(new Intent("com.gartetec.metronomeservice.actionnext"));
                return;
            }
            case 19: {
                int flags = MetronomeService.defaultFlags;
                context.sendBroadcast(new Intent("com.gartetec.metronomeservice.actionprevious"));
                return;
            }
            // Kind 20 does nothing.
            case 20:
                break;
            case 21:
                // Stops playback outright instead of toggling it; break here has the same effect
                // as the other cases' return.
                MetronomeService.sendStop(context);
                break;
            case 22:
                MetronomeService.sendAdjustBpm(context, 1);
                return;
            case 23:
                MetronomeService.sendAdjustBpm(context, 5);
                return;
            case 24:
                MetronomeService.sendAdjustBpm(context, params.customValue);
                return;
            default:
                // Any kind not listed, such as 0, lowers the tempo by 1.
                MetronomeService.sendAdjustBpm(context, -1);
                return;
        }
    }
}
