/*
 * Each emitted value cancels and joins the job still held in jobRef, then stores in jobRef a new
 * job started undispatched in context with collector, downstream and the value, so a newer value
 * replaces the previous value's work.
 */
package unnamed

public class ScopedFlowCollector(
    @JvmField public val jobRef: y43,
    @JvmField public val context: y70,
    @JvmField public val collector: jv,
    @JvmField public val downstream: n31
) : n31 {
    override suspend fun emit(value: Any?) {
        val runningJob = jobRef.a as pr1?
        if (runningJob != null) {
            runningJob.cancel(hw("Child of the scoped flow was cancelled"))
            runningJob.join()
        }
        jobRef.a = zm1.z(context, null, b80.UNDISPATCHED, gv(collector, downstream, value, null), 1)
    }
}
