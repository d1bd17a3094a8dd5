/*
 * Version checks that return true on the target release or later. They also return true on a
 * preview build one level earlier whose codename sorts at or after the target's.
 */
package app.version

import android.os.Build
import android.os.ext.SdkExtensions

fun isAtLeastS(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isCodenameAtLeast("S", Build.VERSION.CODENAME))

fun isAtLeastTiramisu(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 && isCodenameAtLeast("Tiramisu", Build.VERSION.CODENAME))

/**
 * REL marks a release build, which is never treated as a preview. Otherwise codenames compare
 * letter by letter, ignoring case: Tiramisu against S puts TIRAMISU after S, so the result is
 * true.
 */
fun isCodenameAtLeast(codename: String, buildCodename: String): Boolean {
    return if ("REL" == buildCodename) {
        false
    } else {
        buildCodename.uppercase().compareTo(codename.uppercase()) >= 0
    }
}

// Queries the extension levels once, when this file's class is loaded
private val sdkInit = run {
    // Each query is guarded by SDK level R, so none runs on older devices.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        SdkLevels.registerExtensionSdkLevels(Build.VERSION_CODES.R)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        SdkLevels.registerExtensionSdkLevels(Build.VERSION_CODES.S)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        SdkLevels.registerExtensionSdkLevels(Build.VERSION_CODES.TIRAMISU)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        SdkLevels.registerExtensionSdkLevels(SdkExtensions.AD_SERVICES)
    }
}
