package viewmodel

import androidx.lifecycle.J_2

public typealias ViewModelInitializerEntry<VM> = (Extras) -> VM

public class InitializerEntry constructor(
        clazz: Class<*>,
        initializer: J_2
) {
    /**
     * InitializerFactory compares this with ==, so only the exact class matches.
     */
    val modelClass: Class<*> = clazz
    val initializer: ViewModelInitializerEntry<*> = initializer
}
