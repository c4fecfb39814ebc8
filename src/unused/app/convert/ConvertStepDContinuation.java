package app.convert;

import android.net.Uri;

import continuations.ContinuationImpl;
import jp.quasatro.videocutter.convert.ConvertWorker;

// Continuation state for ConvertWorker.copyFileContent(), with the values kept across suspension
public final class ConvertStepDContinuation extends ContinuationImpl {

    // The worker whose suspended call this continuation resumes
    public final ConvertWorker worker;

    /**
     * These fields keep values across the suspension so they are available after resuming.
     */
    public Object savedObject;

    public Uri savedUri;

    public long savedLong;

    public Object result;

    public int label;

    public ConvertStepDContinuation(ConvertWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    // Stores the result, flags the label and re-enters the suspended call
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a pending resume, and the low bits keep the step to continue from.
        this.label |= Integer.MIN_VALUE;
        // Arguments are null on resume, so the values needed afterwards come from the saved
        // fields.
        return worker.copyFileContent(null, null, this);
    }
}
