/*
 * A snapshot of an AudioSinkBuilder's four settings, copied field by field.
 */
package unnamed;

import android.content.Context;

/**
 * The audio sink the audio renderer writes into, set up from its builder.
 */
public class AudioRenderer {
    public final Context context;
    public final AudioCapabilitySet capabilities;
    public final Object processorChain;
    public final Object factoryHolder;

    /**
     * Reads the builder as it is at this moment, so later builder changes do not reach this
     * object; built is neither checked nor set.
     */
    public AudioRenderer(AudioSinkBuilder builder) {
        this.context = builder.context;
        this.capabilities = builder.capabilities;
        this.processorChain = builder.processorChain;
        this.factoryHolder = builder.factoryHolder;
    }
}
