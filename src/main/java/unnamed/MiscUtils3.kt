/*
 * Static helpers in the companion cover several separate jobs: converting the per-channel gain,
 * mute and solo state of a ChannelMask to and from a JSON bundle, reading typed bundle values with
 * fallbacks, mapping JVM class names to Kotlin names, releasing resources, running Room
 * transactions from coroutines, taking the first element of a Flow, and a few view, trace, logging
 * and JSON-stream utilities. toBundle and applyGainsMuteSolo form a pair: the first writes three
 * parallel arrays keyed "gains", "mute" and "solo", and the second reads exactly that shape back.
 * The sentinel objects at the end are shared state compared by identity: findSegment can return
 * closedToken, and the Flow helpers use nullToken to mean that no value has arrived yet.
 * isTraceEnabled keeps cached reflection results in companion fields, which are filled on its
 * first successful call below API 29.
 */
package unnamed

import android.content.ContentProviderClient
import android.content.Context
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.graphics.Path
import android.graphics.PorterDuff
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Trace
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.room.RoomDatabase
import com.melvario.metronome.R
import com.google.android.gms.internal.ads.zzbfl
import com.google.android.gms.internal.ads.zzdix
import com.google.android.gms.internal.ads.zzekd
import com.google.android.gms.internal.ads.zzfoq
import com.google.android.material.internal.ViewUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.util.NoSuchElementException
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow

/**
 * Subclasses supply the six abstract members. None of the companion helpers below call them, so
 * those helpers work without any instance.
 */
abstract class MiscUtils3 {
    abstract fun setExpanded(expanded: Boolean)
    abstract fun setSelectedState(selected: Boolean)
    abstract fun setTransformationMethod(method: TransformationMethod?): TransformationMethod?
    abstract fun setFilters(filters: Array<InputFilter>): Array<InputFilter>
    abstract fun buildCurvePath(x1: Float, y1: Float, x2: Float, y2: Float): Path
    abstract fun isReady(): Boolean

    companion object {
        @JvmStatic
        fun applyGainsMuteSolo(bundle: JsonObject, mask: ChannelMask) {
            val members = bundle.asMap()
            // A partial bundle is ignored as a whole. No channel changes unless all three keys are
            // present.
            if (!members.containsKey("gains") || !members.containsKey("mute") || !members.containsKey("solo")) {
                return
            }
            val gains = bundle.getAsJsonArray("gains")
            val mutes = bundle.getAsJsonArray("mute")
            val solos = bundle.getAsJsonArray("solo")
            val gainElements = gains.asList()
            // Equal lengths make index i valid in all three arrays. Empty arrays pass this check,
            // and the loop then runs zero times.
            if (gainElements.size != mutes.asList().size || gainElements.size != solos.asList().size) {
                return
            }
            var i = 0
            val size = gainElements.size
            while (true) {
                if (i >= size) {
                    return
                } else {
                    val gainDb = gains.get(i).asDouble
                    // ensureChannel(i) is called before each channels[i] access, once for the gain
                    // and once more before muted is written.
                    mask.ensureChannel(i)
                    val channel = mask.channels[i]
                    channel.gainDb = gainDb
                    // Gain is stored twice: gainDb is kept as given, and gain is the linear
                    // amplitude 10^(dB/20). For example, 0 dB gives 1.0, -6 dB gives about 0.501,
                    // and 20 dB gives 10.0.
                    channel.gain = Math.pow(10.0, gainDb / 20.0)
                    val muteValue = mutes.get(i).asInt
                    val soloEnabled = true
                    // Any positive int counts as muted. Zero and negative values unmute.
                    val muted = muteValue > 0
                    mask.ensureChannel(i)
                    mask.channels[i].muted = muted
                    var solo: Boolean
                    // soloEnabled is always true, so solo is true exactly when the stored value is
                    // positive. Unlike muted, solo is applied through setSolo rather than by
                    // writing the channel field directly.
                    if (solos.get(i).asInt > 0) {
                        solo = soloEnabled
                    } else {
                        solo = false
                    }
                    mask.setSolo(i, solo)
                    i += 1
                }
            }
        }

        /**
         * Returns a mode for the six listed codes and the caller's default for every other code,
         * including null when null is passed. For example, 14 gives MULTIPLY, while 7 returns mode
         * unchanged.
         */
        fun toPorterDuffMode(i: Int, mode: PorterDuff.Mode?): PorterDuff.Mode? {
            return when (i) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> mode
            }
        }

