/*
 * Tests MediaUtils' extension lists per category, its size text and the saved-record history. Any
 * category other than the four named, null included, falls back to the image extensions. The
 * record list keeps at most fifty entries, newest first.
 */
package app.state

import androidx.activity.result.RecoveryRecord
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaUtilsTest {
    @Test
    fun extensionsByCategoryFallBackToImages() {
        assertEquals(listOf("mp3", "opus"), MediaUtils.extensionsForCategory("Audios"))
        assertEquals(listOf("mp4", "avi", "nkv", "3gp"), MediaUtils.extensionsForCategory("Videos"))
        assertEquals(listOf("pdf", "txt", "rar", "zip", "docs"), MediaUtils.extensionsForCategory("Documents"))
        assertEquals(listOf("apk", "aab"), MediaUtils.extensionsForCategory("Apps"))
        assertEquals(listOf("jpg", "png"), MediaUtils.extensionsForCategory(null))
        assertEquals(listOf("jpg", "png"), MediaUtils.extensionsForCategory("Other"))
    }

    @Test
    fun formatSizeStepsByWholeKilobytes() {
        assertEquals("512.0 B", MediaUtils.formatSize(512.0, 0))
        // Whole kilobytes only: 1536 bytes is 1.5 KB but prints 1.0 KB, and 1048575 prints 1023.0
        // KB rather than 1024.
        assertEquals("1.0 KB", MediaUtils.formatSize(1536.0, 0))
        assertEquals("1023.0 KB", MediaUtils.formatSize(1048575.0, 0))
        // Exactly 3 × 1024 × 1024 bytes steps up to MB.
        assertEquals("3.0 MB", MediaUtils.formatSize(3.0 * 1024 * 1024, 0))
    }

    @Test
    fun recordsComeBackNewestFirstAndAtMostFifty() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(0, MediaUtils.loadSavedFiles(context).size)
        // Over 51 saves, the count grows to 50 and stays there, and the latest record is always
        // first.
        for (i in 1..51) {
            MediaUtils.saveRecord(context, RecoveryRecord("Images", "date$i", "/p/$i"))
            val records = MediaUtils.loadSavedFiles(context)
            assertEquals(minOf(i, 50), records.size)
            assertEquals("/p/$i", (records[0] as RecoveryRecord).path)
        }
        // After 51 saves, record 1 has been dropped, leaving 51 down to 2.
        assertEquals((51 downTo 2).map { "/p/$it" }, MediaUtils.loadSavedFiles(context).map { (it as RecoveryRecord).path })
    }
}
