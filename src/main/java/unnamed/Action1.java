/*
 * Every kind takes the default branch. That branch reads target as a BaseDataSource and notifies
 * its first field when it is a DataSetChangeListener; any other value there is ignored.
 */
package unnamed;

/**
 * Callbacks run after a change. Kind 19: a list source's entries changed; its listener (the
 * source's first, a DataSetChangeListener such as a list adapter or presenter hub) is told.
 */
public final class Action1 implements Runnable {
    public final Object target;
    public final int kind;

    public Action1(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                // The cast fails for a target that is not a BaseDataSource.
                Object listener = ((BaseDataSource) target).first;
                if (listener instanceof DataSetChangeListener) {
                    ((DataSetChangeListener) listener).notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
