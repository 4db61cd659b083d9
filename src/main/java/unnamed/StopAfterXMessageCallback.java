/*
 * Forwards Handler messages to the control view's handleStateMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.melvario.metronome.ui.StopAfterXControlView;

/**
 * Hands a StopAfterXControlView's face-change messages to the view.
 */
public final class StopAfterXMessageCallback implements Handler.Callback {
    public final StopAfterXControlView view;

    public StopAfterXMessageCallback(StopAfterXControlView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message message) {
        // The returned flag tells the Handler whether the message was consumed; false lets
        // Handler.handleMessage run as well.
        return view.handleStateMessage(message);
    }
}
