/*
 * TopicsFetcher whose request building depends on requestKind. Kind 1 builds a GetTopicsRequest
 * through K3.a_2, taking the observation flag from the request; other kinds defer to
 * TopicsFetcher.
 */
package app.topics;

import C7.j_2;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

public final class TopicsRequestBuilder extends TopicsFetcher {

    public final int requestKind;

    public TopicsRequestBuilder(TopicsManager manager, int requestKind) {
        super(manager);
        this.requestKind = requestKind;
    }

    @Override
    public GetTopicsRequest buildRequest(ShouldRecordRequest request) {
        switch (requestKind) {
            case 1: {
                j_2.e(request, "request");
                // Only shouldRecordObservation is copied from the request; nothing else on the
                // builder is set here.
                GetTopicsRequest build = K3.a_2.e(K3.a_2.d())
                        .setShouldRecordObservation(request.shouldRecordObservation)
                        .build();
                j_2.d(
                        build,
                        "Builder()\n            .s\u2026ion)\n            .build()"
                );
                return build;
            }
            default:
                return super.buildRequest(request);
        }
    }
}
