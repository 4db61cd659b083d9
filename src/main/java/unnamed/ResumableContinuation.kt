/*
 * A three-state machine in one AtomicReference. It starts UNDECIDED, then holds either the Result
 * (resume came first) or COROUTINE_SUSPENDED (getResult came first), and finally RESUMED once the
 * value is forwarded. Whichever of getResult and resumeWith wins the compare-and-set decides
 * whether the value is returned directly or passed to delegate. The losing call then sees the new
 * state and takes the other path.
 */
package unnamed

/**
 * A continuation resumed at most once, possibly from another thread: getResult() gives the value
 * when it came already, else suspends the caller until resume forwards it to the delegate.
 * resumeMode 1 is cancellable; initCancellability ties it to the caller's job.
 */
class ResumableContinuation(@JvmField val resumeMode: Int, @JvmField val delegate: kotlin.coroutines.Continuation<Any?>) :
    kotlin.coroutines.Continuation<Any?> {
    private val state = java.util.concurrent.atomic.AtomicReference<Any?>(UNDECIDED)

    override val context: kotlin.coroutines.CoroutineContext
        get() = delegate.context

    fun initCancellability() {
        // Without a Job in the context there is nothing to tie to, so the continuation stays
        // non-cancellable.
        val job = delegate.context[kotlinx.coroutines.Job] ?: return
        // Any completion with a cause resumes with that failure. A normal completion (null cause)
        // does nothing.
        job.invokeOnCompletion { cause ->
            if (cause != null) {
                resumeWith(Result.failure(cause))
            }
        }
    }

    fun resumeWithError(error: Throwable) = resumeWith(Result.failure(error))

    override fun resumeWith(result: Result<Any?>) {
        while (true) {
            val current = state.get()
            if (current === UNDECIDED) {
                // The result is stored before anyone waits; a later getResult returns it or throws
                // it.
                if (state.compareAndSet(UNDECIDED, result)) return
            } else if (current === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                // The waiter has already suspended. Marking RESUMED first means only one thread
                // forwards to delegate.
                if (state.compareAndSet(current, RESUMED)) {
                    delegate.resumeWith(result)
                    return
                }
            } else {
                // Resumed already (a late cancellation after the result): ignored.
                return
            }
        }
    }

    fun getResult(): Any? {
        // With no result yet, record that the caller suspends and return the marker so its
        // coroutine pauses.
        if (state.compareAndSet(UNDECIDED, kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)) {
            return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        }
        @Suppress("UNCHECKED_CAST")
        val result = state.get() as Result<Any?>
        // getOrThrow rethrows a failure's exception on the caller's thread.
        return result.getOrThrow()
    }

    private companion object {
        val UNDECIDED = Any()
        val RESUMED = Any()
    }
}
