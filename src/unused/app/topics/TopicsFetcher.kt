/*
 * Requests ad topics from the platform TopicsManager and converts the response into a TopicList.
 * fetchTopics builds the request through the overridable buildRequest. It then suspends in a
 * cancellable coroutine until the continuation passed to getTopics is resumed with a
 * GetTopicsResponse.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsFetcher(val topicsManager: TopicsManager) {
    open suspend fun fetchTopics(request: ShouldRecordRequest): TopicList = fetchTopicsSuspend(request)

    private suspend fun fetchTopicsSuspend(request: ShouldRecordRequest): TopicList {
        val topicsRequest = buildRequest(request)
        return suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(
                topicsRequest,
                m3.b_2(0),
                q1.f_2(continuation)
            )
        }.toTopics()
    }

    // Converts the platform response into the app's topic list.
    protected fun GetTopicsResponse.toTopics() =
        TopicList(
            topics.map {
                // Each platform topic keeps its id, taxonomy version and model version, in that
                // order.
                Topic2(
                    it.topicId,
                    it.taxonomyVersion,
                    it.modelVersion
                )
            }
        )

    open fun buildRequest(request: ShouldRecordRequest): GetTopicsRequest =
        K3.a_2.e(K3.a_2.d()).build()
}
