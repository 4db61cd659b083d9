package unnamed;

/**
 * Stands in for an obfuscated class of an ad SDK, kept as a plain stand-in (its static c(u10) is posted
 * as a Runnable, like the InMobi and Amazon callbacks beside it in SwitchRunnable). Ads answer
 * no-fill, so there is never an ad state for it to update: c does nothing.
 */
public class u10 {
    public static void c(u10 target) {
    }
}
