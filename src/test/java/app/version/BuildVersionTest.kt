/*
 * Checks the SDK level helpers, which are expected to report at least Tiramisu under Robolectric's
 * default SDK, and the codename comparison.
 */
package app.version

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildVersionTest {
    @Test
    fun levelsAndExtensionsAreRead() {
        assertTrue(isAtLeastS())
        assertTrue(isAtLeastTiramisu())
        assertEquals(setOf(30, 31, 33, 1000000), SdkLevels.extensionLevels.keys)
    }

    @Test
    fun codenamesCompareWithoutCaseAndReleaseNeverCounts() {
        // REL never counts as reaching a codename, and case is ignored on both sides.
        assertFalse(isCodenameAtLeast("S", "REL"))
        assertTrue(isCodenameAtLeast("S", "tiramisu"))
        assertTrue(isCodenameAtLeast("Tiramisu", "TIRAMISU"))
        assertFalse(isCodenameAtLeast("Tiramisu", "s"))
    }
}
