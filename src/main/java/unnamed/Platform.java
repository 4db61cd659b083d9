/*
 * Two constants, the only values a PlatformParams can name as its platform.
 */
package unnamed;

/**
 * Which platform a sign-in request is made for.
 */
public enum Platform {
    ANDROID,
    ANDROID_FIREBASE
}
