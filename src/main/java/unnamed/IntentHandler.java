/*
 * A callback that receives an intent and decides what to read from it.
 */
package unnamed;

import android.content.Intent;

/**
 * Handles an intent delivered to a screen after it started.
 */
public interface IntentHandler {
    void handle(Intent intent);
}
