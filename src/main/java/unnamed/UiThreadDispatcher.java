/*
 * Consumer that, given Boolean true, posts a TimestampRunnable carrying the stored activity and
 * time to the activity's UI thread.
 */
package unnamed;


public final class UiThreadDispatcher implements java.util.function.Consumer {
    public final MainScreenActivity activity;
    public final long timeMillis;

    public UiThreadDispatcher(MainScreenActivity activity, long timeMillis) {
        this.activity = activity;
        this.timeMillis = timeMillis;
    }

    @Override
    public void accept(Object obj) {
        final MainScreenActivity activity = this.activity;
        final long timeMillis = this.timeMillis;
        // false does nothing; a null argument throws a NullPointerException on unboxing, and a
        // non-Boolean fails the cast.
        if (!((Boolean) obj).booleanValue()) {
            return;
        }
        activity.runOnUiThread(new TimestampRunnable(activity, timeMillis));
    }

    public java.util.function.Consumer andThen(java.util.function.Consumer consumer) {
        return java.util.function.Consumer.super.andThen(consumer);
    }
}
