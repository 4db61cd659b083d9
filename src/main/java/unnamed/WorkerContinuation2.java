package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class WorkerContinuation2 extends Callback {
    public WorkerJob job;
    public Object result;
    public int label;
    public final ConstraintTrackingWorker worker;

    public WorkerContinuation2(ConstraintTrackingWorker constraintTrackingWorker, Callback continuation) {
        super(continuation);
        this.worker = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Both result and label have to be set before the worker is called again with this object.
        this.result = obj;
        // The high bit of label tells the worker that this call resumes a suspended run.
        this.label |= Integer.MIN_VALUE;
        return this.worker.c(this);
    }
}
