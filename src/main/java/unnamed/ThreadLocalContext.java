/*
 * Context element that installs a fixed value in a ThreadLocal while its context is active.
 * updateThreadContext swaps the value in and returns the previous one, which must later be passed
 * to restoreThreadContext to put it back. Lookup and removal act only on its own key, a
 * ThreadLocalContextKey built from the same ThreadLocal. Combining with other contexts is
 * delegated to ViewDragCallback.plusContext.
 */
package unnamed;

public final class ThreadLocalContext implements ThreadContextSlot {

    public final Object value;
    public final ThreadLocal threadLocal;
    public final ThreadLocalContextKey key;

    public ThreadLocalContext(Object value, ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        this.key = new ThreadLocalContextKey(threadLocal);
    }

    @Override
    public final Object updateThreadContext() {
        ThreadLocal threadLocal = this.threadLocal;
        Object obj = threadLocal.get();
        // For example, if the thread held A and this element's value is B, the thread now holds B
        // and A is returned for the later restore.
        threadLocal.set(this.value);
        return obj;
    }

    @Override
    public final Object fold(Object obj, Request2 operation) {
        // fold applies the operation once, to the accumulator and this single element.
        return operation.invoke(obj, this);
    }

    @Override
    public final ContextElement get(ContextKey otherKey) {
        if (this.key.equals(otherKey)) {
            return this;
        }
        return null;
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public final void restoreThreadContext(Object obj) {
        this.threadLocal.set(obj);
    }

    @Override
    public final ExecutionContext minusKey(ContextKey otherKey) {
        // Removing its own key leaves EmptyContext; any other key leaves this element unchanged.
        return this.key.equals(otherKey) ? EmptyContext.INSTANCE : this;
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return ViewDragCallback.plusContext(this, context);
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ')';
    }
}
