/*
 * Copies the content of one URI to another inside a coroutine. invoke creates a copy bound to the
 * scope and runs its body, which opens both streams through the ContentResolver, hands them to
 * ConvertWorker.copyStream with the scope and a size, and closes the output before the input.
 */
package app.convert;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.InputStream;
import java.io.OutputStream;

import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.Function2;
import jp.quasatro.videocutter.convert.ConvertWorker;
import lang.Unit;
import scopes.CoroutineScope;
import streams.Closeables;

// Copies the content of the input URI to the output URI through ConvertWorker.copyStream()
public final class CopyStreamCoroutine extends SuspendLambda implements Function2 {

    public final ContentResolver resolver;

    public final Uri inputUri;

    public final Uri outputUri;

    public Object scope;

    public final ConvertWorker worker;

    public CopyStreamCoroutine(ContentResolver resolver, Uri inputUri, Uri outputUri, ConvertWorker worker, Continuation completion) {
        super(2, completion);
        this.resolver = resolver;
        this.inputUri = inputUri;
        this.outputUri = outputUri;
        this.worker = worker;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        // The result of invokeSuspend is not returned; callers always get Unit.
        CopyStreamCoroutine continuation = (CopyStreamCoroutine) create((CoroutineScope) var1, (Continuation) var2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object var1, Continuation var2) {
        CopyStreamCoroutine continuation = new CopyStreamCoroutine(resolver, inputUri, outputUri, worker, var2);
        continuation.scope = var1;
        return continuation;
    }

    // Opens both streams, copies with the input's available size and closes them like Kotlin's use()
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            android.support.v4.media.session.b_2.I(result);
            CoroutineScope coroutineScope = (CoroutineScope) scope;
            ContentResolver cr = resolver;
            // A null input stream skips the copy entirely, and Unit is still returned.
            InputStream in = cr.openInputStream(inputUri);
            if (in != null) {
                try {
                    OutputStream out = cr.openOutputStream(outputUri);
                    try {
                        // The size argument is in.available(), read once before copying.
                        ConvertWorker.copyStream(worker, coroutineScope, in, out, in.available());
                    } catch (Throwable e) {
                        // On failure the output is closed with the error passed in, then the error
                        // is rethrown so it reaches the outer handler.
                        Closeables.closeFinally(out, e);
                        throw e;
                    }
                    // On success the output is closed with no pending error.
                    Closeables.closeFinally(out, null);
                } catch (Throwable e) {
                    // This catch also covers failures from opening or closing the output, so the
                    // input is closed on every failing path as well.
                    Closeables.closeFinally(in, e);
                    throw e;
                }
                in.close();
            }
            return Unit.INSTANCE;
        } catch (Throwable e) {
            // Any Throwable, checked or not, leaves unchanged through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them, as the Kotlin source does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is, without
        // wrapping.
        throw (T) thrown;
    }
}
