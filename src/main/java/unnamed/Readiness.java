/*
 * Pairs a readiness check, isReady, with a prepare step.
 */
package unnamed;

public interface Readiness {

    boolean isReady();

    void prepare();
}
