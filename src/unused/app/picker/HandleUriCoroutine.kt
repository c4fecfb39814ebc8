package app.picker

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/** Suspend block that passes a uri to the owner's source. */
class HandleUriCoroutine(
    val owner: SourceClient,
    val uri: Uri
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each invocation passes the uri given at construction to handleUri.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.source.handleUri(uri)
    }
}
