/*
 * Consumer that writes its fixed state into the target's k field, and also sets u to true when the
 * state is 1.
 */
package unnamed;

public final class StateUpdater implements Consumer2 {
    public final int state;

    public StateUpdater(r6 source, int state, iu2 previous, iu2 current) {
        this.state = state;
    }

    @Override
    public final void invoke(Object obj) {
        z72 target = (z72) (s6) obj;
        int state = this.state;
        if (state == 1) {
            target.u = true;
        }

        target.k = state;
    }
}
