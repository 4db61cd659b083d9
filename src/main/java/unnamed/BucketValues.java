/*
 * Holds the two numbers compared in a single sampling decision.
 */
package unnamed;

/**
 * One sampling check of RemoteSettings.isInSample: this device's stored position in [0,1) and the
 * remote rate it is compared with.
 */
public final class BucketValues {
    public float position;
    public float rate;
}
