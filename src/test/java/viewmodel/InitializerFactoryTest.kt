/*
 * Tests InitializerFactory, which picks an initializer entry by the requested class, and
 * MutableExtras, which holds key-value extras that can be copied.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class InitializerFactoryTest {
    open class Model(val name: String) : ViewModel()
    class SubModel : Model("sub")

    private val key = object : Extras.Key<String> {}
    private val extras = MutableExtras(object : Extras() {})

    @Test
    fun lastMatchingEntryWins() {
        extras.set(key, "x")
        // Two entries match Model, and the second one, which reads the extra, must win. The
        // SubModel entry must not answer a Model request.
        val factory = InitializerFactory(
            InitializerEntry(Model::class.java) { Model("first") },
            InitializerEntry(Model::class.java) { e -> Model(e.map[key] as String) },
            InitializerEntry(SubModel::class.java) { SubModel() }
        )
        assertEquals("x", factory.create(Model::class.java, extras).name)
    }

    @Test
    fun noMatchOrNullResultThrowsNamingTheClass() {
        // Model's entry returns null and SubModel has no entry of its own. Both must throw an
        // IllegalArgumentException whose message ends with the class name.
        val factory = InitializerFactory(InitializerEntry(Model::class.java) { null })
        for (cls in listOf(Model::class.java, SubModel::class.java)) {
            val e = assertThrows(IllegalArgumentException::class.java) { factory.create(cls, extras) }
            assertTrue(e.message!!.endsWith(cls.name))
        }
    }

    @Test
    fun mutableExtrasCopiesAndReplaces() {
        val initial = MutableExtras(object : Extras() {})
        initial.set(key, "a")
        // The copy must not share its map with the original, so changing the copy leaves the
        // original at a.
        val copy = MutableExtras(initial)
        copy.set(key, "b")
        assertEquals("a", initial.map[key])
        assertSame("b", copy.map[key])
        // Setting an existing key replaces its value rather than adding an entry.
        assertEquals(1, copy.map.size)
    }
}
