package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelFactory

/**
 * A factory that creates view models through the given [InitializerEntry] instances.
 */
public class InitializerFactory constructor(
        vararg val initializers: InitializerEntry
) : ViewModelFactory {
    /**
     * Creates a new instance of the given [Class].
     * If several entries match the class, the result of the last one is used.
     *
     * @param T The type parameter for the ViewModel.
     * @return A newly created ViewModel that is an instance of the given type [T].
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>, extras: MutableExtras): T {
        // Every matching entry runs in order, and only the last match's result is kept.
        var viewModel: T? = null
        for (entry in initializers) {
            // Classes are compared with ==, so an entry for a subclass or superclass never
            // matches.
            if (entry.modelClass == modelClass) {
                viewModel = entry.initializer.invoke(extras) as? T
            }
        }

        // Throws IllegalArgumentException when no entry matched or the kept result was null.
        return requireNotNull(viewModel) {
            "No initializer set for given class ${modelClass.name}"
        }
    }
}
