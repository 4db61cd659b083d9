package unnamed;

/**
 * Hints shown over a screen. Not set on the main screen in this version (tipController stays null).
 */
public final class TipController {
}
