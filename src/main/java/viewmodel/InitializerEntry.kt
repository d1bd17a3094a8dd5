/*
 * Pairs a view model class with the function that builds it from Extras.
 */
package viewmodel

public typealias ViewModelInitializerEntry<VM> = (Extras) -> VM

public class InitializerEntry constructor(
        clazz: Class<*>,
        initializer: ViewModelInitializerEntry<*>
) {
    val modelClass: Class<*> = clazz
    val initializer: ViewModelInitializerEntry<*> = initializer
}
