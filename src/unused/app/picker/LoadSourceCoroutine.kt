package app.picker

import kotlinx.coroutines.CoroutineScope

/** Suspend block that loads a value from the owner's source. */
class LoadSourceCoroutine(val owner: SourceClient) : suspend (CoroutineScope) -> Any? {

    /**
     * The result is whatever the source's load returns, passed on unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return owner.source.load()
    }
}
