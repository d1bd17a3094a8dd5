package app.cachekey

import java.security.MessageDigest

/** Adds what identifies a cached resource to a digest. */
interface KeyDigestUpdater {
    fun updateDigest(signResourceBytes: ByteArray, data: Any?, digest: MessageDigest)
}
