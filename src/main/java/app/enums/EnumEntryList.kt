/*
 * Implements a serializable read-only list whose size and get always throw NullPointerException,
 * while the lookups answer -1 or false for any argument that is not an enum.
 */
package app.enums

import java.io.Serializable

internal class EnumEntryList : AbstractList<Any?>(), Serializable {
    override val size: Int
        get() = throw NullPointerException()

    override fun get(index: Int): Any {
        throw NullPointerException()
    }

    override fun lastIndexOf(element: Any?): Int {
        // Delegates to indexOf, so an enum argument throws here too.
        return if (element !is Enum<*>) -1 else indexOf(element)
    }

    // No entries are held, so every lookup of an enum value throws.
    override fun indexOf(element: Any?): Int {
        return if (element !is Enum<*>) -1 else throw NullPointerException()
    }

    override fun contains(element: Any?): Boolean {
        return if (element !is Enum<*>) false else throw NullPointerException()
    }
}
