package androidx.lifecycle

import viewmodel.MutableExtras

/**
 * Creates view models of a requested class.
 */
interface S_2 {
    fun <T : ViewModel?> f(modelClass: Class<T>, extras: MutableExtras): T
}
