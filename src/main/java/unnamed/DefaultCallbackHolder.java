/*
 * Concrete CallbackHolder that adds nothing to what it inherits.
 */
package unnamed;

public final class DefaultCallbackHolder extends CallbackHolder {
}
