/*
 * Checks MeasurementRepository against ShadowMeasurementManager. Each repository call must reach
 * the matching manager method once, in order and with its URIs. An error set on the shadow must
 * surface as the cause of the future's ExecutionException. The shadow's companion fields are
 * static, so the test resets error and calls before using them.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import measurement.model.DeletionRequest
import measurement.model.MeasurementManagerWrapper
import measurement.model.WebSourceRequest
import measurement.model.WebTriggerRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.ShadowMeasurementManager
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMeasurementManager::class])
class MeasurementRepositoryTest {
    /**
     * Robolectric replaces the methods of the MeasurementManager given to the wrapper with those
     * of the shadow.
     */
    private val repository = MeasurementRepository(MeasurementManagerWrapper(MeasurementManager(RuntimeEnvironment.getApplication())))
    private val site = Uri.parse("https://ads.example")
    private val page = Uri.parse("https://page.example")

    @Test
    fun eachCallReachesTheManagerAndFailuresFailTheFuture() {
        ShadowMeasurementManager.error = null
        ShadowMeasurementManager.calls.clear()
        // Status 1 lets the returned value be told apart from the default 0.
        ShadowMeasurementManager.status = 1
        assertEquals(1, repository.getMeasurementApiStatus().get(5, TimeUnit.SECONDS))
        // Each future is awaited for at most 5 seconds, so a callback that never runs fails the
        // test instead of hanging it.
        repository.registerAttributionSource(site, null).get(5, TimeUnit.SECONDS)
        repository.registerTrigger(site).get(5, TimeUnit.SECONDS)
        repository.deleteRegistrations(DeletionRequest(listOf(site), emptyList())).get(5, TimeUnit.SECONDS)
        repository.registerWebSource(WebSourceRequest(listOf(site), page, null)).get(5, TimeUnit.SECONDS)
        repository.registerWebTrigger(WebTriggerRequest(listOf(site), page)).get(5, TimeUnit.SECONDS)
        // The expected strings follow the formats the shadow builds, with list brackets around the
        // registration URIs.
        assertEquals(
            listOf("status", "source $site", "trigger $site", "delete [$site]", "web source [$site] $page", "web trigger [$site] $page"),
            ShadowMeasurementManager.calls
        )
        // The shadow reads error when each call is made, so setting it here only affects later
        // calls.
        ShadowMeasurementManager.error = IllegalStateException("measurement is off")
        val failure = assertThrows(ExecutionException::class.java) { repository.registerTrigger(site).get(5, TimeUnit.SECONDS) }
        assertEquals("measurement is off", failure.cause!!.message)
    }
}
