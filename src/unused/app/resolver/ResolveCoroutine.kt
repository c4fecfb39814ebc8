package app.resolver

import app.topics.ShouldRecordRequest
import kotlinx.coroutines.CoroutineScope

/** Suspend block that fetches the result for [request] through the resolver's fetcher. */
class ResolveCoroutine(
    val resolver: SinglePageBannerResolver,
    val request: ShouldRecordRequest
) : suspend (CoroutineScope) -> Any? {

    /**
     * The fetcher's result is returned unchanged as Any?, so callers must cast it.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return resolver.fetcher.fetch(request)
    }
}
