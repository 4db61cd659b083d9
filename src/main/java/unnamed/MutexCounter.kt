/*
 * Runs suspending work while holding mutex: withLock waits for the lock, while lockIfAvailable
 * only tries it and tells the block whether it got it. Each releases only a lock it took.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class MutexCounter(id: String) {
    @JvmField
    val mutex = CoroutineState()

    @JvmField
    val counter = ExerciseActionHub(5)

    @JvmField
    val dispatcher = DispatchFunction2(IntMath2(2, null, 0))

    suspend fun <T> withLock(action: suspend () -> T): T {
        mutex.lock()
        try {
            return action()
        } finally {
            mutex.unlock(null)
        }
    }

    suspend fun <T> lockIfAvailable(block: suspend (Boolean) -> T): T {
        val locked = mutex.tryLock()
        try {
            return block(locked)
        } finally {
            if (locked) {
                mutex.unlock(null)
            }
        }
    }

    /**
     * Throws ClassCastException unless counter.payload holds an AtomicInteger.
     */
    fun getCount(): Int? = (counter.payload as AtomicInteger).get()
}
