/*
 * Holds the saved locals, including a Uri, plus the result and label of a suspended
 * ConvertWorker.saveOutput call. When o gets a result, it stores it, sets the sign bit of label,
 * and calls saveOutput again with four null arguments and this object.
 */
package app.convert;

import android.net.Uri;

import jp.quasatro.videocutter.convert.ConvertWorker;

public final class ConvertWorkerUriContinuation extends u7.c_2 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Uri L$3;
    
    public Object result;
    public int label;
    public final ConvertWorker this$0;

    public ConvertWorkerUriContinuation(ConvertWorker convertWorker, u7.c_2 completion) {
            super(completion);
            this.this$0 = convertWorker;
    }

    @Override
    public final Object o(Object $result) {
            this.result = $result;
            this.label |= Integer.MIN_VALUE;
            return this.this$0.saveOutput(null, null, null, null, this);
    }
}
