package profile

import androidx.dynamicanimation.animation.FloatValueHolder

/**
 * Receives profile results and diagnostics, and describes a value range for animation.
 */
interface ProfileListener {
    fun onResult(diagnosticCode: Int, data: Any?)

    fun onDiagnostic()

    fun isEmpty(): Boolean

    fun accepts(f: Float): Boolean

    fun currentHolder(): FloatValueHolder

    fun startValue(): Float

    fun endValue(): Float

    fun changedAt(f: Float): Boolean
}
