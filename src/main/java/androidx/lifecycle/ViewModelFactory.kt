package androidx.lifecycle

import viewmodel.MutableExtras

/**
 * Creates view models of a requested class.
 */
interface ViewModelFactory {
    fun <T : ViewModel?> create(modelClass: Class<T>, extras: MutableExtras): T
}
