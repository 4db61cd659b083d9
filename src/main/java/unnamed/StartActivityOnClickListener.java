/*
 * Dialog listener that launches a stored intent from a stored activity. The dialog and button
 * arguments are not read, so any click handled by it starts the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.melvario.metronome.MetronomeBeatsActivity;

public final class StartActivityOnClickListener implements DialogInterface.OnClickListener {
    public final MetronomeBeatsActivity activity;
    public final Intent intent;

    public StartActivityOnClickListener(MetronomeBeatsActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface _dialog, int _which) {
        boolean active = MetronomeBeatsActivity.sFirstRun;
        activity.startActivity(intent);
    }
}
