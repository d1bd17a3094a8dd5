/*
 * Stand-in for the Android ad-services system behind TopicsManager and MeasurementManager, which
 * does not run under Robolectric: shadows that answer only what a test's own call gives them.
 */
package stubs

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.Topic
import android.adservices.topics.TopicsManager
import android.net.Uri
import android.os.OutcomeReceiver
import android.view.InputEvent
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor

@Implements(TopicsManager::class)
class ShadowTopicsManager {
    companion object {
        /** What getTopics answers: these topics, or the error when one is set. */
        var topics: List<Topic> = emptyList()
        var error: Exception? = null
    }

    /**
     * The platform TopicsManager asks the ad-services system for the caller's topics. This stub
     * ignores the request and answers from its companion fields.
     */
    @Implementation
    fun getTopics(request: GetTopicsRequest, executor: Executor, callback: OutcomeReceiver<GetTopicsResponse, Exception>) {
        val failure = error
        executor.execute {
            if (failure != null) callback.onError(failure) else callback.onResult(GetTopicsResponse.Builder(topics).build())
        }
    }
}

@Implements(MeasurementManager::class)
class ShadowMeasurementManager {
    companion object {
        /** What the calls answer: the status, or the error when one is set; calls lists what was asked. */
        var status = 0
        var error: Exception? = null
        val calls = mutableListOf<String>()
    }

    /**
     * The platform manager passes each call to the ad-services system. This stub only records the
     * call and answers from status or error, and it ignores registerSource's InputEvent.
     */
    private fun <T> answer(call: String, result: T, executor: Executor, callback: OutcomeReceiver<T, Exception>) {
        calls += call
        val failure = error
        executor.execute { if (failure != null) callback.onError(failure) else callback.onResult(result) }
    }

    @Implementation
    fun getMeasurementApiStatus(executor: Executor, callback: OutcomeReceiver<Int, Exception>) =
        answer("status", status, executor, callback)

    @Implementation
    fun registerSource(source: Uri, event: InputEvent?, executor: Executor, callback: OutcomeReceiver<Any, Exception>) =
        answer("source $source", Any(), executor, callback)

    @Implementation
    fun registerTrigger(trigger: Uri, executor: Executor, callback: OutcomeReceiver<Any, Exception>) =
        answer("trigger $trigger", Any(), executor, callback)

    @Implementation
    fun deleteRegistrations(request: DeletionRequest, executor: Executor, callback: OutcomeReceiver<Any, Exception>) =
        answer("delete ${request.domainUris}", Any(), executor, callback)

    @Implementation
    fun registerWebSource(request: WebSourceRegistrationRequest, executor: Executor, callback: OutcomeReceiver<Any, Exception>) =
        answer("web source ${request.sourceParams.map { it.registrationUri }} ${request.topOriginUri}", Any(), executor, callback)

    @Implementation
    fun registerWebTrigger(request: WebTriggerRegistrationRequest, executor: Executor, callback: OutcomeReceiver<Any, Exception>) =
        answer("web trigger ${request.triggerParams.map { it.registrationUri }} ${request.destination}", Any(), executor, callback)
}
