/*
 * run passes the value captured at construction to onNext, so the result is fixed before the task
 * is posted.
 */
package unnamed;

/**
 * Hands a task's result to its observer on the thread this is posted to.
 */
public final class ListenerNotifier implements Runnable {
    public final int kind;
    public final Observer observer;
    public final Object value;

    public ListenerNotifier(int kind, Observer observer, Object value) {
        this.kind = kind;
        this.observer = observer;
        this.value = value;
    }

    @Override
    public void run() {
        observer.onNext(value);
    }
}
