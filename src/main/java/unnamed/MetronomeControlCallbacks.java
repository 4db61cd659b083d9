/*
 * Maps media-session transport requests onto the metronome owned by MetronomeService. Each handler
 * first passes the service, its playMode and an action code to MiscUtils.cancelAd. Only when that
 * returns false does it act on the service's metronome controller. Every handler tolerates a
 * missing controller, and the previous and next handlers also tolerate a missing command.
 */
package unnamed;

import com.melvario.metronome.MetronomeService;

public final class MetronomeControlCallbacks extends MediaSessionCallback {
    public final MetronomeService service;

    public MetronomeControlCallbacks(MetronomeService metronomeService) {
        super();
        this.service = metronomeService;
    }

    @Override
    public final void onStopRequested() {
        MetronomeService metronomeService = this.service;
        // A true result consumes the request and leaves the metronome untouched; 127 is the code
        // passed to cancelAd for this action.
        if (!MiscUtils.cancelAd(metronomeService, metronomeService.playMode, 127)) {
            MetronomeController controller = metronomeService.metronome;
            if (controller != null) {
                // The argument false is passed to stop here and in onRestartRequested alike.
                controller.stop(false);
            }
        }
    }

    @Override
    public final void onStartRequested() {
        MetronomeService metronomeService = this.service;
        if (!MiscUtils.cancelAd(metronomeService, metronomeService.playMode, 126)) {
            MetronomeController controller = metronomeService.metronome;
            if (controller != null) {
                controller.start();
            }
        }
    }

    @Override
    public final void onPreviousSound() {
        MetronomeController controller;
        MetronomeService metronomeService = this.service;
        // Because && short-circuits, controller is assigned and read only after cancelAd returns
        // false.
        if (!MiscUtils.cancelAd(metronomeService, metronomeService.playMode, 88) && (controller = metronomeService.metronome) != null) {
            Command command = controller.command;
            if (command != null) {
                command.previous();
            }
        }
    }

    @Override
    public final void onRestartRequested() {
        MetronomeService metronomeService = this.service;
        // Makes the same stop(false) call as onStopRequested; only the code 86 passed to cancelAd
        // differs.
        if (!MiscUtils.cancelAd(metronomeService, metronomeService.playMode, 86)) {
            MetronomeController controller = metronomeService.metronome;
            if (controller != null) {
                controller.stop(false);
            }
        }
    }

    @Override
    public final void onNextSound() {
        MetronomeController controller;
        MetronomeService metronomeService = this.service;
        if (!MiscUtils.cancelAd(metronomeService, metronomeService.playMode, 87) && (controller = metronomeService.metronome) != null) {
            Command command = controller.command;
            if (command != null) {
                command.next();
            }
        }
    }
}
