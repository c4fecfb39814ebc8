/*
 * Holds the saved locals, result and label of a suspended ConvertWorker.runConversion call. When o
 * gets a result, it stores it, sets the sign bit of label, and passes this object back into
 * runConversion together with the worker.
 */
package app.convert;

import jp.quasatro.videocutter.convert.ConvertWorker;

public final class ConvertWorkerCallbackContinuation extends u7.c_2 {
    public Object L$0;
    public Object L$1;
    public Comparable L$2;
    public String L$3;
    public long J$0;
    public Object result;
    public int label;
    public final ConvertWorker this$0;
    
    public ConvertWorkerCallbackContinuation(ConvertWorker convertWorker, u7.c_2 completion) {
            super(completion);
            this.this$0 = convertWorker;
    }

    @Override
    public final Object o(Object $result) {
            this.result = $result;
            this.label |= Integer.MIN_VALUE;
            return ConvertWorker.runConversion(this.this$0, this);
    }
}
