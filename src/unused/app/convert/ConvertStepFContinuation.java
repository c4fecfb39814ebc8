package app.convert;

import continuations.ContinuationImpl;
import coroutines.Continuation;
import jp.quasatro.videocutter.convert.ConvertWorker;

// Continuation state for ConvertWorker.setProgressMessage2()
public final class ConvertStepFContinuation extends ContinuationImpl {

    /**
     * The message is kept across the suspension.
     */
    public String message;

    public Object result;

    public int label;

    // The worker whose suspended call this continuation resumes
    public final ConvertWorker worker;

    public ConvertStepFContinuation(ConvertWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    // Stores the result, flags the label and re-enters the suspended call
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a pending resume, and the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        // The message argument is null on resume, and the stored message field carries it instead.
        return worker.setProgressMessage2(null, this);
    }
}
