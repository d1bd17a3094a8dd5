/*
 * Wraps each call on a MeasurementManagerWrapper in a Guava ListenableFuture so callers that do
 * not use coroutines can still wait on the result. Every method starts a coroutine on
 * Dispatchers.Default with kotlinx-coroutines-guava future and passes its arguments unchanged to
 * the matching wrapper method. The future completes with the wrapper's result, or fails with
 * whatever it throws.
 */
package measurement

import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.guava.future
import measurement.model.DeletionRequest
import measurement.model.MeasurementManagerWrapper
import measurement.model.WebSourceRequest
import measurement.model.WebTriggerRequest

class MeasurementRepository(mMeasurementManager: MeasurementManagerWrapper) {

    /**
     * Every method delegates to this one wrapper; the repository keeps no other state.
     */
    val manager: MeasurementManagerWrapper = mMeasurementManager

    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
        // A new scope is made on each call and is not tied to any lifecycle, so the returned
        // future is the only handle for cancelling the work.
        val scope = CoroutineScope(Dispatchers.Default)
        return scope.future {
            manager.deleteRegistrations(deletionRequest)
        }
    }

    fun getMeasurementApiStatus(): ListenableFuture<Int> {
        val scope = CoroutineScope(Dispatchers.Default)
        return scope.future {
            // The Int comes straight from the wrapper and is not interpreted here.
            manager.getMeasurementApiStatus()
        }
    }

    fun registerAttributionSource(
        attributionSource: Uri,
        event: InputEvent?
    ): ListenableFuture<Unit> {
        val scope = CoroutineScope(Dispatchers.Default)
        return scope.future {
            // The event may be null and is passed on to registerSource as it is.
            manager.registerSource(attributionSource, event)
        }
    }

    fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
        val scope = CoroutineScope(Dispatchers.Default)
        return scope.future {
            manager.registerTrigger(trigger)
        }
    }

    fun registerWebSource(request: WebSourceRequest): ListenableFuture<Unit> {
        val scope = CoroutineScope(Dispatchers.Default)
        return scope.future {
            manager.registerWebSource(request)
        }
    }

    fun registerWebTrigger(request: WebTriggerRequest): ListenableFuture<Unit> {
        val scope = CoroutineScope(Dispatchers.Default)
        return scope.future {
            manager.registerWebTrigger(request)
        }
    }
}
