/*
 * Supplies the pieces MiscUtils3.kt builds on: a way to call withContext from continuation-passing
 * code, and collectors that take a flow's first element by aborting the flow. It also provides
 * context elements and a runnable for running a block inside a Room transaction, plus aliases
 * naming the app's Gson adapters. The collectors store their element in a FirstHolder and throw
 * FlowAbortedException with themselves as owner. TransactionRunnable runs the block between
 * beginTransaction and endTransaction and resumes a ResumableContinuation with the outcome.
 */
package unnamed

import androidx.room.RoomDatabase
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// MiscUtils3.kt's helpers for the library code its copies stand for (kotlinx.coroutines, Room's
// withTransaction) and its names for the app's Gson adapters.

// kotlinx.coroutines flow terminal operators first/firstOrNull: the collector keeps the element it
// wants and aborts the flow with an exception that names it.
object CoroutineHelpers {
    // withContext called with the caller's continuation (the compiled form of a suspend call).
    @Suppress("UNCHECKED_CAST")
    fun withContext(context: kotlin.coroutines.CoroutineContext, block: Function2<Any?, Any?, Any?>, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        // Wrapped in a suspend lambda so it can start directly on the given continuation.
        val call: suspend () -> Any? = {
            kotlinx.coroutines.withContext(context, block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
        }
        // Returns the value when withContext finishes without suspending, otherwise the suspension
        // marker, and the continuation is resumed later.
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }
}

class FirstHolder<T> {
    /**
     * Exposed as a plain public field to Java callers.
     */
    @JvmField
    var value: T? = null
}

/**
 * A CancellationException, so coroutine machinery treats the abort as cancellation rather than
 * failure.
 */
class FlowAbortedException(@JvmField val owner: Any) : java.util.concurrent.CancellationException("Flow was aborted, no more elements needed") {
    override fun fillInStackTrace(): Throwable {
        // The stack trace is left empty, so each abort costs no trace capture.
        stackTrace = emptyArray()
        return this
    }
}

// Kind 0 (first) and kind 1 (firstOrNull) both keep the first element and stop.
class FirstCollector(@JvmField val holder: FirstHolder<Any?>, @JvmField val kind: Int) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Stored before throwing, so the element is already in the holder when the exception
        // reaches the collecting code.
        holder.value = value
        throw FlowAbortedException(this)
    }
}

// Keeps the first element the (suspending) predicate accepts and stops.
class FirstMatchingCollector(@JvmField val predicate: Function2<Any?, Any?, Any?>, @JvmField val holder: FirstHolder<Any?>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The predicate is called as a one-argument suspend function. Elements it rejects are
        // passed over and collection continues.
        if ((predicate as suspend (Any?) -> Boolean)(value)) {
            holder.value = value
            throw FlowAbortedException(this)
        }
    }
}

// Room's withTransaction (MiscUtils3.runInTransaction, in continuation-passing form) on Room 2.7.
// Whether Room runs on the SupportSQLiteOpenHelper (compatibility mode); Room keeps this internal.
fun RoomDatabase.isCompatMode(): Boolean =
    RoomDatabase::class.java.getMethod("inCompatibilityMode\$room_runtime_release").invoke(this) as Boolean

// Marks a coroutine that already works on the database.
class DatabaseContextElement : kotlin.coroutines.AbstractCoroutineContextElement(KEY) {
    companion object {
        /**
         * One key shared by all instances, so a context holds at most one DatabaseContextElement.
         */
        @JvmField
        val KEY = object : kotlin.coroutines.CoroutineContext.Key<DatabaseContextElement> {}
    }
}

// A running transaction and the dispatcher (its thread) that nested transaction blocks go to.
class TransactionContextElement(@JvmField val dispatcher: kotlinx.coroutines.CoroutineDispatcher?) :
    kotlin.coroutines.AbstractCoroutineContextElement(KEY) {
    companion object {
        /**
         * One shared key, so a context holds at most one running transaction; its dispatcher may
         * be null.
         */
        @JvmField
        val KEY = object : kotlin.coroutines.CoroutineContext.Key<TransactionContextElement> {}
    }
}

// The transaction block as a CoroutineScope receiver lambda (kind 12): runs the caller's block.
class IndexedLambda(@JvmField val block: Function1<Any?, Any?>, @JvmField val extra: Any?, @JvmField val kind: Int) :
    Function2<Any?, Any?, Any?> {
    /**
     * The scope argument is dropped, and the block receives only the continuation.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? = block.invoke(continuation)
}

object LateinitChecks {
    fun throwUninitialized(name: String) {
        // Always throws, with the property name in the message.
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
    }
}

/**
 * Runs the transaction block on a transaction-executor thread inside one database transaction and
 * resumes the waiting caller with its result or failure.
 */
class TransactionRunnable(
    @JvmField val continuation: ResumableContinuation,
    @JvmField val database: RoomDatabase,
    @JvmField val block: Function2<Any?, Any?, Any?>,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean
) : Runnable {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun run() {
        try {
            // runBlocking keeps this thread until the block, including any suspension inside it,
            // has finished. The transaction therefore begins and ends on the same thread, as
            // SQLite transactions require.
            val result = kotlinx.coroutines.runBlocking {
                database.beginTransaction()
                try {
                    val value = (block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this)
                    // Marked successful only after the block returns; if it throws, endTransaction
                    // rolls the work back.
                    database.setTransactionSuccessful()
                    value
                } finally {
                    database.endTransaction()
                }
            }
            // The caller is resumed once, with the result on success or through resumeWithError
            // with whatever was thrown.
            continuation.resumeWith(Result.success(result))
        } catch (e: Throwable) {
            continuation.resumeWithError(e)
        }
    }
}

// The app's default Gson registry: a GsonBuilder with one field-by-field adapter per model class.
typealias EstimateStateAdapter = ModelJsonAdapter
/**
 * All six names denote the same ModelJsonAdapter type, so a value under one name can be passed
 * where another is expected.
 */
typealias SongDataAdapter = ModelJsonAdapter
typealias StoredModelAdapter = ModelJsonAdapter
typealias SetlistEntityAdapter = ModelJsonAdapter
typealias PersistedModelAdapter = ModelJsonAdapter
typealias SerializedModelAdapter = ModelJsonAdapter
/**
 * LoadRequestAdapter alone names ExerciseSettingsSerializer.
 */
typealias LoadRequestAdapter = ExerciseSettingsSerializer
