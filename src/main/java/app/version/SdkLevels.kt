package app.version

import android.os.ext.SdkExtensions

/**
 * The SDK extension versions queried at start, by SDK level.
 */
object SdkLevels {
    val extensionLevels = HashMap<Int, Int>()

    fun registerExtensionSdkLevels(level: Int) {
        extensionLevels[level] = SdkExtensions.getExtensionVersion(level)
    }
}
