/*
 * Captures a ub target, a flag and a string at construction and, when run, passes all three to a
 * static method of ub. An action of 0 selects ub.a, and every other value selects ub.b.
 */
package unnamed;

public final class ActionRunnable implements Runnable {

    public final com.inmobi.media.ub target;

    public final String value;

    public final boolean enabled;

    /** Selects which of the two target callbacks runs. */
    public final int action;

    /**
     * All fields are final, so each run call forwards the same four values.
     */
    public ActionRunnable(com.inmobi.media.ub target, boolean enabled, String value, int action) {
        this.action = action;
        this.target = target;
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public final void run() {
        int action = this.action;
        com.inmobi.media.ub target = this.target;
        String value = this.value;
        boolean enabled = this.enabled;
        switch (action) {
            case 0 -> com.inmobi.media.ub.a(target, enabled, value);
            default -> com.inmobi.media.ub.b(target, enabled, value);
        }
    }
}
