package support

/** Holds the cache that belongs to its owner. */
class RefHolder {
    var cache: Any? = null
}
