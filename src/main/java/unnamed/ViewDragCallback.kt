/*
 * Abstract drag callback whose instance members are view-drag hooks for subclasses, with a
 * companion of static helpers. The coroutine helpers call into each other: withTimeoutDuration
 * turns a duration into milliseconds and calls withTimeout, which wraps the caller's continuation
 * in an sy3 and hands it to runUndispatched. withTimeoutOrNull also uses runUndispatched but turns
 * this coroutine's own ry3 timeout into null. Other helpers build theme-overlay contexts, pick
 * channel implementations by capacity and overflow policy, assemble ad request parameters and
 * handle context elements keyed by m70. The companion fields are created once at class load and
 * shared by every caller.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.melvario.metronome.R
import com.google.android.gms.ads.AgeRestrictedTreatment
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.zzdci
import com.google.android.gms.internal.ads.zzecy
import com.google.android.gms.internal.ads.zzfnj
import com.google.android.material.appbar.MaterialToolbar
import com.inmobi.compliance.InMobiPrivacyCompliance
import java.io.IOException
import java.util.Locale

public abstract class ViewDragCallback {
    public companion object {
        @JvmField
        public val resumeToken: o13 = o13("RESUME_TOKEN", 2)
        /**
         * Index 0 holds the platform theme attribute and index 1 the app's own;
         * createStyledContext reads both and uses index 1 only when index 0 is unset.
         */
        @JvmField
        public val themeAttrs: IntArray = intArrayOf(
            android.R.attr.theme,
            R.attr.theme
        )
        /**
         * Read with the caller's defStyleAttr and defStyleRes to find the overlay style; a result
         * of 0 means no overlay, and then createStyledContext does not wrap the context.
         */
        @JvmField
        public val overlayAttrs: IntArray = intArrayOf(R.attr.materialThemeOverlay)
        @JvmField
        public val sharedPool: l80 = l80(4)
        @JvmField
        public val adRequestHelper: zzdci = zzdci()
        @JvmField
        public val adNetworkHelper: zzecy = zzecy()
        @JvmField
        public val adInspector: zzfnj = zzfnj()

        /**
         * Returns l unchanged when n is xs0.a, the value that minusKey returns once the key
         * matches; otherwise folds n onto l with h00(1) and casts the result to n70.
         */
        @JvmStatic
        public fun plusContext(l: l70, n: n70): n70 {
            if (n === xs0.a) return l
            return n.fold(l, h00(1)) as n70
        }

        /**
         * Registers ar.n(context).c with the coroutine's f and d fields, ties that handle to the
         * coroutine through zm1.v, then invokes block directly on the caller's thread with the
         * coroutine as both receiver and completion. If block finishes without suspending, its
         * outcome is passed through coroutine.I and becomes the return value.
         */
        @JvmStatic
        public fun runUndispatched(coroutine: sy3, block: na1): Any? {
            val context = coroutine.e.context
            val handle = ar.n(context).c(coroutine.f, coroutine, coroutine.d)
            zm1.v(coroutine, true, ln0(handle))
            // A throw from block is caught into a d10 value, so it goes through coroutine.I in the
            // same way as a normal result.
            var runtimeThrow: Any? = try {
                if (block !is bl) {
                    uq3.G(block, coroutine, coroutine)
                } else {
                    block.invoke(coroutine, coroutine)
                }
            } catch (th: Throwable) {
                d10(th, false)
            }
            var coroutineSuspended: Any? = z70.COROUTINE_SUSPENDED
            // When block suspended, COROUTINE_SUSPENDED is returned unchanged and the result
            // arrives later through the coroutine.
            if (runtimeThrow !== coroutineSuspended) {
                val state = coroutine.I(runtimeThrow)
                // If coroutine.I answers ne0.c, the method still reports COROUTINE_SUSPENDED to
                // the caller.
                if (state !== ne0.c) {
                    if (state is d10) {
                        val exception = state.a
                        // only the timeout of this coroutine is handled here
                        if (exception !is ry3 || exception.a !== coroutine) {
                            throw exception
                        }
                        // Reached only for this coroutine's own ry3: when block itself failed,
                        // block's exception is rethrown rather than the timeout; a normal block
                        // value is returned as it is.
                        if (runtimeThrow is d10) {
                            throw runtimeThrow.a
                        }
                    } else {
                        // Any state that is not a failure is unwrapped by ne0.E into the value
                        // handed back to the caller.
                        runtimeThrow = ne0.E(state)
                    }
                    coroutineSuspended = runtimeThrow
                }
            }
            return coroutineSuspended
        }

        /**
         * Rethrows the exception held by an h83 failure value, as built by toFailure; any other
         * value passes silently. The state machines below call it on each result they are resumed
         * with.
         */
        @JvmStatic
        public fun throwOnFailure(obj: Any?) {
            if (obj is h83) {
                throw obj.a
            }
        }

        /**
         * A zero or negative limit throws ry3 at once without running na; otherwise na runs under
         * a new sy3 that carries the limit and the caller's continuation.
         */
        @JvmStatic
        public fun withTimeout(timeMillis: Long, na: na1, continuation: s60): Any? {
            if (timeMillis <= 0L) throw ry3("Timed out immediately", null)
            return runUndispatched(sy3(timeMillis, continuation), na)
        }

        /**
         * The low bit of timeout and of extra picks the branch, and the rest of each value, taken
         * with shr 1, is the amount that gets added. The sum is then turned into milliseconds for
         * withTimeout.
         */
        @JvmStatic
        public fun withTimeoutDuration(timeout: Long, block: a90, continuation: wu2): Any? {
            // A zero or negative timeout keeps 0 here, so withTimeout throws ry3 immediately.
            var timeMillis = 0L
            if (timeout > 0L) {
                // adds 999999 ns so the timeout is rounded up to whole milliseconds
                val extra = ne0.D(999999L, aq0.NANOSECONDS)
                val unitBit = timeout.toInt() and 1
                val sum: Long
                // Both operands share the same low bit, so their halves are added directly, with a
                // range check before shifting back.
                if (unitBit == (extra.toInt() and 1)) {
                    if (unitBit == 0) {
                        val nanos = (timeout shr 1) + (extra shr 1)
                        // Inside this range the shifted sum still fits and keeps low bit 0;
                        // outside it, the sum is divided by 1000000 and rebuilt through ne0.g.
                        if (-4611686018426999999L <= nanos && nanos < 4611686018427000000L) {
                            sum = nanos shl 1
                        } else {
                            sum = ne0.g(nanos / 1000000L)
                        }
                    } else {
                        val millis = ne0.a(timeout shr 1, extra shr 1)
                        if (millis == 9223372036854759646L) {
                            Logger2.throwIllegalArgument("Summing infinite durations of different signs yields an undefined result.")
                            return null
                        }
                        if (millis != 4611686018427387903L && millis != -4611686018427387903L) {
                            if (-4611686018426L <= millis && millis < 4611686018427L) {
                                sum = millis * 1000000L shl 1
                            } else {
                                sum = ne0.g(o60.g(millis))
                            }
                        } else {
                            sum = ne0.g(millis)
                        }
                    }
                } else if (unitBit == 1) {
                    // The low bits differ, so yp0.a gets the operand with low bit 1 as its first
                    // argument in both branches.
                    sum = yp0.a(timeout shr 1, extra shr 1)
                } else {
                    sum = yp0.a(extra shr 1, timeout shr 1)
                }
                // A sum with low bit 1, other than yp0.b and yp0.c, is used directly after shr 1;
                // every other sum is converted by yp0.b with MILLISECONDS.
                timeMillis = if ((sum.toInt() and 1) == 1 && sum != yp0.b && sum != yp0.c) sum shr 1 else yp0.b(sum, aq0.MILLISECONDS)
            }
            return withTimeout(timeMillis, block, continuation)
        }

        /**
         * Suspending state machine. On the first pass (label 0) it saves coroutineRef in the
         * frame, runs na under a new sy3, and returns na's value or COROUTINE_SUSPENDED. On resume
         * (label 1) it returns the delivered result. An ry3 caught in either pass gives null only
         * when it belongs to the coroutine saved in coroutineRef.
         */
        @JvmStatic
        public fun withTimeoutOrNull(
            timeMillis: Long,
            na: com.inmobi.media.w,
            continuation: s60
        ): Any? {
            // reuse the frame when resumed, else start a new one
            val frame: ty3 = if (continuation is ty3 && (continuation.t and Int.MIN_VALUE) != 0) {
                continuation.t -= Int.MIN_VALUE
                continuation
            } else {
                ty3(continuation)
            }
            val result = frame.s
            val coroutineRef: y43
            val timeout: ry3
            when (frame.t) {
                0 -> {
                    throwOnFailure(result)
                    // A limit that is not positive returns null without running na, whereas
                    // withTimeout throws in the same case.
                    if (timeMillis <= 0L) return null
                    coroutineRef = y43()
                    timeout = try {
                        // The label and reference are stored before starting, so a resume after
                        // suspension enters case 1 with the same coroutine to compare against.
                        frame.r = coroutineRef
                        frame.t = 1
                        val coroutine = sy3(timeMillis, frame)
                        coroutineRef.a = coroutine
                        val outcome = runUndispatched(coroutine, na)
                        val suspended = z70.COROUTINE_SUSPENDED
                        if (outcome === suspended) return suspended
                        return outcome
                    } catch (e: ry3) {
                        e
                    }
                }
                1 -> {
                    coroutineRef = frame.r
                    timeout = try {
                        throwOnFailure(result)
                        return result
                    } catch (e: ry3) {
                        e
                    }
                }
                else -> {
                    Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // a timeout of another coroutine is passed on
            if (timeout.a !== coroutineRef.a) throw timeout
            return null
        }

        /**
         * Order matters: iArr styles first, then the theme attribute style, and each applyStyle
         * with force true overrides the ones before it. Example: with no platform theme set and
         * the app theme attribute set to a style, that style is applied last over the overlay.
         */
        @JvmStatic
        public fun createStyledContext(
            defStyleAttr: Int,
            defStyleRes: Int,
            context: Context,
            attrs: AttributeSet?,
            iArr: IntArray
        ): Context {
            val overlayArray = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes)
            val resourceId = overlayArray.getResourceId(0, 0)
            overlayArray.recycle()
            val alreadyWrapped = context is q60 && context.a == resourceId
            // Skipping the wrap when context is already a q60 with the same overlay id keeps a
            // context from being wrapped twice with one overlay.
            if (resourceId == 0 || alreadyWrapped) {
                return context
            }
            // wrap the context with the theme overlay and the styles of the extra attributes
            val themeWrapper = q60(context, resourceId)
            val extraStyles = IntArray(iArr.size)
            if (iArr.size > 0) {
                val extraArray = context.obtainStyledAttributes(attrs, iArr, defStyleAttr, defStyleRes)
                for (index in iArr.indices) {
                    extraStyles[index] = extraArray.getResourceId(index, 0)
                }
                extraArray.recycle()
            }
            // Styles whose resource id is 0 are skipped, since 0 means the attribute was not set.
            for (style in extraStyles) {
                if (style != 0) {
                    themeWrapper.theme.applyStyle(style, true)
                }
            }
            val obtainStyledAttributes = context.obtainStyledAttributes(attrs, themeAttrs)
            var resourceId2 = obtainStyledAttributes.getResourceId(0, 0)
            val resourceId3 = obtainStyledAttributes.getResourceId(1, 0)
            obtainStyledAttributes.recycle()
            // The platform theme attribute wins, and the app attribute is only a fallback when the
            // platform one is 0.
            if (resourceId2 == 0) {
                resourceId2 = resourceId3
            }
            if (resourceId2 != 0) {
                themeWrapper.theme.applyStyle(resourceId2, true)
            }
            return themeWrapper
        }

        /**
         * Same as the five-argument overload with no extra style attributes, so only the overlay
         * and the theme attributes are applied.
         */
        @JvmStatic
        public fun createStyledContext(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
        ): Context {
            return createStyledContext(defStyleAttr, defStyleRes, context, attrs, IntArray(0))
        }

        @JvmStatic
        public fun isNullOrEmpty(str: String?): Boolean {
            return str == null || str.isEmpty()
        }

        /**
         * Picks the channel implementation from a capacity code and an overflow policy. Example:
         * capacity 5 with DROP_OLDEST gives r30(5, DROP_OLDEST), while with SUSPEND it gives
         * sq(5).
         */
        @JvmStatic
        public fun createChannel(capacity: Int, mask: Int, onBufferOverflow: oq): sq? {
            var overflow = onBufferOverflow
            val suspend = oq.SUSPEND
            // The bit with value 2 in mask forces SUSPEND and overrides the policy passed in.
            if ((mask and 2) != 0) {
                overflow = suspend
            }
            return when (capacity) {
                -2 -> if (overflow == suspend) sq(yu.b) else r30(1, overflow)
                -1 -> {
                    // Per its message, -1 is the conflated case: with the default policy it
                    // becomes r30(1, DROP_OLDEST), and any other policy throws through Logger2 and
                    // returns null.
                    if (overflow == suspend) {
                        return r30(1, oq.DROP_OLDEST)
                    }
                    Logger2.throwIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    null
                }
                0 -> if (overflow == suspend) sq(0) else r30(1, overflow)
                // Int.MAX_VALUE ignores the overflow policy entirely.
                Int.MAX_VALUE -> sq(Int.MAX_VALUE)
                else -> if (overflow == suspend) sq(capacity) else r30(capacity, overflow)
            }
        }

        /**
         * A transform result is cast to CharSequence, so the transform must return one. Without a
         * transform, a null element appends "null", a Char appends as a char, and any other type
         * appends its toString().
         */
        @JvmStatic
        @Throws(IOException::class)
        public fun appendValue(sb: StringBuilder, element: Any?, transform: z91?) {
            if (transform != null) {
                sb.append(transform.invoke(element) as CharSequence)
            } else if (element == null || element is CharSequence) {
                sb.append(element as CharSequence?)
            } else if (element is Char) {
                sb.append(element)
            } else {
                sb.append(element.toString() as CharSequence)
            }
        }

        /**
         * Copies each mediationInfo entry as a string, except keys that contain
         * IABUSPrivacy_String. It then passes any US privacy string stored in shared preferences
         * to InMobiPrivacyCompliance and adds the tp, tp-ver and coppa keys.
         */
        @JvmStatic
        public fun buildAdRequestParams(
            context: Context,
            mediationInfo: Bundle?,
            sdkVersion: String
        ): TypedDelegate {
            val map = HashMap<String, String?>()
            if (mediationInfo != null && mediationInfo.keySet() != null) {
                for (str in mediationInfo.keySet()) {
                    if (!str.contains("IABUSPrivacy_String")) {
                        map[str] = mediationInfo.getString(str)
                    }
                }
            }
            val string = context.getSharedPreferences(
                "NonNullPackage",
                0
            ).getString(
                "IABUSPrivacy_String",
                null
            )
            if (string != null) {
                InMobiPrivacyCompliance.setUSPrivacyString(string)
            }
            map["tp"] = sdkVersion
            map["tp-ver"] = MobileAds.getVersion().toString()
            // coppa becomes "1" when tagForChildDirectedTreatment is 1, or when zm1.H() holds and
            // ageRestrictedTreatment is CHILD; in every other case it is "0".
            val z3 = zm1.H() && MobileAds.getRequestConfiguration().ageRestrictedTreatment == AgeRestrictedTreatment.CHILD
            map["coppa"] = if (MobileAds.getRequestConfiguration().tagForChildDirectedTreatment != 1 && !z3) "0" else "1"
            return TypedDelegate(map, 17)
        }

        /**
         * If minValue is greater than maxValue, the lower bound wins: clampFloat(5, 10, 3) gives
         * 10. NaN comes back unchanged, because both comparisons are false.
         */
        @JvmStatic
        public fun clampFloat(value: Float, minValue: Float, maxValue: Float): Float {
            return if (value < minValue) minValue else if (value > maxValue) maxValue else value
        }

        /**
         * Example: clampInt(12, 0, 10) gives 10, clampInt(-3, 0, 10) gives 0, and clampInt(4, 0,
         * 10) gives 4.
         */
        @JvmStatic
        public fun clampInt(value: Int, minValue: Int, maxValue: Int): Int {
            return if (value < minValue) minValue else if (value > maxValue) maxValue else value
        }

        /**
         * Returns silently when i is at most i2; otherwise it hands both values and the message
         * pieces to jh2.c.
         */
        @JvmStatic
        public fun checkRangeBounds(i: Int, i2: Int) {
            if (i <= i2) {
                return
            }
            jh2.c(i, i2, ") is greater than size (", ").", "toIndex (")
        }

        /**
         * The returned value makes throwOnFailure rethrow exception.
         */
        @JvmStatic
        public fun toFailure(exception: Throwable): h83 {
            return h83(exception)
        }

        /**
         * Folding a single element applies needArgument exactly once, to the initial accumulator
         * and this element.
         */
        @JvmStatic
        public fun foldContext(
            currentValue: l70,
            initial: Any?,
            needArgument: na1
        ): Any? {
            return needArgument.invoke(initial, currentValue)
        }

        /**
         * Matches keys with jo1.b, and returns null for any other key.
         */
        @JvmStatic
        public fun getElement(element: l70, key: m70): l70? {
            if (jo1.b(element.key, key)) {
                return element
            }
            return null
        }

        /**
         * Scans only the toolbar's direct children, in child order, and compares their text using
         * TextUtils.equals.
         */
        @JvmStatic
        public fun findTextViews(toolbar: MaterialToolbar, text: CharSequence?): ArrayList<TextView> {
            val out = ArrayList<TextView>()
            for (i in 0 until toolbar.childCount) {
                val view = toolbar.getChildAt(i)
                if (view is TextView && TextUtils.equals(view.text, text)) {
                    out.add(view)
                }
            }
            return out
        }

        /**
         * State machine around action. On label 0 it saves cause in frame.r and calls action with
         * receiver and cause, returning g64.a or COROUTINE_SUSPENDED. On label 1 it returns g64.a
         * after a successful resume. Any throwable from either pass is rethrown.
         */
        @JvmStatic
        public fun catchCoroutine(
            receiver: zx3,
            action: pa1,
            cause: Throwable?,
            continuation: s60
        ): Any? {
            // reuse the frame when resumed, else start a new one
            val frame: s31 = if (continuation is s31 && (continuation.t and Int.MIN_VALUE) != 0) {
                continuation.t -= Int.MIN_VALUE
                continuation
            } else {
                s31(continuation)
            }
            val result = frame.s
            var original = cause
            val error: Throwable
            when (frame.t) {
                0 -> {
                    throwOnFailure(result)
                    error = try {
                        frame.r = original
                        // The label is set before the call, so a resume continues in case 1 with
                        // the saved cause.
                        frame.t = 1
                        val outcome = action.invoke(receiver, original, frame)
                        val suspended = z70.COROUTINE_SUSPENDED
                        if (outcome === suspended) return suspended
                        return g64.a
                    } catch (e: Throwable) {
                        e
                    }
                }
                1 -> {
                    original = frame.r
                    error = try {
                        throwOnFailure(result)
                        return g64.a
                    } catch (e: Throwable) {
                        e
                    }
                }
                else -> {
                    Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // cause is passed to k16.a together with the new error only when cause exists and is a
            // different object, so an exception is never paired with itself.
            if (original != null && original !== error) {
                k16.a(error, original)
            }
            throw error
        }

        /**
         * Chooses by started.ordinal: 0 gives an ou3, 1 gives a cb3 with wq0.e in b, and 2 gives a
         * z64, each built with extraBufferCapacity; any other ordinal throws hk(8).
         */
        @JvmStatic
        public fun createSharingStrategy(
            started: vv1,
            extraBufferCapacity: x91
        ): nv1 {
            return when (started.ordinal) {
                0 -> ou3(extraBufferCapacity)
                1 -> cb3().apply {
                    a = extraBufferCapacity
                    b = wq0.e
                }
                2 -> z64(extraBufferCapacity)
                else -> throw hk(8)
            }
        }

        @JvmStatic
        public fun wrapAsFlow(x: x91): ou3 {
            return ou3(x)
        }

        /**
         * A matching key leaves xs0.a, which plusContext treats as nothing to add; a key that does
         * not match returns element itself.
         */
        @JvmStatic
        public fun minusKey(element: l70, key: m70): n70 {
            return if (jo1.b(element.key, key)) xs0.a else element
        }
    }

    public abstract fun onResult(result: hi0)

    public abstract fun onFailure(throwable: Throwable)

    public abstract fun onViewReleased(releasedChild: View, xVelocity: Float, yVelocity: Float)

    /**
     * Empty default, so subclasses override only the hooks they need.
     */
    public open fun onViewCaptured(activePointerId: Int, capturedChild: View) {
    }

    public abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

    public abstract fun onViewDragStateChanged(state: Int)

    public open fun onEdgeTouched(edgeFlags: Int, pointerId: Int) {
    }

    public open fun onDragStateIdle() {
    }

    public abstract fun tryCaptureView(pointerId: Int, child: View): Boolean

    /**
     * Returns 0 whatever origin is, unless a subclass overrides it.
     */
    public open fun getViewHorizontalDragRange(origin: View): Int {
        return 0
    }

    /**
     * Returns 0 unless a subclass overrides it.
     */
    public open fun getViewVerticalDragRange(): Int {
        return 0
    }

    public abstract fun clampViewPositionHorizontal(left: Int, view: View): Int

    public abstract fun clampViewPositionVertical(top: Int, view: View): Int
}
