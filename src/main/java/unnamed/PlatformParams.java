/*
 * Pairs a Platform constant with its PlatformCallback; both are fixed at construction and never
 * change afterwards.
 */
package unnamed;

/**
 * The platform of a sign-in request and its helper.
 */
public class PlatformParams {
    public final Platform platform;
    public final PlatformCallback helper;

    public PlatformParams(Platform platform, PlatformCallback helper) {
        this.platform = platform;
        this.helper = helper;
    }
}