        @JvmStatic
        fun putIfPositive(bundle: JsonObject, key: String, value: Int) {
            if (value > 0) {
                bundle.addProperty(key, value)
            }
        }

        /**
         * Clears the half-open range [fromIndex, toIndex). When fromIndex >= toIndex nothing
         * happens, and an index outside the array throws ArrayIndexOutOfBoundsException.
         */
        fun fillNulls(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            var k = fromIndex
            while (k < toIndex) {
                array[k] = null
                k++
            }
        }

        /**
         * Maps JVM names (primitive keywords, boxed types, java.util collection interfaces, the
         * kotlin.jvm.internal companion holders and Function0 to Function22) to Kotlin simple
         * names, and returns null for any other name. "int" and "java.lang.Integer" both give
         * "Int", and every companion holder gives "Companion". Nested types use the binary name
         * with '$', as in "java.util.Map$Entry".
         */
        fun toKotlinShortName(className: String): String? {
            return when (className) {
                "kotlin.jvm.internal.DoubleCompanionObject" -> "Companion"
                "java.lang.Integer" -> "Int"
                "java.lang.Cloneable" -> "Cloneable"
                "java.lang.annotation.Annotation" -> "Annotation"
                "java.lang.Comparable" -> "Comparable"
                "java.util.Map" -> "Map"
                "java.util.Set" -> "Set"
                "double" -> "Double"
                "kotlin.jvm.internal.ByteCompanionObject" -> "Companion"
                "java.lang.CharSequence" -> "CharSequence"
                "java.util.Collection" -> "Collection"
                "java.lang.Float" -> "Float"
                "java.lang.Short" -> "Short"
                "kotlin.jvm.internal.CharCompanionObject" -> "Companion"
                "kotlin.jvm.internal.LongCompanionObject" -> "Companion"
                "java.util.Map\$Entry" -> "Entry"
                "int" -> "Int"
                "byte" -> "Byte"
                "char" -> "Char"
                "long" -> "Long"
                "boolean", "java.lang.Boolean" -> "Boolean"
                "java.util.List" -> "List"
                "kotlin.jvm.internal.ShortCompanionObject" -> "Companion"
                "float" -> "Float"
                "short" -> "Short"
                "java.lang.Character" -> "Char"
                "kotlin.jvm.internal.EnumCompanionObject" -> "Companion"
                "java.lang.Byte" -> "Byte"
                "java.lang.Enum" -> "Enum"
                "java.lang.Long" -> "Long"
                "kotlin.jvm.internal.FloatCompanionObject" -> "Companion"
                "java.util.Iterator" -> "Iterator"
                "java.util.ListIterator" -> "ListIterator"
                "kotlin.jvm.internal.StringCompanionObject" -> "Companion"
                "java.lang.Double" -> "Double"
                "java.lang.Number" -> "Number"
                "java.lang.Object" -> "Any"
                "java.lang.String" -> "String"
                "java.lang.Iterable" -> "Iterable"
                "kotlin.jvm.internal.BooleanCompanionObject" -> "Companion"
                "java.lang.Throwable" -> "Throwable"
                "kotlin.jvm.internal.IntCompanionObject" -> "Companion"
                "kotlin.jvm.functions.Function0" -> "Function0"
                "kotlin.jvm.functions.Function1" -> "Function1"
                "kotlin.jvm.functions.Function2" -> "Function2"
                "kotlin.jvm.functions.Function3" -> "Function3"
                "kotlin.jvm.functions.Function4" -> "Function4"
                "kotlin.jvm.functions.Function5" -> "Function5"
                "kotlin.jvm.functions.Function6" -> "Function6"
                "kotlin.jvm.functions.Function7" -> "Function7"
                "kotlin.jvm.functions.Function8" -> "Function8"
                "kotlin.jvm.functions.Function9" -> "Function9"
                "kotlin.jvm.functions.Function10" -> "Function10"
                "kotlin.jvm.functions.Function11" -> "Function11"
                "kotlin.jvm.functions.Function12" -> "Function12"
                "kotlin.jvm.functions.Function13" -> "Function13"
                "kotlin.jvm.functions.Function14" -> "Function14"
                "kotlin.jvm.functions.Function15" -> "Function15"
                "kotlin.jvm.functions.Function16" -> "Function16"
                "kotlin.jvm.functions.Function17" -> "Function17"
                "kotlin.jvm.functions.Function18" -> "Function18"
                "kotlin.jvm.functions.Function19" -> "Function19"
                "kotlin.jvm.functions.Function20" -> "Function20"
                "kotlin.jvm.functions.Function21" -> "Function21"
                "kotlin.jvm.functions.Function22" -> "Function22"
                else -> null
            }
        }

