package app.convert;

import continuations.ContinuationImpl;
import jp.quasatro.videocutter.convert.ConvertWorker;

// Continuation state for ConvertWorker.prepareConversion()
public final class ConvertStepBContinuation extends ContinuationImpl {

    // The worker whose suspended call this continuation resumes
    public final ConvertWorker worker;

    /**
     * Value delivered when the suspended call resumes.
     */
    public Object result;

    public int label;

    public ConvertStepBContinuation(ConvertWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    // Stores the result, flags the label and re-enters the suspended call
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a pending resume, and the low bits still hold the step
        // prepareConversion continues from.
        this.label |= Integer.MIN_VALUE;
        return worker.prepareConversion(this);
    }
}
