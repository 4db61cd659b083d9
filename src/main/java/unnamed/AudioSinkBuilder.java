/*
 * A mutable settings holder read by the AudioRenderer constructor; built is a flag for callers,
 * and nothing here enforces it.
 */
package unnamed;

import android.content.Context;

/**
 * Collects the audio sink settings; it may be built only once.
 */
public class AudioSinkBuilder {
    public Context context;
    public AudioCapabilitySet capabilities;
    public boolean built;
    public Object processorChain;
    public Object factoryHolder;
}
