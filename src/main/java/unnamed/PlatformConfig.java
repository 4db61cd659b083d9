/*
 * Holds one immutable int that selects which platform value is reported.
 */
package unnamed;

/**
 * Which platform value a library-version component reports: 15 target SDK, 16 minimum SDK,
 * 17 device type, any other the installer.
 */
public class PlatformConfig {
    public final int kind;

    public PlatformConfig(int kind) {
        this.kind = kind;
    }
}
