/*
 * Resumption object for the suspending fetchTopics call of TopicsClientBase: when resumed it
 * stores the result, sets the sign bit of label while keeping its lower bits, and re-enters
 * fetchTopics with itself.
 */
package app.topics;

public final class TopicsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    public Object result;
    public TopicsClientBase owner;
    public final TopicsClientBase outer;

    public TopicsContinuation(TopicsClientBase client, kotlin.coroutines.Continuation completion) {
        super(completion);
        outer = client;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label = label | Integer.MIN_VALUE;
        return TopicsClientBase.fetchTopics(outer, null, this);
    }
}
