/*
 * Immutable flag-plus-cause result. Shared FLAGGED and UNFLAGGED instances without a cause are
 * built at class load, unless BuildFlags.skipSharedInstances leaves both null.
 */
package unnamed;

public final class CheckResult {
    public static CheckResult UNFLAGGED;
    public static CheckResult FLAGGED;
    public final boolean flagged;
    public final Throwable cause;

    static {
        if (BuildFlags.skipSharedInstances) {
            UNFLAGGED = null;
            FLAGGED = null;
        } else {
            UNFLAGGED = new CheckResult(null, false);
            FLAGGED = new CheckResult(null, true);
        }
    }

    public CheckResult(Throwable cause, boolean flagged) {
        this.flagged = flagged;
        this.cause = cause;
    }
}
