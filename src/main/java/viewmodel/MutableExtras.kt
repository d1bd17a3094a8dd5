package viewmodel

/**
 * A [MutableExtras] is an implementation of [Extras] that allows you to [set] the values.
 */
public class MutableExtras(
        initialExtras: Extras
) : Extras() {
    init {
        map.putAll(initialExtras.map)
    }

    /**
     * Sets a value for this key.
     */
    public fun <T> set(key: Key<T>, value: T) {
        // Replaces any earlier value stored under the same key.
        map[key] = value
    }
}