        /**
         * Formats array[offset until offset + length] as "[a, b, c]". An element identical (===)
         * to owner prints as "(this Collection)", so a collection that contains itself doesn't
         * recurse into its own toString. For example, [1, owner, null] gives "[1, (this
         * Collection), null]", and length 0 gives "[]". The builder capacity is only a size hint.
         */
        fun joinWithSelfMarker(array: Array<Any?>, offset: Int, length: Int, owner: Any?): String {
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val element = array[offset + index]
                if (element === owner) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        @JvmStatic
        fun toBundle(mask: ChannelMask): JsonObject {
            val bundle = JsonObject()
            val length = mask.channels.size
            val gains = JsonArray()
            val mutes = JsonArray()
            val solos = JsonArray()
            for (i in 0 until length) {
                var gainDb = 0.0
                if (i < mask.channels.size) {
                    gainDb = mask.channels[i].gainDb.toDouble()
                }
                gains.add(JsonPrimitive(gainDb))
                mutes.add(JsonPrimitive(if (i < mask.channels.size && mask.channels[i].muted) 1 else 0))
                solos.add(JsonPrimitive(if (i < mask.channels.size && mask.channels[i].soloed) 1 else 0))
            }
            bundle.add("gains", gains)
            bundle.add("mute", mutes)
            bundle.add("solo", solos)
            return bundle
        }

        @JvmStatic
        fun requireValidUuid(uuid: String) {
            try {
                // Only the format is checked, and the parsed value is discarded. The thrown
                // JsonParseException carries the input text but not the parser's exception.
                UUID.fromString(uuid)
            } catch (e: IllegalArgumentException) {
                throw JsonParseException("invalid uuid: " + uuid)
            }
        }

        /**
         * Multiplies by a constant, rotates the result left by 15 bits, then multiplies by a
         * second constant. Each product is computed in Long and truncated with toInt, which keeps
         * the same low 32 bits as wrapping Int multiplication. An input of 0 gives 0.
         */
        fun mixHash(hash: Int): Int {
            return (Integer.rotateLeft((hash * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        /**
         * A null value hashes as 0. Because of that, null and any object whose hashCode is 0 both
         * map to mixHash(0), which is 0.
         */
        fun hashOf(value: Any?): Int {
            return mixHash(value?.hashCode() ?: 0)
        }

        @JvmStatic
        fun bindSyncIndicator(view: View, tracker: StatusTracker, owner: LifecycleOwner) {
            val container = view.findViewById<View>(R.id.sync_indicator_container) ?: return
            val icon = view.findViewById<ImageView>(R.id.sync_indicator_icon)
            val progress = view.findViewById<ProgressBar>(R.id.sync_indicator_progress)
            container.setOnClickListener(ActionClickListener(tracker, 4))
            tracker.status.observe(owner, SyncIndicatorObserver(container, icon, progress))
        }

        /**
         * Holds the same keys in the same order as toKotlinShortName, and each short name there is
         * the last dotted segment of the full name here. Keep the two tables in step when adding
         * entries. Companion holders map to names such as "kotlin.Int.Companion", and
         * "java.util.Map$Entry" maps to "kotlin.collections.Map.Entry".
         */
        fun toKotlinFqName(className: String): String? {
            return when (className) {
                "kotlin.jvm.internal.DoubleCompanionObject" -> "kotlin.Double.Companion"
                "java.lang.Integer" -> "kotlin.Int"
                "java.lang.Cloneable" -> "kotlin.Cloneable"
                "java.lang.annotation.Annotation" -> "kotlin.Annotation"
                "java.lang.Comparable" -> "kotlin.Comparable"
                "java.util.Map" -> "kotlin.collections.Map"
                "java.util.Set" -> "kotlin.collections.Set"
                "double" -> "kotlin.Double"
                "kotlin.jvm.internal.ByteCompanionObject" -> "kotlin.Byte.Companion"
                "java.lang.CharSequence" -> "kotlin.CharSequence"
                "java.util.Collection" -> "kotlin.collections.Collection"
                "java.lang.Float" -> "kotlin.Float"
                "java.lang.Short" -> "kotlin.Short"
                "kotlin.jvm.internal.CharCompanionObject" -> "kotlin.Char.Companion"
                "kotlin.jvm.internal.LongCompanionObject" -> "kotlin.Long.Companion"
                "java.util.Map\$Entry" -> "kotlin.collections.Map.Entry"
                "int" -> "kotlin.Int"
                "byte" -> "kotlin.Byte"
                "char" -> "kotlin.Char"
                "long" -> "kotlin.Long"
                "boolean", "java.lang.Boolean" -> "kotlin.Boolean"
                "java.util.List" -> "kotlin.collections.List"
                "kotlin.jvm.internal.ShortCompanionObject" -> "kotlin.Short.Companion"
                "float" -> "kotlin.Float"
                "short" -> "kotlin.Short"
                "java.lang.Character" -> "kotlin.Char"
                "kotlin.jvm.internal.EnumCompanionObject" -> "kotlin.Enum.Companion"
                "java.lang.Byte" -> "kotlin.Byte"
                "java.lang.Enum" -> "kotlin.Enum"
                "java.lang.Long" -> "kotlin.Long"
                "kotlin.jvm.internal.FloatCompanionObject" -> "kotlin.Float.Companion"
                "java.util.Iterator" -> "kotlin.collections.Iterator"
                "java.util.ListIterator" -> "kotlin.collections.ListIterator"
                "kotlin.jvm.internal.StringCompanionObject" -> "kotlin.String.Companion"
                "java.lang.Double" -> "kotlin.Double"
                "java.lang.Number" -> "kotlin.Number"
                "java.lang.Object" -> "kotlin.Any"
                "java.lang.String" -> "kotlin.String"
                "java.lang.Iterable" -> "kotlin.collections.Iterable"
                "kotlin.jvm.internal.BooleanCompanionObject" -> "kotlin.Boolean.Companion"
                "java.lang.Throwable" -> "kotlin.Throwable"
                "kotlin.jvm.internal.IntCompanionObject" -> "kotlin.Int.Companion"
                "kotlin.jvm.functions.Function0" -> "kotlin.Function0"
                "kotlin.jvm.functions.Function1" -> "kotlin.Function1"
                "kotlin.jvm.functions.Function2" -> "kotlin.Function2"
                "kotlin.jvm.functions.Function3" -> "kotlin.Function3"
                "kotlin.jvm.functions.Function4" -> "kotlin.Function4"
                "kotlin.jvm.functions.Function5" -> "kotlin.Function5"
                "kotlin.jvm.functions.Function6" -> "kotlin.Function6"
                "kotlin.jvm.functions.Function7" -> "kotlin.Function7"
                "kotlin.jvm.functions.Function8" -> "kotlin.Function8"
                "kotlin.jvm.functions.Function9" -> "kotlin.Function9"
                "kotlin.jvm.functions.Function10" -> "kotlin.Function10"
                "kotlin.jvm.functions.Function11" -> "kotlin.Function11"
                "kotlin.jvm.functions.Function12" -> "kotlin.Function12"
                "kotlin.jvm.functions.Function13" -> "kotlin.Function13"
                "kotlin.jvm.functions.Function14" -> "kotlin.Function14"
                "kotlin.jvm.functions.Function15" -> "kotlin.Function15"
                "kotlin.jvm.functions.Function16" -> "kotlin.Function16"
                "kotlin.jvm.functions.Function17" -> "kotlin.Function17"
                "kotlin.jvm.functions.Function18" -> "kotlin.Function18"
                "kotlin.jvm.functions.Function19" -> "kotlin.Function19"
                "kotlin.jvm.functions.Function20" -> "kotlin.Function20"
                "kotlin.jvm.functions.Function21" -> "kotlin.Function21"
                "kotlin.jvm.functions.Function22" -> "kotlin.Function22"
                else -> null
            }
        }

        // Without a failure the resource is released by its kind; otherwise it is closed and
        // any close error is recorded as suppressed on the original failure.
        @JvmStatic
        fun closeResource(resource: Any?, cause: Throwable?) {
            // A null resource is a no-op in both modes.
            if (resource == null) {
                return
            }
            if (cause == null) {
                // The branches are tested in order, so a resource matching several types is
                // handled by the first match. Anything AutoCloseable is closed with close() before
                // the more specific release calls are considered.
                if (resource is AutoCloseable) {
                    resource.close()
                } else if (resource is ExecutorService) {
                    ExecutorCloser.close(resource)
                } else if (resource is TypedArray) {
                    resource.recycle()
                } else if (resource is MediaMetadataRetriever) {
                    resource.release()
                } else if ((resource as Any) is MediaDrm) {
                    (resource as Any as MediaDrm).release()
                } else if (resource is DrmManagerClient) {
                    resource.release()
                } else if (resource is ContentProviderClient) {
                    resource.release()
                } else {
                    // An unsupported type throws only when there is no cause. When a cause exists,
                    // this exception ends up suppressed on the cause instead.
                    throw IllegalArgumentException("Unsupported resource: " + resource.javaClass)
                }
                return
            }
            // With a cause, the null-cause path is reused recursively. The original failure is
            // never replaced: any error from closing, including the unsupported-type exception, is
            // attached with addSuppressed and the method returns normally, so rethrowing the cause
            // is left to the caller.
            try {
                closeResource(resource, null)
            } catch (closeError: Throwable) {
                cause.addSuppressed(closeError)
            }
        }

        fun runInTransaction(database: RoomDatabase, block: Function1<Any?, Any?>, continuation: Continuation<Any?>): Any? = run {
            // When the database is in compat mode, open and already inside a transaction, the
            // block runs directly on the caller's continuation, with no dispatch and no new
            // transaction.
            if (database.isCompatMode() && database.isOpen && database.inTransaction()) {
                block.invoke(continuation)
            } else {
                val wrappedBlock = IndexedLambda(block, null, 12)
                // A TransactionContextElement in the coroutine context supplies a dispatcher. When
                // it is present, the wrapped block runs on that dispatcher through withContext
                // instead of going to the executor.
                val element = continuation.context[TransactionContextElement.KEY] as TransactionContextElement?
                val dispatcher: CoroutineDispatcher? = element?.dispatcher
                if (dispatcher != null) {
                    CoroutineHelpers.withContext(dispatcher, wrappedBlock, continuation)
                } else {
                    val resumable = ResumableContinuation(1, continuation.intercepted())
                    // Called before the runnable is given to the executor, so the continuation is
                    // set up before any worker thread can resume it.
                    resumable.initCancellability()
                    try {
                        val executor = database.transactionExecutor
                        if (executor == null) {
                            // The explicit NullPointerException keeps the null path from reaching
                            // execute if throwUninitialized were to return. This error is not
                            // caught below; only a rejection is turned into a resume.
                            LateinitChecks.throwUninitialized("internalTransactionExecutor")
                            throw NullPointerException()
                        }
                        executor.execute(TransactionRunnable(resumable, database, wrappedBlock, 3, false))
                    } catch (e: RejectedExecutionException) {
                        resumable.resumeWithError(IllegalStateException("Unable to acquire a thread to perform the database transaction.", e))
                    }
                    // Runs after either execute or the error resume, so in the rejection case the
                    // error is already recorded when the result is read.
                    resumable.getResult()
                }
            }
        }

        /**
         * Rejects blank names, including whitespace-only ones since isBlank is used, and the
         * special name ":memory:". In both cases the message goes to Failures.report and the
         * method returns null instead of throwing, so callers must handle a null builder. Any
         * other name is passed straight to Room.databaseBuilder.
         */
        fun databaseBuilder(context: Context, klass: Class<*>, name: String): RoomDatabase.Builder<RoomDatabase>? {
            if (name.isBlank()) {
                Failures.report("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                return null
            }
            if (name == ":memory:") {
                Failures.report("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                return null
            }
            return androidx.room.Room.databaseBuilder(context, klass as Class<androidx.room.RoomDatabase>, name)
        }

        fun applyWindowInsets(view: View, callback: ViewUtils.OnApplyWindowInsetsListener) {
            // The start, top, end and bottom padding are captured once, at install time. Later
            // changes to the view's padding are not reflected in the padding object handed to the
            // listener.
            val paddingStart = view.paddingStart
            val paddingTop = view.paddingTop
            val paddingEnd = view.paddingEnd
            val paddingBottom = view.paddingBottom
            val padding = com.google.android.material.internal.ViewUtils.RelativePadding(0, 0, 0, 0)
            padding.start = paddingStart
            padding.top = paddingTop
            padding.end = paddingEnd
            padding.bottom = paddingBottom
            val listener = InsetsListenerLambda(26, callback, padding)
            val tagMap = ViewCompatState.tags
            ViewCompat.setOnApplyWindowInsetsListener(view, listener)
            // Insets are only dispatched to attached views. An attached view gets an immediate
            // request, and a detached one defers to an attach-state listener.
            if (view.isAttachedToWindow) {
                view.requestApplyInsets()
            } else {
                view.addOnAttachStateChangeListener(InsetsAttachListener())
            }
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Float {
            return TypedValue.applyDimension(1, dp.toFloat(), context.resources.displayMetrics)
        }

        /**
         * Walks forward from start and returns the first segment whose id is at least the target
         * and that isn't removed. The return type is Any because closedToken can be returned
         * instead of a segment, so callers must check for it by identity.
         */
        fun findSegment(start: LinkedSegment, id: Long, factory: Function2<Any?, Any?, Any?>): Any {
            var resultSegment: LinkedSegment = start
            while (true) {
                if (resultSegment.id >= id && !resultSegment.isRemoved()) {
                    return resultSegment
                }
                // The link is read with a volatile read, so a segment linked by another thread is
                // seen here.
                val segment = UnsafeHolder.unsafe.getObjectVolatile(resultSegment, SegmentNode.nextOffset)
                if (segment === closedToken) {
                    return closedToken
                }
                val nextSegment = segment as SegmentNode?
                if (nextSegment == null) {
                    // At the tail, a successor with id + 1 is created and linked by
                    // compare-and-set. If the CAS loses, the new segment is dropped and the next
                    // pass follows whatever another thread linked. Starting at id 3 with target 5
                    // and no successors, this creates 4, then 5, and returns 5.
                    val newSegment = factory.invoke(resultSegment.id + 1L, resultSegment) as LinkedSegment
                    val updater: AtomicReferenceFieldUpdater<*, *> = SegmentNode.nextUpdater
                    if (SegmentLinks.casNext(resultSegment, newSegment)) {
                        // After a successful link, a segment that is already marked removed has
                        // remove() called on it again.
                        if (resultSegment.isRemoved()) {
                            resultSegment.remove()
                        }
                        resultSegment = newSegment
                    }
                } else {
                    resultSegment = nextSegment as LinkedSegment
                }
            }
        }

        suspend fun <T> first(flow: Flow<T>): T {
            // The holder is seeded with nullToken so that a flow emitting null can be told apart
            // from a flow emitting nothing. Only the sentinel, never null, means empty.
            val holder = FirstHolder<Any?>()
            holder.value = nullToken
            val collector = FirstCollector(holder, 0)
            try {
                flow.collect(collector)
            } catch (abort: FlowAbortedException) {
                // Only an abort owned by this collector ends collection normally. Aborts from
                // other collectors, such as nested ones, are rethrown. ensureActive then throws if
                // the coroutine was cancelled, rather than returning the value.
                if (abort.owner !== collector) {
                    throw abort
                }
                coroutineContext.ensureActive()
            }
            val value = holder.value
            if (value !== nullToken) {
                return value as T
            }
            // Reached when the flow completed without the collector storing a value.
            throw NoSuchElementException("Expected at least one element")
        }

        /**
         * Works like first, except that the value left in the holder comes from
         * FirstMatchingCollector. An empty flow and a flow with no matching element both end in
         * the same NoSuchElementException.
         */
        suspend fun <T> firstMatching(flow: Flow<T>, predicate: Function2<Any?, Any?, Any?>): T {
            val holder = FirstHolder<Any?>()
            holder.value = nullToken
            val collector = FirstMatchingCollector(predicate, holder)
            try {
                flow.collect(collector)
            } catch (abort: FlowAbortedException) {
                if (abort.owner !== collector) {
                    throw abort
                }
                coroutineContext.ensureActive()
            }
            val value = holder.value
            if (value !== nullToken) {
                return value as T
            }
            throw NoSuchElementException("Expected at least one element matching the predicate")
        }

        suspend fun <T> firstOrNull(flow: Flow<T>): T? {
            // Unlike first, the holder isn't seeded with nullToken, and no emptiness check
            // follows. Whatever holder.value holds after collection is returned as is.
            val holder = FirstHolder<Any?>()
            val collector = FirstCollector(holder, 1)
            try {
                flow.collect(collector)
            } catch (abort: FlowAbortedException) {
                if (abort.owner !== collector) {
                    throw abort
                }
                coroutineContext.ensureActive()
            }
            return holder.value as T?
        }

        /**
         * These getters return the fallback only when the key is absent. A present key is
         * converted by Gson, so a string "12" read by getInt gives 12. A present key whose value
         * can't be converted, including a JSON null, throws instead of falling back.
         */
        @JvmStatic
        fun getBoolean(bundle: JsonObject, key: String, fallback: Boolean): Boolean {
            return if (bundle.asMap().containsKey(key)) bundle.get(key).asBoolean else fallback
        }

        @JvmStatic
        fun getFloat(bundle: JsonObject, key: String, fallback: Float): Float {
            return if (bundle.asMap().containsKey(key)) bundle.get(key).asFloat else fallback
        }

        @JvmStatic
        fun getInt(bundle: JsonObject, key: String, fallback: Int): Int {
            return if (bundle.asMap().containsKey(key)) bundle.get(key).asInt else fallback
        }

        @JvmStatic
        fun getLong2(bundle: JsonObject, key: String, fallback: Long): Long {
            return if (bundle.asMap().containsKey(key)) bundle.get(key).asLong else fallback
        }

        fun findContentRoot(hostView: View): ViewGroup? {
            // For a detached view, rootView is the view itself. In that case the content lookup
            // searches only its own subtree, and the result is null unless that subtree holds the
            // content id.
            val rootView = hostView.rootView
            val group = rootView.findViewById<ViewGroup>(android.R.id.content)
            if (group != null) {
                return group
            }
            // Without a content view, a root ViewGroup other than the host is used. The host is
            // never returned as its own root.
            if (rootView !== hostView && rootView is ViewGroup) {
                return rootView
            }
            return null
        }

        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            var e = exception
            // A CoroutineDispatchException is unwrapped to its cause first, so handlers and the
            // thread see the underlying error.
            if (e is CoroutineDispatchException) {
                e = e.cause
            }
            try {
                // The context's CoroutineExceptionHandler takes precedence. The thread's
                // uncaught-exception handler is used only when none is present or when the handler
                // itself throws.
                val handler = context.get(CoroutineExceptionHandler)
                if (handler != null) {
                    handler.handleException(context, e)
                    return
                }
            } catch (handlerError: Throwable) {
                // When the handler throws a different throwable, that throwable becomes the cause
                // of a new RuntimeException and the original error is added as suppressed, so both
                // are reported. When it rethrows the same one, that error is reported unwrapped.
                if (e !== handlerError) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", handlerError)
                    wrapped.addSuppressed(e)
                    e = wrapped
                }
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
                return
            }
            Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
        }

        @JvmStatic
        fun createDefaultTypeRegistry(): GsonBuilder {
            val registry = GsonBuilder()
            registry.registerTypeAdapter(EstimateState::class.java, EstimateStateAdapter(0))
            registry.registerTypeAdapter(SongData::class.java, SongDataAdapter(0))
            registry.registerTypeAdapter(StoredModel::class.java, StoredModelAdapter(0))
            registry.registerTypeAdapter(SetlistEntity::class.java, SetlistEntityAdapter(0))
            registry.registerTypeAdapter(PersistedModel::class.java, PersistedModelAdapter(0))
            registry.registerTypeAdapter(SerializedModel::class.java, SerializedModelAdapter(0))
            registry.registerTypeAdapter(LoadRequest::class.java, LoadRequestAdapter(0))
            return registry
        }

        /**
         * Copies the array, inserting item before the original element at index 7. Item lands at
         * index 7 and later elements shift by one: 10 elements give 11. With 7 or fewer elements
         * the loop never reaches i == 7, so the result is a plain copy without item. The input
         * array is not modified.
         */
        fun insertAtIndexSeven(list: JsonArray, item: JsonPrimitive): JsonArray {
            val result = JsonArray()
            for (i in 0 until list.asList().size) {
                if (i == 7) {
                    result.add(item)
                }
                result.add(list.get(i))
            }
            return result
        }

        /**
         * Holds Trace.TRACE_TAG_APP as read by reflection. It is passed to isTagEnabled on every
         * pre-API-29 call.
         */
        var traceTagApp: Long = 0
        var isTagEnabledMethod: Method? = null
        var reflectiveMethod: Method? = null
        var reflectiveMethodAlt: Method? = null
        /**
         * API 29 and later uses the public Trace.isEnabled. Below that, the field and method are
         * looked up once and then cached. A failed lookup leaves isTagEnabledMethod null, so the
         * lookup is retried on each call.
         */
        fun isTraceEnabled(): Boolean {
            if (Build.VERSION.SDK_INT >= 29) {
                return Trace.isEnabled()
            }
            try {
                var method: Method? = isTagEnabledMethod
                if (method == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    method = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                    isTagEnabledMethod = method
                }
                if (method != null) {
                    val result = method.invoke(null, traceTagApp)
                    return result as Boolean
                }
                throw IllegalArgumentException("Required value was null.".toString())
            } catch (e: Exception) {
                // Lookup and access failures are logged at verbose level and reported as false. An
                // InvocationTargetException means isTagEnabled itself threw: a RuntimeException
                // cause is rethrown as is, and any other cause is wrapped in a RuntimeException.
                if (e !is InvocationTargetException) {
                    Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                    return false
                }
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                throw RuntimeException(cause)
                return false
            }
        }

        fun logVerbose(message: String) {
            // Level 2 is Log.VERBOSE. isLoggable is false below INFO by default, so this message
            // is only written when the tag's level is lowered through a system property.
            if (Log.isLoggable("InstallReferrerClient", 2)) {
                Log.v("InstallReferrerClient", message)
            }
        }

        fun logWarning(message: String) {
            // Level 5 is Log.WARN, which isLoggable allows under the default INFO level.
            if (Log.isLoggable("InstallReferrerClient", 5)) {
                Log.w("InstallReferrerClient", message)
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun readJsonMap(stream: InputStream): HashMap<String, String> {
            val reader: Reader = BufferedReader(InputStreamReader(stream, StandardCharsets.UTF_8))
            val builder = StringBuilder()
            val cs = CharArray(4096)
            while (true) {
                val read = reader.read(cs)
                if (read == -1) break
                builder.append(cs, 0, read)
            }
            val json = builder.toString()
            val map = HashMap<String, String>()
            // The predicate trims spaces and every control character at or below ' ', so input
            // made only of whitespace counts as empty.
            if (json.trim { it <= ' ' }.isNotEmpty()) {
                val jSONObject = JSONObject(json)
                val keys = jSONObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    if (!jSONObject.isNull(key)) {
                        map[key] = jSONObject[key].toString()
                    }
                }
            }
            return map
        }

        /**
         * Compared by identity (===) and never by value. findSegment returns this when it meets a
         * closed link.
         */
        val closedToken = ProductType("CLOSED", 2)
        /**
         * Marks "no value yet" in first and firstMatching. An emitted null is stored as null, so
         * it never collides with this marker.
         */
        val nullToken = ProductType("NULL", 2)
        val uninitializedToken = ProductType("UNINITIALIZED", 2)
        val sharedBfl = zzbfl()
        val sharedDix = zzdix()
        val sharedEkd = zzekd()
        val sharedFoq = zzfoq()
    }
}
