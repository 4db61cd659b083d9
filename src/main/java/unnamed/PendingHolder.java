/*
 * Passes a pending step's result on to StatusHolder through setResult.
 */
package unnamed;

/**
 * Resolves a pending sign-in step.
 */
public class PendingHolder extends StatusHolder {
    public void resolve(PendingResult result) {
        setResult(result);
    }
}
