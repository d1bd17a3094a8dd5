/*
 * Tests deleteEmojiAround on spannable text where a TypefaceEmojiSpan covers a two-unit surrogate
 * pair. When the cursor sits just after or just before the span and the count points toward it,
 * the whole span is removed inside one batch edit. In every other case the text and the connection
 * are left untouched. Each case runs with code points on and off, and the recorded begin and end
 * events count the batch edits.
 */
package androidx.emoji2.text

import android.graphics.Typeface
import android.text.Selection
import android.text.SpannableStringBuilder
import android.view.inputmethod.InputConnectionWrapper
import app.compat.CompatHelper.Companion.deleteEmojiAround
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeleteEmojiTest {
    /**
     * The pair sits at indices 2 and 3, so a span over 2..4 covers exactly it, and deleting it
     * leaves abcd.
     */
    private val emoji = "ab\uD83D\uDE00cd"
    private val events = mutableListOf<String>()
    /**
     * The wrapper has no target and records only batch begin and end, so events counts the batch
     * edits made.
     */
    private val ic = object : InputConnectionWrapper(null, false) {
        override fun beginBatchEdit() = events.add("begin")
        override fun endBatchEdit() = events.add("end")
    }

    /**
     * selectionEnd defaults to cursor, which gives a collapsed cursor rather than a range.
     */
    private fun text(value: String, spanStart: Int, spanEnd: Int, cursor: Int, selectionEnd: Int = cursor) =
        SpannableStringBuilder(value).apply {
            setSpan(TypefaceEmojiSpan(EmojiMetadata(MetadataRepo.create(Typeface.DEFAULT), 0)), spanStart, spanEnd, 0)
            Selection.setSelection(this, cursor, selectionEnd)
        }

    @Test
    fun deletesWholeSpansBesideTheCursorInOneBatchEdit() {
        for (codePoints in listOf(true, false)) {
            // The cursor is at 4, just after the span, with one unit to delete before it.
            val before = text(emoji, 2, 4, 4)
            assertTrue(deleteEmojiAround(ic, before, 1, 0, codePoints))
            assertEquals("abcd", before.toString())
            // The cursor is at 2, just before the span, with one unit to delete after it.
            val after = text(emoji, 2, 4, 2)
            assertTrue(deleteEmojiAround(ic, after, 0, 1, codePoints))
            assertEquals("abcd", after.toString())
        }
        // Two deletions in each of two modes give four begin/end pairs.
        assertEquals(List(4) { listOf("begin", "end") }.flatten(), events)
    }

    @Test
    fun leavesTheTextAloneWithoutACursorBesideASpan() {
        for (codePoints in listOf(true, false)) {
            // Each case breaks one condition: a ranged selection, no selection, a negative count
            // before or after, or a cursor at 0 that does not touch the span.
            val cases = listOf(
                text(emoji, 2, 4, 2, 4) to intArrayOf(1, 1),
                text(emoji, 2, 4, 4).apply { Selection.removeSelection(this) } to intArrayOf(1, 0),
                text(emoji, 2, 4, 4) to intArrayOf(-1, 0),
                text(emoji, 2, 4, 4) to intArrayOf(0, -1),
                text(emoji, 2, 4, 0) to intArrayOf(1, 1)
            )
            for ((value, counts) in cases) {
                assertFalse(deleteEmojiAround(ic, value, counts[0], counts[1], codePoints))
                assertEquals(emoji, value.toString())
            }
            // A null connection or null text returns false.
            assertFalse(deleteEmojiAround(null, text(emoji, 2, 4, 4), 1, 0, codePoints))
            assertFalse(deleteEmojiAround(ic, null, 1, 0, codePoints))
        }
        // With code points on, a span over an unpaired low or high surrogate is refused, and both
        // strings stay as they were.
        val lowAlone = text("x\uDE00y", 1, 2, 2)
        assertFalse(deleteEmojiAround(ic, lowAlone, 1, 0, true))
        val highAlone = text("y\uD83Dx", 1, 2, 1)
        assertFalse(deleteEmojiAround(ic, highAlone, 0, 1, true))
        assertEquals(listOf("x\uDE00y", "y\uD83Dx"), listOf(lowAlone.toString(), highAlone.toString()))
        // No refused call opened a batch edit.
        assertTrue(events.isEmpty())
    }
}
