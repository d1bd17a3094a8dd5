/*
 * Turns each callback-based MeasurementManager call into a suspend function. Each public method
 * builds the platform request from this package's plain models and hands a lambda to call, which
 * suspends until the OutcomeReceiver answers. Runnable::run serves as the executor, so the
 * receiver runs on whatever thread the manager delivers it, with no extra hop.
 */
package measurement.model

import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceParams
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerParams
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.net.Uri
import android.os.OutcomeReceiver
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Calls Android's MeasurementManager and suspends until it answers; an error it reports is thrown.
 */
class MeasurementManagerWrapper(private val manager: MeasurementManager) {
    /**
     * request gets the receiver and must pass it to the manager; onResult resumes the coroutine
     * with the value, and onError resumes it by throwing the error at the suspension point.
     */
    private suspend fun <T> call(request: (OutcomeReceiver<T, Exception>) -> Unit): T =
        suspendCancellableCoroutine { continuation ->
            request(object : OutcomeReceiver<T, Exception> {
                override fun onResult(result: T) = continuation.resume(result)

                override fun onError(error: Exception) = continuation.resumeWithException(error)
            })
        }

    /**
     * The model's DeletionRequest shares its name with the platform class, so the platform one is
     * written out in full below.
     */
    suspend fun deleteRegistrations(request: DeletionRequest) {
        val deletion = android.adservices.measurement.DeletionRequest.Builder()
            .setDomainUris(request.domainUris).setOriginUris(request.originUris).build()
        // The result type is Any because these results are ignored; only completion or an error
        // matters to the caller.
        call<Any> { manager.deleteRegistrations(deletion, Runnable::run, it) }
    }

    /**
     * The status integer is returned exactly as the manager reports it.
     */
    suspend fun getMeasurementApiStatus(): Int = call { manager.getMeasurementApiStatus(Runnable::run, it) }

    suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
        call<Any> { manager.registerSource(attributionSource, inputEvent, Runnable::run, it) }
    }

    suspend fun registerTrigger(trigger: Uri) {
        call<Any> { manager.registerTrigger(trigger, Runnable::run, it) }
    }

    suspend fun registerWebSource(request: WebSourceRequest) {
        // Each registration URI becomes its own WebSourceParams, in the order of the request's
        // list.
        val params = request.registrationUris.map { WebSourceParams.Builder(it).build() }
        // The input event may be null and is passed through unchanged.
        val source = WebSourceRegistrationRequest.Builder(params, request.topOriginUri).setInputEvent(request.inputEvent).build()
        call<Any> { manager.registerWebSource(source, Runnable::run, it) }
    }

    suspend fun registerWebTrigger(request: WebTriggerRequest) {
        val params = request.registrationUris.map { WebTriggerParams.Builder(it).build() }
        // A web trigger carries no input event, only its params and the destination.
        val trigger = WebTriggerRegistrationRequest.Builder(params, request.destination).build()
        call<Any> { manager.registerWebTrigger(trigger, Runnable::run, it) }
    }
}
