/*
 * Builds an explicit intent for the given screen class and attaches the flow params under
 * "extra_flow_params".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent of a sign-in screen, carrying the flow's settings.
 */
public final class IntentFactory {
    private IntentFactory() {
    }

    public static Intent createIntent(Context context, Class screen, FlowParams flowParams) {
        return new Intent(context, screen).putExtra("extra_flow_params", flowParams);
    }
}
