package app.picker

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope

/** Suspend block that passes a uri and its input event to the owner's source. */
class HandleEventCoroutine(
    val owner: SourceClient,
    val uri: Uri,
    val event: InputEvent?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The event may be null; it goes to handleEvent unchanged with the uri.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.source.handleEvent(uri, event)
    }
}
