/*
 * Checks that a fresh EnumEntryList answers lookups of non-enum values with -1 or false, but
 * throws NullPointerException for an enum value and for size.
 */
package app.enums

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test

class EnumEntryListTest {
    private val list = EnumEntryList()

    @Test
    fun nonEnumLookupsMissAndEnumLookupsThrow() {
        assertEquals(-1, list.indexOf("a"))
        assertEquals(-1, list.lastIndexOf(1))
        assertFalse(list.contains(null))
        // Thread.State.NEW serves only as an enum value that is always at hand.
        assertThrows(NullPointerException::class.java) { list.indexOf(Thread.State.NEW) }
        assertThrows(NullPointerException::class.java) { list.lastIndexOf(Thread.State.NEW) }
        assertThrows(NullPointerException::class.java) { list.contains(Thread.State.NEW) }
        assertThrows(NullPointerException::class.java) { list.size }
    }
}
