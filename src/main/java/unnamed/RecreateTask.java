/*
 * Callable that runs the audio subsystem's synchronous recreate on whatever executor it is
 * submitted to.
 */
package unnamed;

import com.melvario.metronome.audio.AudioSubsystemNative;

import java.util.concurrent.Callable;

/**
 * AudioSubsystemNative's asynchronous recreate: opens the device stream on the executor.
 */
public final class RecreateTask implements Callable<Boolean> {
    public final AudioSubsystemNative subsystem;
    public final int kind;

    public RecreateTask(AudioSubsystemNative subsystem, int kind) {
        this.subsystem = subsystem;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        // The result is whatever recreateNow returns; the kind is not looked at.
        return subsystem.recreateNow();
    }
}
