/*
 * Tests TopicsClientBase.fetchTopics against a shadowed TopicsManager whose topics or error the
 * test sets in static fields. Platform topics come back mapped to Topic with the code first, and a
 * manager error is thrown to the caller. The second test installs an interceptor that queues
 * resumptions, to show that the call suspends and that the answer arrives only when the caller's
 * interceptor runs it.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.ShadowTopicsManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTopicsManager::class])
class TopicsClientTest {
    private val client = TopicsClientImpl(TopicsManager(RuntimeEnvironment.getApplication()))

    @Suppress("UNCHECKED_CAST")
    private fun fetch(): List<Topic> = runBlocking {
        suspendCoroutine { continuation ->
            val result = TopicsClientBase.fetchTopics(client, GetTopicsRequest.Builder().build(), continuation)
            if (result !== COROUTINE_SUSPENDED) continuation.resume(result as List<Topic>)
        }
    }

    @Test
    fun answersWithTheManagersTopicsOrItsError() {
        ShadowTopicsManager.error = null
        // The platform Topic takes taxonomy version, model version and code, so (2, 3, 10) maps to
        // Topic(10, 2, 3).
        ShadowTopicsManager.topics = listOf(android.adservices.topics.Topic(2L, 3L, 10), android.adservices.topics.Topic(4L, 5L, 11))
        assertEquals(listOf(Topic(10, 2L, 3L), Topic(11, 4L, 5L)), fetch())
        // The static error now replaces the topics, and fetch rethrows it with its message.
        ShadowTopicsManager.error = IllegalStateException("topics are off")
        assertEquals("topics are off", assertThrows(IllegalStateException::class.java) { fetch() }.message)
    }

    @Test
    fun resumesItsCallerThroughTheCallersInterceptor() {
        ShadowTopicsManager.error = null
        ShadowTopicsManager.topics = listOf(android.adservices.topics.Topic(2L, 3L, 10))
        val queue = ArrayDeque<Runnable>()
        // Every continuation is wrapped so that resuming it only queues the work instead of
        // running it.
        val queued = object : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
            override fun <T> interceptContinuation(continuation: Continuation<T>) = object : Continuation<T> {
                override val context get() = continuation.context
                override fun resumeWith(result: Result<T>) {
                    queue.add(Runnable { continuation.resumeWith(result) })
                }
            }
        }
        var answer: Result<List<Topic>>? = null
        val completion = Continuation<List<Topic>>(queued) { answer = it }
        // The call suspends, and no answer exists until the queued resumption runs.
        assertSame(COROUTINE_SUSPENDED, TopicsClientBase.fetchTopics(client, GetTopicsRequest.Builder().build(), completion))
        assertNull(answer)
        // Running the one queued item delivers the mapped topics to the completion.
        queue.removeFirst().run()
        assertEquals(listOf(Topic(10, 2L, 3L)), answer!!.getOrThrow())
    }
}
