package com.melvario.metronome.mediaplayback;

import androidx.media.session.MediaButtonReceiver;

/**
 * Receives media button presses and hands them to MetronomeService, which forwards them to its
 * media session (onStartCommand).
 */
public class PreLollipopMediaButtonReceiver extends MediaButtonReceiver {
    /** Flags the service passes on with a forwarded media button intent. */
    public static final int zeroFlag = 0;
}
