/*
 * Carries only the kind number given to its constructor and has no other behaviour.
 */
package unnamed;

/**
 * Merged helper made with a kind. Kind 19 is a SettingsCardView's card helper, which the card
 * holds but does not call.
 */
public final class ZipPathFactory {
    public final int kind;

    public ZipPathFactory(int kind) {
        this.kind = kind;
    }
}
