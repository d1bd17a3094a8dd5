package app.topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Asks the system's TopicsManager for the caller's ad topics.
 */
public abstract class TopicsClientBase {
    public final TopicsManager topicsManager;

    protected TopicsClientBase(TopicsManager topicsManager) {
        this.topicsManager = topicsManager;
    }

    /**
     * A suspend function in its compiled form. Label 0 asks the manager and suspends; its answer
     * resumes the TopicsContinuation through the caller's interceptor, which comes back here with
     * the sign bit of label set and the answer kept in result, and label 1 turns the answer into
     * Topic values.
     */
    public static Object fetchTopics(TopicsClientBase client, GetTopicsRequest request, Continuation<? super List<Topic>> completion) {
        TopicsContinuation continuation;
        if (completion instanceof TopicsContinuation && (((TopicsContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (TopicsContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new TopicsContinuation(client, completion);
        }
        Object result = continuation.result;
        switch (continuation.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                continuation.owner = client;
                continuation.label = 1;
                Continuation<Object> resumed = IntrinsicsKt.intercepted(continuation);
                client.topicsManager.getTopics(request, Runnable::run, new OutcomeReceiver<GetTopicsResponse, Exception>() {
                    @Override
                    public void onResult(GetTopicsResponse response) {
                        resumed.resumeWith(response);
                    }

                    @Override
                    public void onError(Exception error) {
                        resumed.resumeWith(ResultKt.createFailure(error));
                    }
                });
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            case 1:
                ResultKt.throwOnFailure(result);
                List<Topic> topics = new ArrayList<>();
                for (android.adservices.topics.Topic topic : ((GetTopicsResponse) result).getTopics()) {
                    topics.add(new Topic(topic.getTopicId(), topic.getTaxonomyVersion(), topic.getModelVersion()));
                }
                return topics;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
