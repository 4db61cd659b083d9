/*
 * Forwards each accepted result to the dispatcher's refresh method, whatever code it was built
 * with.
 */
package unnamed;

public final class ActionConsumer implements ResultCallback {
    public final Dispatcher target;

    public final int code;

    public ActionConsumer(Dispatcher target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int code = this.code;
        Dispatcher target = this.target;
        // The cast throws ClassCastException for a non-null value that is not a String, so refresh
        // is then never reached.
        String text = (String) value;
        // Cases 0 to 3 and the default all make the same call.
        switch (code) {
            case 0:
                target.refresh();
                return;
            case 1:
                target.refresh();
                return;
            case 2:
                target.refresh();
                return;
            case 3:
                target.refresh();
                return;
            default:
                target.refresh();
                return;
        }
    }
}
