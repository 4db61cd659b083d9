/*
 * Lets a drawable report, jump to and react to its int[] state set.
 */
package unnamed;

public interface StatefulDrawable {
    int[] getState();

    void jumpToCurrentState();

    boolean onStateChange(int[] iArr);
}
