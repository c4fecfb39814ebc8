package app.convert;

import continuations.ContinuationImpl;
import jp.quasatro.videocutter.convert.ConvertWorker;

// Continuation state for ConvertWorker.doWork()
public final class ConvertStepAContinuation extends ContinuationImpl {

    // The worker whose suspended call this continuation resumes
    public final ConvertWorker worker;

    /**
     * Value delivered when the suspended call resumes.
     */
    public Object result;

    public int label;

    public ConvertStepAContinuation(ConvertWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    // Stores the result, flags the label and re-enters the suspended call
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a pending resume, and the low bits still hold the step doWork
        // continues from.
        this.label |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
