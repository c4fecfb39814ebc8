/*
 * Continuation frame for TopicsFetcher.fetchTopicsSuspend. o stores the resumed value in result
 * and calls the function again with this frame, so it can read result and labelState.
 */
package app.topics;

public final class ContinuationState extends u7.c_2 {

    public Object result;
    public final TopicsFetcher owner;
    public int labelState;
    public TopicsFetcher fetcher;

    public ContinuationState(TopicsFetcher owner, s7.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // marks the call as a resumption
        this.labelState |= Integer.MIN_VALUE;
        return TopicsFetcher.fetchTopicsSuspend(this.owner, null, this);
    }
}
