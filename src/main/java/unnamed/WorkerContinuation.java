/*
 * Holds the state for resuming a suspended call on a ConstraintTrackingWorker, namely the result
 * passed in and a label, then calls the worker's method again.
 */
package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class WorkerContinuation extends Callback {
   public Object result;
   public int label;
   public final ConstraintTrackingWorker worker;

   public WorkerContinuation(ConstraintTrackingWorker worker, Callback completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      // The call passes three nulls and this continuation, so the worker's method can read the
      // stored result and label when it resumes.
      return this.worker.b(null, null, null, this);
   }
}
