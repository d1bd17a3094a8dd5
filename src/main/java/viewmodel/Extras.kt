package viewmodel

/**
 * Values handed to view model initializers, by key.
 */
abstract class Extras {
    val map: MutableMap<Key<*>, Any?> = LinkedHashMap()

    interface Key<T>
}
